/*
 * Callback that ignores the given result and sets the theme view model's state to null.
 */
package app.observers

import result.Result

class ClearStateAction(
    val viewModel: ThemeViewModel
) : (Result<*, *>) -> Unit {

    override fun invoke(result: Result<*, *>) {
        viewModel.state.value = null
    }
}
