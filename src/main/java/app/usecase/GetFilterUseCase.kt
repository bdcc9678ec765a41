/*
 * Exposes the filter settings from AuthRepository's filter property as an Observable of Result.
 * createRequest ignores the request argument and reads the property again on each call.
 */
package app.usecase

import app.base.LiveDataUtils.GetUserRequest

import result.Result

import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.data.repository.auth.GetFilterError
import sk.bradedor.btrfly.domain.models.FilterModel

class GetFilterUseCase : KoinUseCase<GetUserRequest, Result<GetFilterError, FilterModel>>() {

    private val repository: AuthRepository by inject()

    override fun createRequest(): Observable<Result<GetFilterError, FilterModel>> =
        repository.filter

}
