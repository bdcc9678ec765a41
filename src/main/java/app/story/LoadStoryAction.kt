/*
 * When invoked, shows the host's loading dialog, then runs the report-story use case for the
 * stored uuid, with a ReportStoryResultHandler receiving the result.
 */
package app.story

import app.usecase.ReportStoryUseCase
import app.viewmodel.ReportStoryResultHandler

class LoadStoryAction(private val host: StoriesFragment, private val storyUuid: String) :
    () -> Unit {
    override fun invoke() {
        host.showLoadingDialog()
        val viewModel = host.storiesViewModel
        val params = ReportStoryUseCase.Params(storyUuid)
        val observer = ReportStoryResultHandler(viewModel, storyUuid)
        viewModel.reportStoryUseCase.execute(params, observer)
    }
}
