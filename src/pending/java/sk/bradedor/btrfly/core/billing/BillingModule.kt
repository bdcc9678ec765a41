/*
 * Registers one shared BtrflyBillingClient, built with the Android context, in Koin.
 */
package sk.bradedor.btrfly.core.billing

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module

val billingModule = module {
    single { BtrflyBillingClient(androidContext()) }
}
