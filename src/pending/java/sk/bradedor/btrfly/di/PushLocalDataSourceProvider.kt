/*
 * Returns a new PushMessageMemoryDataSource typed as PushLocalDataSource; as an object without a
 * module, it resolves nothing from Koin.
 */
package sk.bradedor.btrfly.di

import org.koin.core.parameter.ParameterList
import sk.bradedor.btrfly.data.repository.push.PushLocalDataSource
import sk.bradedor.btrfly.data.repository.push.PushMessageMemoryDataSource

object PushLocalDataSourceProvider : Function1<ParameterList, PushLocalDataSource> {
	override fun invoke(it: ParameterList) = PushMessageMemoryDataSource() as sk.bradedor.btrfly.data.repository.push.PushLocalDataSource
}
