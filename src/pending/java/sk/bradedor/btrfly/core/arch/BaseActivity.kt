/*
 * Base activity that subscribes to its subclass's BaseViewModel on create, turning loading state
 * into an overridable hook and the generic-error event into a dialog. Activity results are
 * forwarded to the ViewModel, and messages appear as short Snackbars on the content view.
 */
package sk.bradedor.btrfly.core.arch

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar

import sk.bradedor.btrfly.R

@Suppress("LeakingThis")
abstract class BaseActivity : ThemedActivity() {

    protected abstract val viewModel: BaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The abstract viewModel is read here, right after super.onCreate, so subclasses must have
        // it ready by then; observers follow this activity's lifecycle.
        viewModel.apply {
            // A null value counts as not loading.
            screenLoading.observe(
                this@BaseActivity, Observer { onScreenLoadingStateChanged(it == true) }
            )
            genericError.observe(this@BaseActivity, Observer { showGenericError() })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves exactly like Back.
        onBackPressed()
        return true
    }

    open fun onScreenLoadingStateChanged(isLoading: Boolean) { /* override if needed*/ }

    fun showError(it: String?) {
        // Null messages are dropped without showing anything.
        it?.let { msg -> showInfo(msg) }
    }

    fun showInfo(value: Int) {
        Snackbar.make(
            findViewById(android.R.id.content), value, Snackbar.LENGTH_SHORT
        ).show()
    }

    fun showInfo(value: String) {
        Snackbar.make(
            findViewById(android.R.id.content), value, Snackbar.LENGTH_SHORT
        ).show()
    }

    fun showGenericError() {
        MaterialDialog(this).show {
            // The error title takes one format argument, filled with an empty string here.
            title(text = getString(R.string.error, ""))
            message(text = getString(R.string.generic_error))
        }
    }

}
