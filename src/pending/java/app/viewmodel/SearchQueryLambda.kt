/*
 * Reacts to a search query by starting the thread and filter requests on StoriesViewModel2 with
 * handlers bound to it. It also attaches a UserModelHandler to currentUser.
 */
package app.viewmodel

class SearchQueryLambda(private val viewModel: StoriesViewModel2) : (String) -> Unit {

    /**
     * This flag is per instance, so each new SearchQueryLambda attaches its own observer on its
     * first call.
     */
    private var observingCurrentUser = false

    override fun invoke(data: String) {
        // Each query starts both loads again; currentUser is observed only once.
        viewModel.threadRepository.execute(GetUserRequest(), FilterLoadedHandler(viewModel))
        viewModel.filterRepository.execute(GetUserRequest(), CurrentUserObserver(viewModel))
        if (!observingCurrentUser) {
            observingCurrentUser = true
            viewModel.currentUser.observeForever(StoriesViewModel2.ObserverAdapter(UserModelHandler(viewModel)))
        }
    }
}
