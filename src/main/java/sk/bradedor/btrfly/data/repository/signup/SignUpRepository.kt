package sk.bradedor.btrfly.data.repository.signup

import app.source.CacheSource
import functional.Some
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import sk.bradedor.btrfly.domain.models.signup.SignUpStepsCache

/**
 * Sign-up repository. Every call goes through cache with CachePolicy.MemoryOnly. Step rows
 * come from local, and the furthest step reached comes from sharedPrefLocal.
 */
class SignUpRepository(
    private val local: SignUpLocalDataSource,
    private val sharedPrefLocal: SignUpSharedPrefLocalDataSource
) : CacheSource() {

    fun getUserRegistrationSteps() = cache<Unit, SignUpStepsCache?>(cachePolicy = CachePolicy.MemoryOnly, localSource = {
        local.getUserRegistrationSteps()
    })

    fun saveUserRegistrationSteps(signUpSteps: SignUpStepsCache) =
        cache<Unit, SignUpStepsCache?>(cachePolicy = CachePolicy.MemoryOnly, localSource = {
            // Some wraps the plain return value so every method yields the same result shape.
            Some(local.saveUserRegistrationSteps(signUpSteps))
        })

    fun deleteUserRegistrationSteps(id: String) = cache<Unit, Unit>(cachePolicy = CachePolicy.MemoryOnly, localSource = {
        // deleteSignUpSteps returns Unit, which Some wraps like any other value.
        Some(local.deleteSignUpSteps(id))
    })

    fun getMaxRegistrationStep() = cache<Unit, SignUpSteps?>(cachePolicy = CachePolicy.MemoryOnly, localSource = {
        sharedPrefLocal.getMaxRegistrationStep()
    })

    fun saveMaxRegistrationStep(maxStep: SignUpSteps) = cache<Unit, Unit>(cachePolicy = CachePolicy.MemoryOnly, localSource = {
        Some(sharedPrefLocal.setMaxRegistrationStep(maxStep))
    })
}
