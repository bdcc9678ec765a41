/*
 * Hands out the activity's ViewModelStore on each call, as a no-argument function for
 * ViewModelLazy.
 */
package sk.bradedor.btrfly.ui.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
