/*
 * Joins the local, remote, user and Firebase auth sources behind one repository, routing most
 * reads and writes through CacheSource.cache with a policy chosen per member. Values saved locally
 * go through privateSaveToCacheCallback: sign-in stores the new access token, and logout clears
 * the token, filter and user. Filter reads and writes are passed as remoteSource under RemoteOnly
 * although they go to the local source. The FCM token and the Firebase methods bypass cache
 * entirely.
 */
package sk.bradedor.btrfly.data.repository.auth

import android.app.Activity
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import androidx.lifecycle.LiveData
import errors.RefreshTokenError
import functional.None
import functional.Some
import result.Result
import sk.bradedor.btrfly.data.repository.user.UserLocalDataSource
import sk.bradedor.btrfly.domain.models.FilterModel
import app.source.CacheSource

internal class AuthRepository(
    private val local: AuthLocalDataSource,
    private val remote: AuthRemoteDataSource,
    private val userLocal: UserLocalDataSource,
    private val firebaseAuthDataSource: FirebaseAuthDataSource,
) : CacheSource() {

    /**
     * SourceFirst tries the valid cached token first; otherwise the stored token, even if not
     * valid, is sent to refresh. With no stored token this fails as NotAuthenticatedError without
     * a network call. A refreshed token is saved through privateSaveToCacheCallback.
     */
    val token
        get() =
            cache(
                cachePolicy = CachePolicy.SourceFirst,
                localSource = { local.getValidToken() },
                remoteSource = {
                    when (val token = local.getToken()) {
                        is None ->
                            Result.Failure(RefreshTokenError.NotAuthenticatedError)

                        is Some -> remote.refreshToken(token.value)
                    }
                },
                privateSaveToCacheCallback = { local.putToken(it) },
            )

    /**
     * Read straight from local storage with no cache policy, so it is an Option that may be None.
     */
    val fcmToken
        get() =
            local.getFcmToken()

    val filter
        get() =
            cache(
                cachePolicy = CachePolicy.RemoteOnly,
                remoteSource = { local.getFilter() },
            )

    /**
     * Both type arguments are written out because the only lambda given returns an Option, which
     * carries no error type for inference.
     */
    val filterLiveData
        get() =
            cache<GetFilterError, LiveData<Result<GetFilterError, FilterModel>>>(
                cachePolicy = CachePolicy.MemoryOnly,
                localSource = { local.getFilterLiveData() },
            )

    fun signIn(
        firebaseToken: String,
        fcmToken: String,
    ) = cache(
        cachePolicy = CachePolicy.RemoteOnly,
        remoteSource = { remote.signIn(firebaseToken, fcmToken) },
        privateSaveToCacheCallback = { local.putToken(it.access_token) },
    )

    /**
     * The token to revoke is passed in by the caller rather than read from the token property.
     */
    fun logout(
        token: String,
        fcmToken: String,
    ) = cache(
        cachePolicy = CachePolicy.RemoteOnly,
        remoteSource = { remote.logout(token, fcmToken) },
        privateSaveToCacheCallback = {
            local.invalidateToken()
            local.invalidateFilter()
            userLocal.invalidateUser()
        },
    )

    /**
     * A null value is handed through unchanged, as putFcmToken accepts a nullable token.
     */
    fun setFcmToken(fcmToken: String?) {
        local.putFcmToken(fcmToken)
    }

    /**
     * Writes only to the local source; no network request is made.
     */
    fun setFilter(filter: FilterModel) =
        cache(
            cachePolicy = CachePolicy.RemoteOnly,
            remoteSource = { local.setFilter(filter) },
        )

    /**
     * This and the following Firebase methods forward straight to FirebaseAuthDataSource without
     * going through cache.
     */
    fun firebaseLogInOrRegisterWithEmail(email: String, password: String) = firebaseAuthDataSource
        .logInOrRegisterWithEmailAndPassword(email, password)

    fun firebaseLogInWithPhoneNumber(phoneAuthCredential: PhoneAuthCredential) = firebaseAuthDataSource
        .logInWithPhoneNumber(phoneAuthCredential)

    fun firebaseResetPassword(email: String) = firebaseAuthDataSource
        .resetPassword(email)

    fun firebaseVerifyPhoneNumber(
        phoneNumber: String,
        activity: Activity,
        countryCode: String,
        forceResendingToken: PhoneAuthProvider.ForceResendingToken?,
    ) = firebaseAuthDataSource
        .verifyPhoneNumber(phoneNumber, activity, countryCode, forceResendingToken)
}
