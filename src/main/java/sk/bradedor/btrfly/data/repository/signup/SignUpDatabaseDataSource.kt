package sk.bradedor.btrfly.data.repository.signup

import com.google.firebase.auth.FirebaseAuth
import functional.Option
import functional.Some
import sk.bradedor.btrfly.di.AppDatabase
import sk.bradedor.btrfly.domain.models.signup.SignUpStepsCache

/**
 * Room-backed store for sign-up progress, with one cached steps row per user id.
 */
class SignUpDatabaseDataSource(val database: AppDatabase) : SignUpLocalDataSource {

    /**
     * Always returns Some: a missing row gives Some(null) rather than None.
     */
    override fun getUserRegistrationSteps(): Option<SignUpStepsCache?> {
        val user = FirebaseAuth.getInstance().currentUser
        // Cached steps are looked up per signed-in user; an empty key is used when signed out.
        val data = database.signUpDao().getSignUpStepsCache(user?.uid.orEmpty())

        return if (data != null) Some(data) else Some(null)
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
