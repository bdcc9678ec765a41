/*
 * Fills filterLiveData with the default filter for the loaded user's age. A failed user lookup
 * leaves filterLiveData untouched, so observers keep whatever value it already had, if any.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.UserModel

internal class UserFilterResultHandler(private val viewModel: FilterViewModel) :
    (Result<GetUserError, UserModel>) -> Unit {
    override fun invoke(result: Result<GetUserError, UserModel>) {
        when (result) {
            is Result.Success -> {
                val model = result.value
                val filterModel = FilterModel.default(model.age)
                viewModel.filterLiveData.setValue(filterModel)
            }

            is Result.Failure -> {}
        }
    }
}
