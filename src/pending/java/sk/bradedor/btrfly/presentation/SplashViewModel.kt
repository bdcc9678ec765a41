/*
 * Decides where the app goes after the splash screen and publishes each destination as its own
 * single-delivery event for the view to observe. controlLogin first asks whether a user is logged
 * in. Only if that succeeds does it read the locally stored user and branch on its registration
 * status; a failure at either step falls back to onboarding. signOut and showProfileForCompletion
 * both end by re-running controlLogin, so the routing rules live in one method. onCleared clears
 * the use cases this class subscribes to.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.core.arch.BaseViewModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.usecase.GetMeLocalUseCase
import sk.bradedor.btrfly.domain.usecase.GetMeUseCase
import sk.bradedor.btrfly.domain.usecase.IsLoggedInUseCase
import sk.bradedor.btrfly.domain.usecase.SignOutUseCase
import timber.log.Timber

class SplashViewModel(application: Application) : BaseViewModel(application) {

    private val _navigateToAuth = SingleLiveEvent<Unit>()
    val navigateToAuth: LiveData<Unit>
        get() = _navigateToAuth

    private val _navigateToOnBoarding = SingleLiveEvent<Unit>()
    val navigateToOnBoarding: LiveData<Unit>
        get() = _navigateToOnBoarding

    private val _navigateToMain = SingleLiveEvent<Unit>()
    val navigateToMain: LiveData<Unit>
        get() = _navigateToMain

    /**
     * Typed Boolean rather than Unit, but controlLogin only ever posts true.
     */
    private val _navigateToSignUp = SingleLiveEvent<Boolean>()
    val navigateToSignUp: LiveData<Boolean>
        get() = _navigateToSignUp

    private val isLoggedUseCase = IsLoggedInUseCase()
    private val getMeUseCase = GetMeUseCase()
    private val getMeLocalUseCase = GetMeLocalUseCase()
    private val logout = SignOutUseCase()

    fun controlLogin() {
        // The nested subscription means the local user is read only after the login check reports
        // Right.
        isLoggedUseCase.subscribe(UseCase.Params()) {
            when (it) {
                is Either.Right -> { // logged in, check the registration status
                    getMeLocalUseCase.subscribe(UseCase.Params()) {
                        when (it) {
                            is Either.Right -> { // success
                                    // Registered leads to main and NotVerifiedEmail to auth; any
                                    // other status hits the empty else branch, so no event fires
                                    // and the splash stays put.
                                    when (it.b.registrationStatus) {
                                        UserModel.RegistrationStatus.NotRegistered -> {
                                            // A not-registered user who already has a name goes to
                                            // sign-up, presumably to finish the profile. With a
                                            // null or empty name, which TextUtils.isEmpty treats
                                            // alike, the user goes to auth instead.
                                            if (!TextUtils.isEmpty(it.b.name)) {
                                                _navigateToSignUp.value = true
                                            } else {
                                                _navigateToAuth.call()
                                            }
                                        }
                                        UserModel.RegistrationStatus.NotVerifiedEmail -> {
                                            _navigateToAuth.call()
                                        }
                                        UserModel.RegistrationStatus.Registered -> {
                                            _navigateToMain.call()
                                        } else -> {}
                                    }
                            }
                            is Either.Left -> { // user could not be loaded
                                _navigateToOnBoarding.call()
                            }
                        }
                    }
                }
                is Either.Left -> { // not logged
                    _navigateToOnBoarding.call()
                }
            }
        }
    }

    fun signOut(meUuid: String, meFbUid: String) {
        logout.subscribe(SignOutUseCase.Params(meUuid, meFbUid)) {
            when (it) {
                is Either.Right -> { // logged out
                    // Routing after a successful sign-out is left to controlLogin, which evaluates
                    // the new session state.
                    controlLogin()
                }
                is Either.Left -> {
                    Timber.e(null as Throwable?, "signOutError: ${it.a}")
                    // The one-second delay runs in viewModelScope, so the onboarding event is
                    // dropped if the model is cleared before the delay ends.
                    viewModelScope.launch {
                        delay(1000)
                        _navigateToOnBoarding.call()
                    }
                }
            }
        }
    }

    fun showProfileForCompletion() {
        controlLogin()
    }

    // Prints the Base64 SHA hash of each signing certificate
    fun printHashKey(pContext: Context) {
        try {
            val info: PackageInfo = pContext.getPackageManager()
                .getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                // "SHA" resolves to SHA-1 in the standard Java providers. The digest is
                // Base64-encoded with flag 0, the DEFAULT flag, so each printed key ends with a
                // newline.
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val hashKey = String(Base64.encode(md.digest(), 0))
                println("Key FB: $hashKey")
            }
        } catch (e: NoSuchAlgorithmException) {
            // Both catch branches print only an empty line, so a failure leaves no detail in the
            // output.
            println()
        } catch (e: Exception) {
            println()
        }
    }

    /**
     * getMeUseCase is not cleared here because nothing in this class subscribes to it.
     */
    override fun onCleared() {
        getMeLocalUseCase.clear()
        isLoggedUseCase.clear()
        logout.clear()
        super.onCleared()
    }

}
