/*
 * Declares the three remote auth operations, each reporting failure through a Result with its own
 * error type, with a refresh yielding the new token as a String.
 */
package sk.bradedor.btrfly.data.repository.auth

import errors.RefreshTokenError
import result.Result
import sk.bradedor.btrfly.data.model.LoginResponse

internal interface AuthRemoteDataSource {
    fun logout(
        token: String,
        fcmToken: String,
    ): Result<LogoutError, Unit>

    fun refreshToken(token: String): Result<RefreshTokenError, String>

    fun signIn(
        firebaseToken: String,
        fcmToken: String,
    ): Result<SignInError, LoginResponse>
}
