package sk.bradedor.btrfly.data.repository.user

import androidx.lifecycle.c0_2

import c3.u0_2

import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.domain.models.StoryUserModel

import wn.b0_2

import kotlin.math.ceil

/**
 * Paged list of favourite users for one token; loading state, total count and errors go out
 * through the three observable fields.
 */
class FavoritesListDataSource(private val token: String) : u0_2<StoryUserModel>(), ys.a_2 {

    /**
     * Resolved lazily through Koin, so the dependency is first looked up on first load.
     */
    private val repository: UserRepository by lazy<UserRepository>(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: ys.a_2 = this
        (if (component is ys.b_2) component.a() else component.getKoin().a.b)
            .a(null, UserRepository::class, null)
    }

    val isLoading = c0_2<Boolean>()
    val count = c0_2<Int>()
    val error = c0_2<ListingError>()

    override fun loadInitial(
        params: u0_2.c_2,
        callback: u0_2.b_2<StoryUserModel>
    ) {
        isLoading.i(true)
        val favoritesListTop = repository.getFavoritesListTop(token, params.b)
        val onResult: (q4.a_2<GetFavoritesError, DataListDto<StoryUserDto>>) -> Unit = { result ->
            isLoading.i(false)
            when (result) {
                is q4.a_2.b_2 -> {
                    // A missing meta gives a total of zero, which tells the pager the list is
                    // empty.
                    val count = result.a.meta?.total_count ?: 0
                    this.count.i(count)
                    callback.a(count, result.a.data.map { StoryUserModel.fromDto(it) })
                }
                is q4.a_2.a_3 -> {
                    // On failure the callback is never called, so the initial load stays
                    // unfinished and only error reports it.
                    when (result.a) {
                        is GetFavoritesError.NotAuthenticatedError -> {
                            error.i(ListingError.NotAuthenticatedError)
                        }
                        is GetFavoritesError.OtherError -> {
                            error.i((result.a as GetFavoritesError.OtherError).message.let {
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
        val iterator = favoritesListTop.h().iterator()
        // Blocks until the stream finishes, so loadInitial returns only after every result is
        // delivered.
        while (iterator.hasNext()) {
            try {
                onResult(iterator.next())
            } catch (e: Throwable) {
                b0_2.v(e)
                (iterator as vl.b_2).e()
                throw lm.d_2.c(e)
            }
        }
    }

    override fun loadRange(params: u0_2.e_2, callback: u0_2.d_2<StoryUserModel>) {
        // Turns a start position into a 1-based page, for example start 40 with size 20 gives page
        // 3.
        val page = ceil(params.a.toFloat() / params.b).toInt() + 1

        // This request runs asynchronously and does not change isLoading.
        repository
            .getFavoritesListCurrent(token, page, params.b)
            .g { result ->
                when (result) {
                    is q4.a_2.b_2 -> {
                        callback.a(result.a.data.map { StoryUserModel.fromDto(it) })
                    }
                    is q4.a_2.a_3 -> {
                        when (result.a) {
                            is GetFavoritesError.NotAuthenticatedError -> {
                                error.i(ListingError.NotAuthenticatedError)
                            }
                            is GetFavoritesError.OtherError -> {
                                error.i((result.a as GetFavoritesError.OtherError).message.let {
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
