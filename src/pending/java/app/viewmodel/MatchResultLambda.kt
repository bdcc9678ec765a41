package app.viewmodel

import result.Result

/**
 * Forwards any match result unchanged to the filter-result handler.
 */
class MatchResultLambda(
        val viewModel: StoriesViewModel
) : (Result<Nothing>) -> Unit {

    override fun invoke(matchResult: Result<Nothing>) = viewModel.handleFilterResult(matchResult)
}
