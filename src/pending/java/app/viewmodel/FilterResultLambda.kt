/*
 * Delivers a filtered, paged business list: success hands the LiveData to viewModel.filterResult
 * through i. A failure is rewrapped as a new Result.Failure so that it goes through
 * handleFilterResult.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import result.Result

class FilterResultLambda(
        val viewModel: BusinessListViewModel
) : (Result<LiveData<PagedList<BusinessModel>>>) -> Unit {

    override fun invoke(result: Result<LiveData<PagedList<BusinessModel>>>) {
        when (result) {
            is Result.Success -> {
                val filterResult = result.value
                viewModel.filterResult.i(filterResult)
            }
            is Result.Failure -> {
                val throwable = result.error
                viewModel.handleFilterResult(Result.Failure(throwable))
            }
        }
    }
}
