/*
 * Creates a FeedbackApiDataSource on each invocation, with its one constructor argument looked up
 * from the scope by its inferred type.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sk.bradedor.btrfly.data.repository.feedback.FeedbackApiDataSource

internal object FeedbackApiDataSourceFactory : Function2<Scope, ParametersHolder, FeedbackApiDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeedbackApiDataSource {
        return FeedbackApiDataSource(scope.get())
    }
}
