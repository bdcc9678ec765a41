/*
 * Stages of paged chat loading that the adapter publishes through loadingState.
 */
package sk.bradedor.btrfly.ui.chat

import androidx.annotation.Keep

@Keep
enum class LoadingState {
  LOADING_INITIAL,
  EMPTY,
  INITIAL_LOADED,
  LOADING_MORE,
  MORE_LOADED,
  FINISHED,
  ERROR,
  NEW_ITEM,
  DELETED_ITEM
}
