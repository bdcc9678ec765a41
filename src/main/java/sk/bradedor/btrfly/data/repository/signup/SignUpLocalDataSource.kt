/*
 * Contract for storing sign-up step rows; SignUpRepository calls it and SignUpDatabaseDataSource
 * implements it with a database.
 */
package sk.bradedor.btrfly.data.repository.signup

import functional.Option
import sk.bradedor.btrfly.domain.models.signup.SignUpStepsCache

interface SignUpLocalDataSource {
    /**
     * The database version gives Some(null), never None, when no row exists.
     */
    fun getUserRegistrationSteps(): Option<SignUpStepsCache?>
    fun saveUserRegistrationSteps(signUpSteps: SignUpStepsCache): SignUpStepsCache?
    fun updateUserRegistrationSteps(signUpSteps: SignUpStepsCache)
    fun deleteSignUpSteps(id: String)
}
