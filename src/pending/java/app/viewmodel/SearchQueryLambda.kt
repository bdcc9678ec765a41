package app.viewmodel

class SearchQueryLambda(private val viewModel: StoriesViewModel2) : (String) -> Unit {

    override fun invoke(data: String) {
        // Each query starts both loads again and adds another observer to currentUser.
        viewModel.threadRepository.execute(GetUserRequest(), FilterLoadedHandler(viewModel))
        viewModel.filterRepository.execute(GetUserRequest(), CurrentUserObserver(viewModel))
        viewModel.currentUser.observeForever(StoriesViewModel2.ObserverAdapter(UserModelHandler(viewModel)))
    }
}
