/*
 * Once the user is loaded, requests story users for the view model's business, with a default
 * filter built from the user's age. StoryUsersHandler takes the result.
 */
package app.viewmodel

import sk.bradedor.btrfly.domain.usecase.GetStoryUsersUseCase as StoriesUseCase
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Callback for after user was loaded
 */
class UserLoadedFilterHandler(private val viewModel: BusinessViewModel) : Function1<UserModel, Unit> {

  override fun invoke(it: UserModel) {
    val filter = FilterModel.default(it.age)
    with(viewModel) {
      // With no business set, the request carries a null business id.
      val businessId = business?.id
      val params = StoriesUseCase.Params(businessId, filter)
      getStoriesUseCase.execute(params, StoryUsersHandler(viewModel))
    }
  }
}
