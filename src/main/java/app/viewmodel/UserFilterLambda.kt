/*
 * Builds a default FilterModel from a user's age and runs the view model's filterUseCase with it.
 * The results go to LoadMatchUsersCallback.
 */
package app.viewmodel

import app.usecase.AuthorizedSubscriptionsUseCase
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.UserModel

class UserFilterLambda(private val viewModel: StoriesViewModel) : (UserModel) -> Unit {

    override fun invoke(data: UserModel) {
        val filter = FilterModel.default(data.age)
        val params = AuthorizedSubscriptionsUseCase.FilterParams(filter)
        val callback = LoadMatchUsersCallback(viewModel)
        viewModel.filterUseCase.execute(params, callback)
    }
}
