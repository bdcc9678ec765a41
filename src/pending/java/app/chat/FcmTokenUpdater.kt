package app.chat

import sk.bradedor.btrfly.data.repository.auth.AuthRepository

/**
 * Updates user device's FCM token for current thread
 */
class FcmTokenUpdater(
    private val repository: AuthRepository,
    private val threadId: String,
    private val userId: String
) : Function1<String, Unit> {
    override operator fun invoke(token: String) {
        val alreadyStoredFcmToken = repository.fcmToken.get()
        // The stored token is passed as the old one only if it differs from the new one
        val oldToken = if (token == alreadyStoredFcmToken) null else alreadyStoredFcmToken

        // The new token is saved locally only after registration calls back, so a failed
        // registration leaves the old token stored.
        ChatRepository.registerUserDevice(
            threadId, userId, token, oldToken, false,
            SetFcmTokenAction(repository, token)
        )
    }
}
