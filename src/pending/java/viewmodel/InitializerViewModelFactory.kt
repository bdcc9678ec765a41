/*
 * Creates a view model by running every initializer whose class equals the requested one and
 * keeping the last result; no match throws IllegalArgumentException.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The last matching initializer wins
        var viewModel: T? = null
        for (initializer in initializers) {
            // Exact class equality, so an initializer for a superclass never serves a subclass
            // request.
            if (initializer.modelClass == modelClass) {
                viewModel = initializer.initializer(extras) as? T
            }
        }
        return viewModel
            ?: throw IllegalArgumentException(
                "No initializer set for given class ${modelClass.name}"
            )
    }
}
