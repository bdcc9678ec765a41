/*
 * Star projections let this take a result of any types. Success runs a GetUserRequest on
 * photoStore with a UserLoadCallback, while failure signals refreshEvents.
 */
package app.viewmodel

import app.base.LiveDataUtils
import result.Result

class SignOutResultLambda(private val viewModel: SplashViewModel) : (Result<*, *>) -> Unit {

    override fun invoke(result: Result<*, *>) {
        when (result) {
            is Result.Success -> {
                result.value
                viewModel.photoStore.execute(LiveDataUtils.GetUserRequest(), UserLoadCallback(viewModel))
            }
            is Result.Failure -> {
                result.error
                viewModel.refreshEvents.l(null)
            }
        }
    }
}
