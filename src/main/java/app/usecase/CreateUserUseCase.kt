/*
 * Sends a user-creation request built from Params through UserRepository with the access token and
 * turns each emitted result into a UserModel result. executeWithToken reads every field from the
 * inherited params property, and the conversion runs through app.base's map with
 * UserModel.fromDto.
 */
package app.usecase

import sk.bradedor.btrfly.domain.models.UserModel

import app.base.map

import result.Result

import io.reactivex.Observable

import app.base.UseCaseError
import app.base.LiveDataUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.model.MediaCreateDto
import sk.bradedor.btrfly.data.repository.user.CreateUserError
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.domain.models.SocialNetworksModel

/**
 * Creates the user profile from Params and maps the returned DTO into UserModel. The call needs an
 * access token, and every UseCaseError becomes NotAuthenticatedError.
 */
class CreateUserUseCase : TokenBoundUseCase<CreateUserUseCase.Params, Result<CreateUserError, UserModel>>(), KoinComponent {
  override val requiresAuth: Boolean = true

  private val userRepository: UserRepository by inject()

  override fun notAuthenticatedResult(error: UseCaseError): Result<CreateUserError, UserModel> = Result.Failure(CreateUserError.NotAuthenticatedError)

  /**
   * Arguments follow the repository's order, not the Params order: countryCode comes right after
   * locationStr, and gender comes last. A null interestFor is sent as an empty array, while a null
   * socialNetworks stays null because toDto is only reached through the safe call.
   */
  override fun executeWithToken(accessToken: String): Observable<Result<CreateUserError, UserModel>> = userRepository
      .createUser(
        accessToken,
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
        params.extendedGender,
        params.interestFor ?: emptyArray(),
        params.lookingFor,
        params.gdprAccepted,
        params.socialNetworks?.toDto(),
        params.job,
        params.gender
      )
  .map { result -> result.map(UserModel.Companion::fromDto) }

  /**
   * Only lat, lon, locationStr and languages are non-null. Every other field may be null and is
   * forwarded as it is, except interestFor and socialNetworks.
   */
  data class Params(
    val nickname: String?,
    val birdDate: String?,
    val ageHide: Boolean?,
    val lat: Double,
    val lon: Double,
    val locationStr: String,
    val bio: String?,
    val hobbies: List<String>?,
    val languages: List<Pair<String, Int>>,
    val media: List<MediaCreateDto>?,
    val extendedGender: String?,
    val interestFor: Array<String>?,
    val lookingFor: String?,
    val gdprAccepted: Boolean?,
    val countryCode: String?,
    val socialNetworks: SocialNetworksModel?,
    val job: String?,
    val gender: String?
  ) : LiveDataUtils.GetUserRequest()
}
