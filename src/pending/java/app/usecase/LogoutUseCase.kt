package app.usecase

import app.base.LiveDataUtils
import app.chat.ChatRepository2
import arrow.core.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import signin.SignInSource
import sk.bradedor.btrfly.BtrflyApp
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.data.repository.auth.LogoutError
import sk.bradedor.btrfly.data.repository.auth.SignInError

class LogoutUseCase : LiveDataUtils<LogoutUseCase.LogoutParams, Either<LogoutError, Unit>>(), KoinComponent
{
    private val authRepository: AuthRepository by inject()

    private val app: BtrflyApp by inject()

    data class LogoutParams(val meId: String?, val meFbUid: String?) : LiveDataUtils.GetUserRequest()
    {
        override fun toString(): String
        {
            return "Params(meId=$meId, meFbUid=$meFbUid)"
        }
    }


    // Presence is turned off and the device unregistered before sign out so the chat backend stops
    // treating this device as the user's.
    override fun build(): tl.h_2<Either<LogoutError, Unit>>
    {
        ChatRepository2.setPresence(false)
        val meFbUid = params.meFbUid

        // Without a Firebase uid there is no device registration to remove.
        if (meFbUid != null)
            ChatRepository2.registerUserDevice(
                    fbUid = meFbUid,
                    login = null,
                    password = null,
                    fcm = authRepository.getFcmToken().a(),
                    unregister = true) {
                    // The stored FCM token is cleared only in the unregister callback.
                    authRepository.setFcmToken(null)
                }


        val signInSource = SignInSource()

        // A sign out success carries a value that, with the stored token, feeds the second logout
        // step; a failure becomes a FirebaseError.
        return fm.e_2(signInSource)
                .j { result: Either<SignInError, String> ->
                    when (result)
                    {
                        is Either.Right -> authRepository.token.n(LogoutUseCase2(this, result.value)::invoke)

                        is Either.Left -> tl.h_2.k(Either.Left(LogoutError.FirebaseError(result.value)))
                    }
                }
    }

    companion object
}
