/*
 * Finishes Google sign-in for the auth screen. When there is a last signed-in account with a
 * server auth code, it runs the auth use case and reports the result through
 * GoogleDataResultHandler. Otherwise it clears the loading flag and the events value.
 */
package app.ui.listeners

import app.auth.GoogleDataResultHandler
import app.usecase.GoogleUserUseCase
import com.google.android.gms.auth.api.signin.GoogleSignIn
import sk.bradedor.btrfly.ui.auth.fragments.AuthFragment

internal class AuthGoogleSignInResult(
    private val fragment: AuthFragment
) : (Unit) -> Unit {
    override fun invoke(v: Unit) {
        val model = fragment.viewModel
        model.isLoading.postValue(true)
        // The account signed in last, with its server auth code.
        val acct = GoogleSignIn.getLastSignedInAccount(model.context)
        val id = acct?.serverAuthCode
        // Both the account and its server auth code are required; if either is missing, no request
        // is sent.
        if (acct == null || id == null) {
            model.isLoading.postValue(false)
            model.events.value = null
        } else {
            val url = acct.photoUrl?.toString()?.let { rawUrl ->
                val idx = rawUrl.indexOf("=")
                // Cuts the photo URL at its first '=' and appends '=s1024', so 'abc=s96-c' becomes
                // 'abc=s1024'. A URL without '=' is kept as it is.
                if (idx == -1) rawUrl else rawUrl.subSequence(0, idx).toString() + "=s1024"
            }
            val request = GoogleUserUseCase.Params(id, url, acct.displayName, acct.email)
            model.authUseCase.execute(request, GoogleDataResultHandler(model))
        }
    }
}
