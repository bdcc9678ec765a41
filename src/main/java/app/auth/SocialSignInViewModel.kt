/*
 * Drives social sign-in and publishes each outcome as a one-shot event for the UI. signIn shows
 * loading and runs the login use case. On success, its SignInResultHandler fetches the user, and
 * UserResultHandler then picks the event to fire. The provider data handlers call the companion
 * helpers: sendRegistrationStart runs the registration-step lookup with RegistrationStartHandler,
 * and saveSocialUser runs the profile upload with SignUpCacheHandler. Each handler holds the view
 * model and writes to its SingleLiveEvent fields, so results reach the UI through those fields.
 */
package app.auth

import android.app.Application
import app.observers.PushNotificationViewModel
import com.google.firebase.messaging.FirebaseMessaging
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import app.livedata.SingleLiveEvent
import app.domain.auth.LoginUseCase
import result.Result
import app.signup.MaxRegistrationStepUseCase
import app.signup.UploadProfilePhotoUseCase
import sk.bradedor.btrfly.data.model.LoginResponse
import sk.bradedor.btrfly.data.repository.auth.SignInError
import sk.bradedor.btrfly.domain.models.AccountType
import sk.bradedor.btrfly.domain.models.DataUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.signup.SignUpStepsCache
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import app.base.LiveDataUtils as UseCase
import app.usecase.FacebookUserFlow
import app.usecase.GetUserUseCase2
import app.usecase.GoogleUserUseCase

class SocialSignInViewModel(application: Application) : PushNotificationViewModel(application) {

    /**
     * Set true by signIn, and set back to false by hideLoading, by the data handlers' failure
     * branches and by SignUpCacheHandler.
     */
    val isLoading = SingleLiveEvent<Boolean>()

    val signUpCacheLive = SingleLiveEvent<SignUpStepsCache?>()
    val userLiveData = SingleLiveEvent<UserModel?>()
    val registeredEvent = SingleLiveEvent<Any?>()
    val errorLive = SingleLiveEvent<Throwable>()
    val facebookNavigation = SingleLiveEvent<Any?>()
    val googleNavigation = SingleLiveEvent<Any?>()
    val suspendedEvent = SingleLiveEvent<Any?>()

    private var signInDisposables = ArrayList<Disposable?>()

    val loginUseCase = LoginUseCase()
    val userFetchUseCase = GetUserUseCase2()
    val profileUseCase = FacebookUserFlow()
    val authUseCase = GoogleUserUseCase()
    val signUpStepsUseCase = MaxRegistrationStepUseCase()
    val saveUserUseCase = UploadProfilePhotoUseCase()

    fun signIn(accountType: AccountType) {
        isLoading.postValue(true)
        // The token deletion is started but not awaited before the login request goes out.
        FirebaseMessaging.getInstance().deleteToken()
        val request = UseCase.GetUserRequest()
        val handler = SignInResultHandler(accountType, this)
        loginUseCase.execute(request, handler)
    }

    /** The permissions AuthFragment asks for before the Facebook profile fetch were requested. */
    fun onPermissionsRequested() {
        hideLoading()
    }

    fun hideLoading() {
        isLoading.postValue(false)
    }

    /**
     * Only the user fetch is disposed here; the profile upload is disposed through the holder
     * built in saveSocialUser.
     */
    override fun onCleared() {
        userFetchUseCase.dispose()
        super.onCleared()
    }

    class SignInResultHandler(
        val accountType: AccountType,
        val viewModel: SocialSignInViewModel
    ) : (Result<SignInError, LoginResponse>) -> Unit {
        override fun invoke(result: Result<SignInError, LoginResponse>) {
            val viewModel = viewModel
            when (result) {
                is Result.Success -> {
                    // The login response itself is not read; success only triggers the user fetch.
                    @Suppress("UNUSED_VARIABLE")
                    val user = result.value
                    val request = UseCase.GetUserRequest()
                    val handler = UserResultHandler(accountType, viewModel)
                    viewModel.userFetchUseCase.execute(request, handler)
                }
                is Result.Failure -> {
                    val error = result.error
                    viewModel.hideLoading()
                    // errorLive holds a Throwable, so SignInError must be a Throwable subtype for
                    // this line to compile.
                    viewModel.errorLive.postValue(error)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun sendRegistrationStart(
            provider: String?,
            viewModel: SocialSignInViewModel
        ) {
            val request = UseCase.GetUserRequest()
            val handler =
                RegistrationStartHandler(
                    provider,
                    viewModel
                )
            viewModel.signUpStepsUseCase.execute(request, handler)
        }

        @JvmStatic
        fun saveSocialUser(
            viewModel: SocialSignInViewModel,
            userInfo: DataUserModel
        ) {
            // Shared with SignUpCacheHandler, which disposes whatever the holder contains when the
            // upload reports a result.
            val cacheHolder = Ref.ObjectRef<Disposable?>()
            val params = UploadProfilePhotoUseCase.Params(
                userInfo,
                viewModel.getApplication<Application>()
            )
            val callback = SignUpCacheHandler(
                cacheHolder,
                viewModel
            )
            viewModel.saveUserUseCase.execute(params, callback)
            // Wraps the use case's dispose so the handler can end the upload without holding the
            // use case itself.
            cacheHolder.element = Disposables.fromAction(viewModel.saveUserUseCase::dispose)
        }
    }

}
