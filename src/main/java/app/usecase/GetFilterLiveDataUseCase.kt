/*
 * Hands out the repository's filter LiveData wrapped in a Result, taken as the first item of
 * authRepository.filterLiveData.
 */
package app.usecase

import app.base.BaseUseCase
import androidx.lifecycle.LiveData
import app.base.LiveDataUtils.GetUserRequest
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.data.repository.auth.GetFilterError
import sk.bradedor.btrfly.domain.models.FilterModel

class GetFilterLiveDataUseCase : BaseUseCase<GetUserRequest, Result<GetFilterError, LiveData<Result<GetFilterError, FilterModel>>>>() {

    private val authRepository: AuthRepository by inject()

    /**
     * blockingFirst holds whichever thread runs the callable until an item arrives. If the source
     * completes empty, it throws NoSuchElementException, which the Single delivers as an error.
     */
    override fun buildSource(): Single<Result<GetFilterError, LiveData<Result<GetFilterError, FilterModel>>>> {
        // The repository's (RxJava 2) source answers from memory, so its first item is read directly.
        return Single.fromCallable { authRepository.filterLiveData.blockingFirst() }
    }

}
