/*
 * Logs the user out in two phases. Calling createRequest at once marks chat presence offline and,
 * when meFbUid is given, asks ChatRepository2 to remove the device registration for the stored FCM
 * token. The returned stream then waits for a device token and passes it, with the auth token, to
 * LogoutUseCase2. A device token failure becomes a FirebaseError.
 */
package app.usecase

import app.base.LiveDataUtils
import app.livedata.SingleLiveEvent
import app.chat.ChatRepository2
import functional.Some
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.BtrflyApp
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.data.repository.auth.LogoutError
import sk.bradedor.btrfly.data.repository.auth.SignInError
import token.DeviceTokenSource

class LogoutUseCase : LiveDataUtils<LogoutUseCase.LogoutParams, Result<LogoutError, Unit>>(), KoinComponent
{
    internal val authRepository: AuthRepository by inject()

    internal val app: BtrflyApp by inject()

    data class LogoutParams(val meId: String?, val meFbUid: String?) : LiveDataUtils.GetUserRequest()
    {
        // Prints both ids under the label Params; either may be null.
        override fun toString(): String
        {
            return "Params(meId=$meId, meFbUid=$meFbUid)"
        }
    }


    override fun createRequest(): Observable<Result<LogoutError, Unit>>
    {
        // Runs synchronously inside createRequest, before anything subscribes, so presence is
        // cleared even if the returned stream is never subscribed.
        ChatRepository2.setPresence(false)
        val meFbUid = params.meFbUid

        if (meFbUid != null)
            ChatRepository2.registerUserDevice(
                    meFbUid = meFbUid,
                    name = null,
                    newToken = null,
                    oldToken = (authRepository.fcmToken as? Some)?.value,
                    removeOnly = true) {
                    authRepository.setFcmToken(null)
                }


        val deviceTokenSource = DeviceTokenSource()

        // A device token success carries a value that, with the stored token, feeds the second
        // logout step; a failure becomes a FirebaseError.
        return Observable.create(deviceTokenSource)
                .flatMap { result: Result<SignInError, String> ->
                    when (result)
                    {
                        is Result.Success -> authRepository.token.flatMap(LogoutUseCase2(this, result.value)::invoke)

                        is Result.Failure -> Observable.just(Result.Failure(LogoutError.FirebaseError(result.error)))
                    }
                }
    }

    companion object
    {
        /** Signals a finished logout; the Bluetooth service stops on it. */
        val emptyResult = SingleLiveEvent<Any?>()
    }
}
