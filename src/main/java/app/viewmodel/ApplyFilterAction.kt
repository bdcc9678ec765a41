/*
 * When called with the current user, requests users for the given filter, or FilterModel.default
 * for that user's age when none was given, reporting through VipUsersObserver.
 */
package app.viewmodel

import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.usecase.GetUsersUseCase as FilterUsersUseCase

class ApplyFilterAction(
    private val viewModel: StoriesViewModel2,
    private val filter: FilterModel?
) : (UserModel) -> Unit {
    override fun invoke(user: UserModel) {
        val finalFilter = filter ?: FilterModel.default(user.age)

        viewModel.usersUseCase.execute(
            FilterUsersUseCase.Params(finalFilter),
            VipUsersObserver(viewModel)
        )
    }
}
