/*
 * Pages the user's favorite story users for a PositionalDataSource, keyed by the token it is built
 * with. The first page is loaded by blocking on the repository's Observable. Later ranges
 * subscribe without blocking and pass each page to the paging callback. Loading state, total count
 * and errors go out through LiveData fields that the UI reads via the factory.
 */
package sk.bradedor.btrfly.data.repository.user

import androidx.lifecycle.MutableLiveData

import androidx.paging.PositionalDataSource

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import result.Result

import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.domain.models.StoryUserModel

import kotlin.math.ceil

class FavoritesListDataSource(private val token: String) : PositionalDataSource<StoryUserModel>(), KoinComponent {

    private val repository: UserRepository by inject()

    /**
     * These use postValue because paging calls the load methods off the main thread.
     */
    val isLoading = MutableLiveData<Boolean>()
    val count = MutableLiveData<Int>()
    val error = MutableLiveData<ListingError>()

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<StoryUserModel>
    ) {
        isLoading.postValue(true)
        // The first request asks for params.requestedLoadSize items.
        val favoritesListTop = repository.getFavoritesListTop(token, params.requestedLoadSize)
        val onResult: (Result<GetFavoritesError, DataListDto<StoryUserDto>>) -> Unit = { result ->
            isLoading.postValue(false)
            when (result) {
                is Result.Success -> {
                    // A missing meta gives a total equal to the size of the first page, so the
                    // pager treats that page as the whole list.
                    val count = result.value.meta?.total_count ?: result.value.data.size
                    // this. is needed because the local count shadows the field.
                    this.count.postValue(count)
                    // Position 0 and the total let the pager reserve placeholders for the whole
                    // list.
                    callback.onResult(result.value.data.map { StoryUserModel.fromDto(it) }, 0, count)
                }
                is Result.Failure -> {
                    // On failure the callback is not invoked; only the error LiveData is updated.
                    when (result.error) {
                        is GetFavoritesError.NotAuthenticatedError -> {
                            error.postValue(ListingError.NotAuthenticatedError)
                        }
                        is GetFavoritesError.OtherError -> {
                            error.postValue((result.error as GetFavoritesError.OtherError).message.let {
                                ListingError.OtherError(
                                    it
                                )
                            })
                        }
                    }
                }
            }
        }
        // Handles every result synchronously; the source is disposed if handling one fails
        // Blocks until the stream finishes, so loadInitial returns only after every result is
        // delivered.
        favoritesListTop.blockingForEach { onResult(it) }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<StoryUserModel>) {
        // Converts a position to a 1-based page, e.g. startPosition 20, loadSize 10 gives
        // ceil(2.0)+1 = 3, and startPosition 25 gives ceil(2.5)+1 = 4.
        val page = ceil(params.startPosition.toFloat() / params.loadSize).toInt() + 1

        // Unlike loadInitial, this neither blocks nor updates isLoading.
        repository
            .getFavoritesListCurrent(token, page, params.loadSize)
            .subscribe { result ->
                when (result) {
                    is Result.Success -> {
                        callback.onResult(result.value.data.map { StoryUserModel.fromDto(it) })
                    }
                    is Result.Failure -> {
                        when (result.error) {
                            is GetFavoritesError.NotAuthenticatedError -> {
                                error.postValue(ListingError.NotAuthenticatedError)
                            }
                            is GetFavoritesError.OtherError -> {
                                error.postValue((result.error as GetFavoritesError.OtherError).message.let {
                                    ListingError.OtherError(
                                        it
                                    )
                                })
                            }
                        }
                    }
                }
            }
    }

}
