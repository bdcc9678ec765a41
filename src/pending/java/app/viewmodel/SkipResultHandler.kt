/*
 * Callback that takes a skip result and ignores it, success or failure alike.
 */
package app.viewmodel

object SkipResultHandler : Function1<Result<SkipProfileUseCase.SkipResult>, Unit> {
  override fun invoke(it: Result<SkipProfileUseCase.SkipResult>) {

  }
}
