/*
 * Builds a SignUpRepository from two sources resolved by type: the SignUpLocalDataSource binding
 * and the SignUpSharedPrefLocalDataSource binding.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.signup.SignUpLocalDataSource
import sk.bradedor.btrfly.data.repository.signup.SignUpRepository
import sk.bradedor.btrfly.data.repository.signup.SignUpSharedPrefLocalDataSource

internal object SignUpRepositoryFactory : Function2<Scope, ParametersHolder, SignUpRepository> {
    /**
     * Arguments are resolved in constructor order, and a missing definition for either type makes
     * the whole construction throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignUpRepository = SignUpRepository(
        scope.get<SignUpLocalDataSource>(),
        scope.get<SignUpSharedPrefLocalDataSource>()
    )
}
