/*
 * Finishes the save started by SocialSignInViewModel.saveSocialUser. It disposes whatever the
 * shared holder contains and turns the result into a sign-up cache, or null on failure. It then
 * clears the loading flag and publishes that cache to signUpCacheLive.
 */
package app.auth

import kotlin.jvm.internal.Ref
import timber.log.Timber
import result.Result
import sk.bradedor.btrfly.domain.models.signup.SignUpStepsCache
import io.reactivex.disposables.Disposable

class SignUpCacheHandler(val cacheHolder: Ref.ObjectRef<Disposable?>,
                         val viewModel: SocialSignInViewModel
) : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        cacheHolder.element?.dispose()
        val model = when (result) {
            is Result.Success -> {
                // The success value must be a SignUpStepsCache or null; any other type throws
                // ClassCastException here.
                val output = result.value as SignUpStepsCache?
                if (Timber.treeCount() > 0) {
                    Timber.d("Saved signup cache from social media", null)
                }
                output
            }
            is Result.Failure -> {
                val error = result.error
                if (Timber.treeCount() > 0) {
                    Timber.w("Did not save signup cache from social media", null)
                }
                null
            }
        }
        viewModel.isLoading.value = false
        viewModel.signUpCacheLive.value = model
    }
}
