/*
 * Sends the signed-in user's profile fields to the user repository's createUser call and turns a
 * successful result into a UserModel. The base use case gives either a token to onAuthSuccess or
 * an AuthError to onAuthError. The first forwards every Params field along with the token, and the
 * second answers with a NotAuthenticatedError on the Left side.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.model.MediaCreateDto
import sk.bradedor.btrfly.data.repository.user.CreateUserError
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.domain.models.UserModel

class UpdateMeUseCase : BtrflyAuthenticatedUseCase<UpdateMeUseCase.Params, Either<CreateUserError, UserModel>>() {

  /**
   * Most inputs are nullable, but lat, lon, locationStr, languages and interestFor must always be
   * given. Each languages entry pairs a string with an integer.
   */
  data class Params(val nickname: String?,
                    val birdDate: String?,
                    val ageHide: Boolean?,
                    val lat: Double,
                    val lon: Double,
                    val locationStr: String,
                    val bio: String?,
                    val hobbies: List<String>?,
                    val languages: List<Pair<String, Int>>,
                    val media: List<MediaCreateDto>?,
                    val gender: String?,
                    val interestFor: Array<String>,
                    val lookingFor: String?,
                    val gdprAccepted: Boolean?,
                    val countryCode: String?) : UseCase.Params()

  override val autoSignIn = true
  val repository: UserRepository by inject()

  /**
   * Every AuthError maps to the same Left value, so callers cannot tell kinds of auth failure
   * apart.
   */
  override fun onAuthError(error: AuthError): Either<CreateUserError, UserModel> = CreateUserError.NotAuthenticatedError.left()

  override fun onAuthSuccess(token: String): Observable<Either<CreateUserError, UserModel>> {
    // Arguments are positional, so their order must match createUser's parameters. Here
    // countryCode comes right after locationStr, not last as in Params. The final map converts
    // only Right values through UserModel::fromDto and leaves errors untouched.
    return repository.createUser(token,
        params.nickname,
        params.birdDate,
        params.ageHide,
        params.lat,
        params.lon,
        params.locationStr,
        params.countryCode,
        params.bio,
        params.hobbies,
        params.languages,
        params.media,
        params.gender,
        params.interestFor,
        params.lookingFor,
        params.gdprAccepted)
        .map { either -> either.map(UserModel::fromDto) }
  }
}
