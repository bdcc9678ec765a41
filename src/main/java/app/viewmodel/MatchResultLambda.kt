/*
 * Callback that passes each filter result, success or failure, unchanged to the stories view
 * model's handleFilterResult.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.auth.GetFilterError
import sk.bradedor.btrfly.domain.models.FilterModel

class MatchResultLambda(
        val viewModel: StoriesViewModel
) : (Result<GetFilterError, FilterModel>) -> Unit {

    override fun invoke(matchResult: Result<GetFilterError, FilterModel>) = viewModel.handleFilterResult(matchResult)
}
