package sk.bradedor.btrfly.data.repository.signup

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.google.firebase.auth.FirebaseAuth
import functional.Option
import functional.Some
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps

/** Reads and writes values from shared preferences. */
class SignUpSharedPreferenceDataSource(ctx: Context) : SignUpSharedPrefLocalDataSource {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)

    /**
     * The key is the user's uid followed by REGISTRATION_MAX_STEP, so each account keeps
     * its own step. It is null when signed out.
     */
    private fun getKey() = FirebaseAuth.getInstance().currentUser?.uid?.plus(REGISTRATION_MAX_STEP)

    override fun getMaxRegistrationStep(): Option<SignUpSteps?> {
        return if (getKey().let { prefs.contains(it) }) {
            Some(
                SignUpSteps.valueOf(prefs.getString(getKey(), "").orEmpty())
            )
        } else {
            Some(null)
        }
    }

    override fun setMaxRegistrationStep(step: SignUpSteps) {
        // When signed out there is no key, so nothing is written.
        val key = getKey() ?: return
        // commit = true writes synchronously, so an immediate read sees the new value.
        prefs.edit(commit = true) {
            putString(key, step.name)
        }
    }
}

private const val REGISTRATION_MAX_STEP = "registration_max_step"
