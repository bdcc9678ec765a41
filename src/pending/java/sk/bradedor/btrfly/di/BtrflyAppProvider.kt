/*
 * Gives Koin the running Android application, typed as BtrflyApp.
 */
package sk.bradedor.btrfly.di

import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import sk.bradedor.btrfly.BtrflyApp

internal class BtrflyAppProvider(private val moduleDefinition: ModuleDefinition) : Lambda<BtrflyApp>(1), Function1<ParameterList, BtrflyApp> {
   override fun invoke(it: ParameterList): BtrflyApp {
      // The cast throws ClassCastException if the application registered with Koin is not a
      // BtrflyApp.
      return this.moduleDefinition.androidApplication() as BtrflyApp
   }
}
