/*
 * Exposes the repository's max registration step as a use case; createRequest hands back the
 * repository observable unchanged, so each result, including a null step, passes straight through.
 */
package app.signup

import result.Result
import app.base.LiveDataUtils.GetUserRequest
import app.usecase.KoinUseCase

import org.koin.core.component.inject

import sk.bradedor.btrfly.data.repository.signup.SignUpRepository
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps

import io.reactivex.Observable

/**
 * Gets the max registration step
 */
class MaxRegistrationStepUseCase : KoinUseCase<GetUserRequest, Result<Unit, SignUpSteps?>>() {

  private val repository: SignUpRepository by inject()

  override fun createRequest(): Observable<Result<Unit, SignUpSteps?>> =
      repository.getMaxRegistrationStep()

}
