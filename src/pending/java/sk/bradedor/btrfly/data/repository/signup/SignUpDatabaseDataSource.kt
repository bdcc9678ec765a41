package sk.bradedor.btrfly.data.repository.signup

import com.google.firebase.auth.FirebaseAuth
import outcome.Outcome
import outcome.Success
import sk.bradedor.btrfly.di.AppDatabase
import sk.bradedor.btrfly.domain.models.signup.SignUpStepsCache

/**
 * Room-backed store for sign-up progress, with one cached steps row per user id.
 */
class SignUpDatabaseDataSource(val database: AppDatabase) : SignUpLocalDataSource {

    /**
     * Always returns Success: a missing row gives Success(null) rather than a failure.
     */
    override fun getUserRegistrationSteps(): Outcome<SignUpStepsCache?> {
        val user = FirebaseAuth.getInstance().currentUser
        // Cached steps are looked up per signed-in user; an empty key is used when signed out.
        val data = database.signUpDao().getSignUpStepsCache(user?.v0().orEmpty())

        return if (data != null) Success(data) else Success(null)
    }

    /**
     * Writes, then reads back by signUpSteps.id, so the caller gets the row as stored. The result
     * is null if nothing is found under that id.
     */
    override fun saveUserRegistrationSteps(signUpSteps: SignUpStepsCache): SignUpStepsCache? {
        database.signUpDao().updateSignUpStepsCache(signUpSteps)
        return database.signUpDao().getSignUpStepsCache(signUpSteps.id)
    }

    override fun updateUserRegistrationSteps(signUpSteps: SignUpStepsCache) {
        database.signUpDao().updateSignUpStepsCache(signUpSteps)
    }

    override fun deleteSignUpSteps(id: String) {
        database.signUpDao().deleteSignUpStepsCache(id)
    }
}
