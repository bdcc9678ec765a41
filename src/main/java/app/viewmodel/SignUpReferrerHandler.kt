/*
 * Runs after sign-up steps are fetched. It works out which sign-in provider the current user used
 * and records it as an extra. It then opens an install-referrer connection, and the listener
 * receives the client, view model and extras. Nothing happens when the steps are null or the fetch
 * failed.
 */
package app.viewmodel

import android.app.Application
import result.Result
import com.android.installreferrer.api.InstallReferrerClient
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthProvider
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.PhoneAuthProvider
import sk.bradedor.btrfly.domain.models.AccountType
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps

class SignUpReferrerHandler(private val viewModel: SignUpViewModel) : (Result<Unit, SignUpSteps?>) -> Unit {
    override fun invoke(result: Result<Unit, SignUpSteps?>) {
        // A failure is treated the same as a null step value, which skips all later work.
        val signUpSteps = when (result) {
            is Result.Success -> {
                result.value
            }
            is Result.Failure -> {
                null
            }
        }
        signUpSteps?.let {
            // The last provider other than Firebase itself decides the account type
            val provider = FirebaseAuth.getInstance().currentUser?.providerData?.lastOrNull {
                it.providerId != FirebaseAuthProvider.PROVIDER_ID
            }?.providerId
            val extras = mutableMapOf<String, Any>()
            if (provider != null) {
                // Known provider ids map to AccountType values, and any other id is stored as
                // "unknown".
                extras["provider"] = when
                (provider) {
                    FacebookAuthProvider.PROVIDER_ID -> AccountType.FACEBOOK.value
                    GoogleAuthProvider.PROVIDER_ID -> AccountType.GOOGLE.value
                    PhoneAuthProvider.PROVIDER_ID -> AccountType.PHONE.value
                    EmailAuthProvider.PROVIDER_ID -> AccountType.EMAIL.value
                    else -> "unknown"
                }
            }

            // The client is built from the view model's Application, so it does not hold an
            // Activity context.
            val referrerClient = InstallReferrerClient.newBuilder(viewModel.getApplication<Application>()).build()
            // startConnection reports back asynchronously through InstallReferrerListener, which
            // receives the client, view model and extras.
            referrerClient.startConnection(InstallReferrerListener(referrerClient, viewModel, extras))
        }
    }
}
