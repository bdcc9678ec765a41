/*
 * Applies a filter result to StoriesViewModel2 only through applyFilter, without the currentUser
 * path that FilterLoadedHandler also uses. A failure applies null, and the error value is ignored.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.auth.GetFilterError
import sk.bradedor.btrfly.domain.models.FilterModel

class FilterUpdateHandler(private val viewModel: StoriesViewModel2) : Function1<Result<GetFilterError, FilterModel>, Unit> {

    override operator fun invoke(result: Result<GetFilterError,FilterModel>) = when (result) {
        is Result.Success -> {
            val filter = result.value
            viewModel.applyFilter(filter)
        }
        is Result.Failure -> {
            val error = result.error
            viewModel.applyFilter(null)
        }
    }
}
