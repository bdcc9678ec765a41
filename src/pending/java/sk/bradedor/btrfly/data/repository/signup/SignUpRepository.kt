package sk.bradedor.btrfly.data.repository.signup

import app.source.CacheSource
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import sk.bradedor.btrfly.domain.models.signup.SignUpStepsCache
import util.toSuccess

/**
 * Sign-up repository. Every call goes through cacheSource with CachePolicy.MemoryOnly. Step rows
 * come from local, and the furthest step reached comes from sharedPrefLocal.
 */
class SignUpRepository(
    private val local: SignUpLocalDataSource,
    private val sharedPrefLocal: SignUpSharedPrefLocalDataSource
) : CacheSource() {

    fun getUserRegistrationSteps() = cacheSource(CachePolicy.MemoryOnly, {
        local.getUserRegistrationSteps()
    })

    fun saveUserRegistrationSteps(signUpSteps: SignUpStepsCache) =
        cacheSource(CachePolicy.MemoryOnly, {
            // toSuccess wraps the plain return value so every method yields the same result shape.
            local.saveUserRegistrationSteps(signUpSteps).toSuccess()
        })

    fun deleteUserRegistrationSteps(id: String) = cacheSource(CachePolicy.MemoryOnly, {
        // deleteSignUpSteps returns Unit, which toSuccess wraps like any other value.
        local.deleteSignUpSteps(id).toSuccess()
    })

    fun getMaxRegistrationStep() = cacheSource(CachePolicy.MemoryOnly, {
        sharedPrefLocal.getMaxRegistrationStep()
    })

    fun saveMaxRegistrationStep(maxStep: SignUpSteps) = cacheSource(CachePolicy.MemoryOnly, {
        sharedPrefLocal.setMaxRegistrationStep(maxStep).toSuccess()
    })
}
