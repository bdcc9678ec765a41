/*
 * Handles a match result from the story view model. On success it reloads the story's user and
 * passes the match result to MatchUserSuccessHandler, which calls onFailure as its completion
 * callback. On failure it logs the error, posts a null event and calls onFailure directly, so the
 * callback runs in both cases.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import sk.bradedor.btrfly.domain.models.StoryUserModel
import app.usecase.MatchUserUseCase
import result.Result
import sk.bradedor.btrfly.data.repository.match.MatchUserError

class MatchUserResultHandler(private val viewModel: StoryViewModel, private val onFailure: () -> Unit, private val story: StoryUserModel) : Function1<Result<MatchUserError, MatchUserUseCase.MatchResult>, Unit> {
  /**
   * Always true, so every successful match triggers the reload.
   */
  private val refreshOnSuccess = true

  override fun invoke(it: Result<MatchUserError, MatchUserUseCase.MatchResult>) {
    with(viewModel) {
      when (it) {
        is Result.Success -> {
          val response = it.value
          if (refreshOnSuccess) {
            loadUser(story.id, MatchUserSuccessHandler(onFailure, response, viewModel, story))
          }
        }
        is Result.Failure -> {
          val errorMessage = it.error
          FirebaseCrashlytics.getInstance().log("Network problem: matchUseCase $errorMessage")
          events.value = null
          onFailure.invoke()
        }
      }
    }
  }
}
