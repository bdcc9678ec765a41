/*
 * When invoked, stores the given FCM token in the auth repository.
 */
package app.chat

import sk.bradedor.btrfly.data.repository.auth.AuthRepository

internal class SetFcmTokenAction(private val repository: AuthRepository, private val token: String) :
    () -> Unit {
    override operator fun invoke() {
        repository.setFcmToken(token)
    }
}
