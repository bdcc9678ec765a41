/*
 * Supplies an activity's default view-model creation extras as a no-argument function, read again
 * on each call.
 */
package sk.bradedor.btrfly.ui.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
