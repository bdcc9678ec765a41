/*
 * Callback that ignores any Unit result, success or failure alike.
 */
package app.viewmodel

import result.Result

object DiscardResultHandler : Function1<Result<Unit, Unit>, Unit> {
  override fun invoke(it: Result<Unit, Unit>) {
    // do nothing
  }
}
