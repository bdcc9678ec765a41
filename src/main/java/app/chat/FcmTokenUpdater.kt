package app.chat

import com.google.android.gms.tasks.OnSuccessListener
import functional.Some
import sk.bradedor.btrfly.data.repository.auth.AuthRepository

/**
 * Updates user device's FCM token for the current user
 */
internal class FcmTokenUpdater(
    private val authRepository: AuthRepository,
    private val fbUid: String,
    private val name: String?
) : OnSuccessListener<String> {
    override fun onSuccess(token: String) {
        val repository = authRepository
        val alreadyStoredFcmToken = (repository.fcmToken as? Some<String>)?.value
        // The stored token is passed as the old one only if it differs from the new one
        val oldToken = if (token == alreadyStoredFcmToken) null else alreadyStoredFcmToken

        // The new token is saved locally only after registration calls back, so a failed
        // registration leaves the old token stored.
        ChatRepository2.registerUserDevice(
            fbUid, name, token, oldToken, false,
            SetFcmTokenAction(repository, token)
        )
    }
}
