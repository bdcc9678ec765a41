/*
 * Koin definition producing a FeedbackRepository over whatever the scope binds to
 * FeedbackRemoteDataSource; the ParametersHolder argument is never read.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.feedback.FeedbackRemoteDataSource
import sk.bradedor.btrfly.data.repository.feedback.FeedbackRepository

internal object FeedbackRepositoryFactory : Function2<Scope, ParametersHolder, FeedbackRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeedbackRepository {
        return FeedbackRepository(scope.get<FeedbackRemoteDataSource>())
    }
}
