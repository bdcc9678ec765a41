package app.signup

import result.Result
import app.base.LiveDataUtils.GetUserRequest
import app.usecase.KoinUseCase

import org.koin.core.component.inject

import sk.bradedor.btrfly.data.repository.signup.SignUpRepository

import tl.h_2

/**
 * Gets user registration steps
 */
class UserRegistrationStepsUseCase : KoinUseCase<GetUserRequest, Result<*, *>>() {

  private val repository: SignUpRepository by inject()

  override fun build(): h_2<Result<*, *>> {
    // The request params are not used; the steps come straight from the repository.
    return repository.getUserRegistrationSteps()
  }
}
