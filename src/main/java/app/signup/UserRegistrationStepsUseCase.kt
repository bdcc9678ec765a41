/*
 * Wraps the repository's stored registration steps as a use case; createRequest returns the
 * repository observable as it is, and PhotoUploadHandler runs it before reading the steps again
 * itself.
 */
package app.signup

import result.Result
import app.base.LiveDataUtils.GetUserRequest
import app.usecase.KoinUseCase

import org.koin.core.component.inject

import sk.bradedor.btrfly.data.repository.signup.SignUpRepository
import sk.bradedor.btrfly.domain.models.signup.SignUpStepsCache

import io.reactivex.Observable

/**
 * Gets user registration steps
 */
class UserRegistrationStepsUseCase : KoinUseCase<GetUserRequest, Result<Unit, SignUpStepsCache?>>() {

  private val repository: SignUpRepository by inject()

  override fun createRequest(): Observable<Result<Unit, SignUpStepsCache?>> {
    return repository.getUserRegistrationSteps()
  }
}
