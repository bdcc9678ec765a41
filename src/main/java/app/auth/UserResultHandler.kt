/*
 * Turns the fetched user into one of SocialSignInViewModel's events. It chooses by registration
 * status and, for users not yet registered, by account type. Facebook and Google accounts are sent
 * to their navigation events, which leave the loading flag on. Any other account hides loading and
 * publishes a null sign-up cache. A failed fetch takes the same per-provider route as an
 * unregistered user.
 */
package app.auth

import result.Result
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.AccountType
import sk.bradedor.btrfly.domain.models.UserModel

class UserResultHandler(
    val accountType: AccountType,
    val viewModel: SocialSignInViewModel
) : (Result<GetUserError, UserModel>) -> Unit {

    override fun invoke(result: Result<GetUserError, UserModel>) {
        val accountType = accountType
        val viewModel = viewModel
        when (result) {
            is Result.Success -> {
                val userModel = result.value
                when (userModel.registrationStatus) {
                    UserModel.RegistrationStatus.NotVerifiedEmail -> viewModel.hideLoading()
                    UserModel.RegistrationStatus.NotRegistered -> {
                        // wasRegistered is nullable and only true counts here; a null value falls
                        // through to the provider branch.
                        if (userModel.wasRegistered == true) {
                            viewModel.hideLoading()
                            viewModel.userLiveData.postValue(userModel)
                        } else {
                            when (accountType) {
                                AccountType.FACEBOOK -> viewModel.facebookNavigation.value =
                                    null
                                AccountType.GOOGLE -> viewModel.googleNavigation.value = null
                                else -> {
                                    // Only an explicit false reports the registration start. With
                                    // wasRegistered null, a non-Facebook, non-Google account still
                                    // hides loading and gets a null cache, but without the
                                    // analytics call.
                                    if (userModel.wasRegistered == false) {
                                        SocialSignInViewModel.sendRegistrationStart(
                                            accountType.value,
                                            viewModel
                                        )
                                    }
                                    viewModel.hideLoading()
                                    viewModel.signUpCacheLive.value = null
                                }
                            }
                        }
                    }
                    UserModel.RegistrationStatus.Registered -> {
                        viewModel.hideLoading()
                        viewModel.registeredEvent.value = null
                    }
                    UserModel.RegistrationStatus.Suspended -> {
                        viewModel.hideLoading()
                        viewModel.suspendedEvent.value = null
                    }
                    else -> {
                        // Any other status only hides loading and fires no event.
                        viewModel.hideLoading()
                    }
                }
            }
            is Result.Failure -> {
                // The error is not inspected; every failure is routed by account type alone.
                @Suppress("UNUSED_VARIABLE") val error = result.error
                when (accountType) {
                    AccountType.FACEBOOK -> viewModel.facebookNavigation.value =
                        null
                    AccountType.GOOGLE -> viewModel.googleNavigation.value = null
                    else -> {
                        viewModel.hideLoading()
                        viewModel.signUpCacheLive.value = null
                    }
                }
            }
        }
    }
}
