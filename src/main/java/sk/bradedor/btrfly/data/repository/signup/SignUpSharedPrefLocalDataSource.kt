/*
 * Contract for the furthest sign-up step reached; the shared-preference version keys it by user
 * uid.
 */
package sk.bradedor.btrfly.data.repository.signup

import functional.Option
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps

interface SignUpSharedPrefLocalDataSource {
    fun getMaxRegistrationStep(): Option<SignUpSteps?>
    fun setMaxRegistrationStep(step: SignUpSteps)
}
