package sk.bradedor.btrfly.data.repository.auth

import android.app.Activity
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import errors.RefreshTokenError
import result.Cached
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
     * a network call. A refreshed token is saved through onSuccess.
     */
    val token
        get() =
            load(
                cachePolicy = CachePolicy.SourceFirst,
                cache = { local.getValidToken() },
                remote = {
                    when (val token = local.getToken()) {
                        is Cached.Empty ->
                            Result.Failure(RefreshTokenError.NotAuthenticatedError)

                        is Cached.Value -> remote.refreshToken(token.value)
                    }
                },
                onSuccess = { local.putToken(it) },
            )

    val fcmToken
        get() =
            local.getFcmToken()

    /**
     * The filter is read through the remote slot, but the source is local storage; RemoteOnly just
     * runs it each time.
     */
    val filter
        get() =
            create(
                cachePolicy = CachePolicy.RemoteOnly,
                remote = { local.getFilter() },
            )

    val filterLiveData
        get() =
            create(
                cachePolicy = CachePolicy.MemoryOnly,
                cache = { local.getFilterLiveData() },
            )

    fun signIn(
        firebaseToken: String,
        fcmToken: String,
    ) = create(
        cachePolicy = CachePolicy.RemoteOnly,
        remote = { remote.signIn(firebaseToken, fcmToken) },
        onSuccess = { local.putToken(it.access_token) },
    )

    fun logout(
        token: String,
        fcmToken: String,
    ) = create(
        cachePolicy = CachePolicy.RemoteOnly,
        remote = { remote.logout(token, fcmToken) },
        onSuccess = {
            local.invalidateToken()
            local.invalidateFilter()
            userLocal.invalidateUser()
        },
    )

    fun setFcmToken(fcmToken: String?) {
        local.putFcmToken(fcmToken)
    }

    /**
     * Like filter, this writes local storage through the remote slot.
     */
    fun setFilter(filter: FilterModel) =
        create(
            cachePolicy = CachePolicy.RemoteOnly,
            remote = { local.setFilter(filter) },
        )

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
