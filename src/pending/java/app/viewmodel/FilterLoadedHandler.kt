/*
 * Applies a loaded filter to StoriesViewModel2 in two ways: through currentUser.f with an
 * ObserverAdapter wrapping ApplyFilterAction, and directly through applyFilter. The direct call
 * runs right after f is called.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.auth.GetFilterError
import sk.bradedor.btrfly.domain.models.FilterModel

class FilterLoadedHandler(private val viewModel: StoriesViewModel2) : Function1<Result<GetFilterError, FilterModel>, Unit> {

    override operator fun invoke(result: Result<GetFilterError,FilterModel>) = when (result) {
        is Result.Success -> {
            val filter = result.value
            viewModel.currentUser.f(StoriesViewModel2.ObserverAdapter(ApplyFilterAction(viewModel, filter)))
            viewModel.applyFilter(filter)
        }
        is Result.Failure -> {
            val error = result.error
            // A failed load is handled as no filter, and null goes down both paths; the error
            // itself is not examined.
            viewModel.currentUser.f(StoriesViewModel2.ObserverAdapter(ApplyFilterAction(viewModel, null)))
            viewModel.applyFilter(null)
        }
    }
}
