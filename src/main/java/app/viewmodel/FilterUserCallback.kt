/*
 * Takes the current user, builds a filter and requests the meet list, whose result
 * MeetListResultHandler applies to the same view model.
 */
package app.viewmodel

import app.usecase.GetMeetListUseCase
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.UserModel

internal class FilterUserCallback(
    private val viewModel: StoriesViewModel2,
    private val filterModel: FilterModel?,
) : (UserModel) -> Unit {
    override fun invoke(model: UserModel) {
        // Without a given filter, the defaults come from this user's age.
        val filter = filterModel ?: FilterModel.default(model.age)
        viewModel.meetListUseCase.execute(
            GetMeetListUseCase.Params(filter),
            MeetListResultHandler(viewModel),
        )
    }
}
