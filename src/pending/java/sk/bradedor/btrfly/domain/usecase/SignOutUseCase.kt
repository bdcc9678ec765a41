/*
 * Signs the user out. Once onAuthSuccess receives an auth token, it hands the stored FCM token to
 * sendPushToken for the user's Firebase uid, resolves the device token and asks AuthRepository to
 * log out with both tokens. Only a successful server logout clears the local Firebase auth,
 * installation and messaging state, notifies auth listeners and fires the shared logout event.
 * Every failure is returned as a LogoutError Left rather than thrown.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.Observable

import org.koin.standalone.inject

import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.AuthenticatedUseCase
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.data.repository.auth.LogoutError
import sk.bradedor.btrfly.ui.chat.sendPushToken

class SignOutUseCase : BtrflyAuthenticatedUseCase<SignOutUseCase.Params, Either<LogoutError, Unit>>(), FirebaseAuthenticated {

  override val signInRequired: Boolean = false

  private val authRepository by inject<AuthRepository>()

  override fun onAuthError(error: AuthError): Either<LogoutError, Unit> {
    return LogoutError.NotAuthenticatedError.left()
  }

  override fun onAuthSuccess(token: String): Observable<Either<LogoutError, Unit>> {
    // This step is skipped when meFbUid is null, and the callback it passes clears the stored FCM
    // token.
    params.meFbUid?.let {
      sendPushToken(it, null, null, authRepository.getFcmToken().orNull(), true) {
        authRepository.setFcmToken(null)
      }
    }
    return deviceToken.flatMap { maybeDeviceToken ->
      when (maybeDeviceToken) {
        is Either.Left -> Observable.just(Either.Left(LogoutError.FirebaseError(maybeDeviceToken.a)))
        is Either.Right -> authRepository.logout(token = token, deviceToken = maybeDeviceToken.b).map { result ->
          when (result) {
            is Either.Right -> {
              // Sign out of Firebase and drop the installation and messaging tokens
              FirebaseAuth.getInstance().signOut()
              FirebaseInstallations.getInstance().delete()
              FirebaseMessaging.getInstance().deleteToken()
              AuthenticatedUseCase.notifyAuthStatusChanged()
              logout.call()
              Either.Right(Unit)
            }
            is Either.Left -> Either.Left(result.a)
          }
        }
      }
    }
  }

  data class Params(val meId: String?, val meFbUid: String?) : UseCase.Params()

  /**
   * Because logout sits in the companion object, observers receive events from any SignOutUseCase
   * instance.
   */
  companion object {
    @Suppress("MemberVisibilityCanBePrivate")
    val logout = SingleLiveEvent<Any>()
  }
}
