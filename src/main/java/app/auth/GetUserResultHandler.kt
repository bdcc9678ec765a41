/*
 * Routes the loaded user after a phone login into PhoneVerificationViewModel events. Registered
 * users go to navigateToHome and suspended ones to suspended. Not-registered users go to
 * userLoaded if they were registered before, otherwise to registrationRequired. Any failure also
 * fires registrationRequired, without looking at the error.
 */
package app.auth

import analytics.Analytics
import result.Result
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.AccountType
import sk.bradedor.btrfly.domain.models.UserModel

class GetUserResultHandler(private val viewModel: PhoneVerificationViewModel) : Function1<Result<GetUserError, UserModel>, Unit> {

    override fun invoke(result: Result<GetUserError, UserModel>) {
        viewModel.readyState.value = false
        val registrationRequired = viewModel.registrationRequired
        when (result) {
            is Result.Success -> {
                val user = result.value
                when (user.registrationStatus) {
                    UserModel.RegistrationStatus.NotRegistered -> {
                        // wasRegistered is compared with true and false explicitly. A null value
                        // therefore skips both the userLoaded branch and the analytics event, but
                        // still fires registrationRequired.
                        if (user.wasRegistered == true)
                            viewModel.userLoaded.value = user
                        else {
                            if (user.wasRegistered == false) {
                                val params = emptyMap<String, String>().toMutableMap()
                                // The registration_start event carries provider only when
                                // AccountType.PHONE has a non-null value; otherwise it is logged
                                // with empty params.
                                val provider = AccountType.PHONE.value
                                if (provider != null) {
                                    params["provider"] = provider
                                }
                                Analytics.logEvent(viewModel.context, "registration_start", params)
                            }
                            registrationRequired.value = null
                        }
                    }
                    UserModel.RegistrationStatus.Registered -> viewModel.navigateToHome.value = null
                    UserModel.RegistrationStatus.Suspended -> viewModel.suspended.value = null
                    else -> {}
                }
            }
            is Result.Failure -> {
                val error = result.error
                registrationRequired.value = null
            }
        }
    }
}
