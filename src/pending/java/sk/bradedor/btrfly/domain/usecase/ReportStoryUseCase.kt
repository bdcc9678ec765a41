/*
 * Reports a story. Once a token is available, it forwards params.storyID to the stories
 * repository's reportStory and returns that Observable unchanged. An authentication failure is
 * turned into ReportStoryError.NotAuthenticatedError instead.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.stories.ReportStoryError
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository

class ReportStoryUseCase :
  BtrflyAuthenticatedUseCase<ReportStoryUseCase.Params, Either<ReportStoryError, Unit>>() {

  override val autoSignIn = true

  val repository: StoriesRepository by inject()

  override fun onAuthError(error: AuthError): Either<ReportStoryError, Unit> {
    return ReportStoryError.NotAuthenticatedError.left()
  }

  override fun onAuthSuccess(token: String): Observable<Either<ReportStoryError, Unit>> {
    return repository.reportStory(token, params.storyID)
  }

  /**
   * Only the story ID reaches the repository, so a report carries no reason or other detail.
   */
  data class Params(val storyID: String) : UseCase.Params()
}
