/*
 * Creates a VersionRepository with no dependencies and ignores the Koin parameters.
 */
package sk.bradedor.btrfly.di

import org.koin.core.parameter.ParameterList
import sk.bradedor.btrfly.data.repository.version.VersionRepository

object VersionRepositoryProvider : Function1<ParameterList, VersionRepository> {
	override fun invoke(it: ParameterList) = VersionRepository()
}
