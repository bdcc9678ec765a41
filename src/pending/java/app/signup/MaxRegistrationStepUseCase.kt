package app.signup

import result.Result
import app.base.LiveDataUtils.GetUserRequest
import app.usecase.KoinUseCase

import org.koin.core.component.inject

import sk.bradedor.btrfly.data.repository.signup.SignUpRepository

import tl.h_2

/**
 * Gets the max registration step
 */
class MaxRegistrationStepUseCase : KoinUseCase<GetUserRequest, Result<*, *>>() {

  private val repository: SignUpRepository by inject()

  /**
   * The request params are not used; the step comes straight from the repository.
   */
  override fun build(): h_2<Result<*, *>> =
      repository.getMaxRegistrationStep()

}
