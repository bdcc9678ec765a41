/*
 * Sends the like flag for another user and reduces the repository's reply to a Boolean. With a
 * token, it calls matchUser, maps each Right to true or false, and passes Left errors through
 * unchanged. An authentication failure becomes MatchUserError.NotAuthenticatedError.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.match.MatchRepository
import sk.bradedor.btrfly.data.repository.match.MatchUserError

class MatchUserUseCase :
  BtrflyAuthenticatedUseCase<MatchUserUseCase.Params, Either<MatchUserError, Boolean>>() {

  override val autoSignIn = true

  private val repository: MatchRepository by inject()

  override fun onAuthError(error: AuthError): Either<MatchUserError, Boolean> {
    return MatchUserError.NotAuthenticatedError.left()
  }

  override fun onAuthSuccess(token: String): Observable<Either<MatchUserError, Boolean>> {
    // A Right counts as true only if its result text starts with "success", so "success_match"
    // gives true and "pending" gives false.
    return repository.matchUser(token, params.userID, params.like).map { result ->
      when(result) {
        is Either.Right -> Either.Right(result.b.result.startsWith("success"))
        is Either.Left -> Either.Left(result.a)
      }
    }
  }

  data class Params(val userID: String, val like: Boolean) : UseCase.Params()
}
