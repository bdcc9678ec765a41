/*
 * Launches a coroutine in the receiver scope that clears the view model's dirtyState after 50
 * milliseconds.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CoroutineScope.ResetFlagCoroutine(viewModel: ProfileDetailsViewModel) = launch {
    delay(50)
    viewModel.dirtyState.value = false
}
