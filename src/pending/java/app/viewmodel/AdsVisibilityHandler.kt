/*
 * Visibility is true when any of the three flags is true and false only when all are false. Each
 * result is also written to adsVisible.
 */
package app.viewmodel

class AdsVisibilityHandler(private val hasAdsFree: Boolean, private val isInTrial: Boolean, private val viewModel: StoriesViewModel2) : Function1<Boolean, Boolean> {

  override fun invoke(isAllowed: Boolean): Boolean {
    val visible = when {
      hasAdsFree -> true
      isInTrial -> true
      isAllowed -> true
      else -> false
    }
    viewModel.adsVisible.value = visible
    return visible
  }
}
