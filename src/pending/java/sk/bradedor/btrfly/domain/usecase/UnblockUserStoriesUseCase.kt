/*
 * Unblocks another user's stories: onAuthSuccess calls UserRepository.unblockUserStories with the
 * auth token it receives and Params.userID, then returns that result stream unchanged.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left

import io.reactivex.Observable

import org.koin.standalone.inject

import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.user.UnblockUserStoriesError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class UnblockUserStoriesUseCase : BtrflyAuthenticatedUseCase<UnblockUserStoriesUseCase.Params, Either<UnblockUserStoriesError, Unit>>() {

  override val autoSignIn: Boolean = true

  val repository by inject<UserRepository>()

  override fun onAuthError(error: AuthError): Either<UnblockUserStoriesError, Unit> {
    // All AuthError values collapse into NotAuthenticatedError, returned as a Left.
    return UnblockUserStoriesError.NotAuthenticatedError.left()
  }

  override fun onAuthSuccess(token: String): Observable<Either<UnblockUserStoriesError, Unit>> {
    return repository.unblockUserStories(token, params.userID)
  }

  /**
   * userID names the user whose stories are unblocked, and it is read from params only inside
   * onAuthSuccess.
   */
  data class Params(val userID: String) : UseCase.Params()
}
