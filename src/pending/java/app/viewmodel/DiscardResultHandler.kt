package app.viewmodel

/**
 * Stateless handler that ignores the discard result, both success and failure.
 */
object DiscardResultHandler : Function1<Result<DiscardProfileUseCase.DiscardResult>, Unit> {
  override fun invoke(it: Result<DiscardProfileUseCase.DiscardResult>) {
    // do nothing
  }
}
