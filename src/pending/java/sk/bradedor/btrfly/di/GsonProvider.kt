/*
 * Returns a new Gson with its default configuration on each call, ignoring any parameters.
 */
package sk.bradedor.btrfly.di

import com.google.gson.Gson
import org.koin.core.parameter.ParameterList

object GsonProvider : Function1<ParameterList, Gson> {
	override fun invoke(it: ParameterList) = Gson()
}
