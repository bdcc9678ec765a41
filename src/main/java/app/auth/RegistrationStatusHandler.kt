/*
 * Routes the result of an email login user lookup into LoginViewModel events. Registered users go
 * to navigateToHome and suspended ones to showSuspended. Not-registered users go to userLoaded or
 * navigateToRegistration depending on wasRegistered. Failures are posted to errors, and readyState
 * is set to false before any branch.
 */
package app.auth

import analytics.Analytics
import result.Result
import sk.bradedor.btrfly.domain.models.AccountType
import sk.bradedor.btrfly.domain.models.UserModel

class RegistrationStatusHandler(private val viewModel: LoginViewModel) : Function1<Result<Throwable, UserModel>, Unit> {

    override fun invoke(result: Result<Throwable, UserModel>) {
        viewModel.readyState.value = false

        when (result) {
            is Result.Success -> {
                val user = result.value
                viewModel.readyState.value = false
                when (user.registrationStatus) {
                    UserModel.RegistrationStatus.NotRegistered -> {
                        // Only an explicit true fires userLoaded. False logs registration_start,
                        // while null skips the event but still navigates to registration.
                        if (user.wasRegistered == true)
                            viewModel.userLoaded.value = user
                        else {
                            if (user.wasRegistered == false) {
                                val params = emptyMap<String, String>().toMutableMap()
                                // The analytics params hold provider only when AccountType.EMAIL
                                // has a non-null value.
                                val provider = AccountType.EMAIL.value
                                if (provider != null) {
                                    params["provider"] = provider
                                }
                                Analytics.logEvent(viewModel.context, "registration_start", params)
                            }
                            viewModel.navigateToRegistration.value = null
                        }
                    }
                    UserModel.RegistrationStatus.Registered -> viewModel.navigateToHome.value = null
                    UserModel.RegistrationStatus.Suspended -> viewModel.showSuspended.value = null
                    else -> {}
                }
            }

            is Result.Failure -> {
                val error = result.error
                viewModel.errors.postValue(error)
            }
        }
    }
}
