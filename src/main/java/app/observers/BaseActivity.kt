/*
 * Base activity whose onCreate wires six view-model streams to UI reactions: readyState and events
 * use plain LiveData observe, while the four push and notification streams go through
 * LiveDataExtensions.observeEvent. Each handler object gets this activity as its target with kind
 * 0, and the handler casts it back to the screen type it needs. Subclasses supply viewModel, which
 * must be usable by the time onCreate runs.
 */
package app.observers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.livedata.LiveDataExtensions
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.FunctionAdapter
import sk.simpleoffice.btrfly.app.R

abstract class BaseActivity : CoreActivity() {

    abstract val viewModel: PushNotificationViewModel

    /**
     * Holds the last banner shown by a kind-0 snackbar observer so a later handler can dismiss it;
     * null until one is shown.
     */
    var snackbar: BaseTransientBottomBar<*>? = null

    open fun setLoading(isLoading: Boolean) {
        // override in child classes
    }

    fun showSnackbar(value: String) {
        // Anchored to the window content root, so no subclass view reference is needed.
        Snackbar.make(findViewById<View>(android.R.id.content), value, Snackbar.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.readyState.observe(this, ProfileChangeObserver(this, 0))
        // The adapter passes each emitted value to ErrorDialogListener, which ignores it, so every
        // emission opens the same generic error dialog.
        viewModel.events.observe(this, Observer(ErrorDialogListener()))
        LiveDataExtensions.observeEvent(viewModel.notifications, this, EventObserver(this, 0))
        LiveDataExtensions.observeEvent(viewModel.pushUserEvents, this, NotificationSnackbarObserver(this, 0))
        LiveDataExtensions.observeEvent(viewModel.pushBusinessEvents, this, BusinessSnackbarObserver(this, 0))
        LiveDataExtensions.observeEvent(viewModel.customNotifications, this, MultiEventObserver(this, 0))
    }

    /**
     * Up navigation is routed through back-press handling and always reports itself as handled.
     */
    override fun onSupportNavigateUp(): Boolean = true.also { onBackPressed() }

    /**
     * Ignores its argument; the error title is formatted with an empty argument.
     */
    inner class ErrorDialogListener : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            val context: Context = this@BaseActivity
            val dialog = MaterialDialog(context)
            dialog.title(text = context.getString(R.string.error, ""))
            dialog.message(text = context.getString(R.string.generic_error))
            dialog.show()
        }
    }

    /**
     * Lets a Kotlin function act as a LiveData observer; equals and hashCode go by the wrapped
     * function, so two wrappers around the same function instance compare equal.
     */
    class Observer(private val function: Function1<Any?, Unit>) :
        androidx.lifecycle.Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?) =
            if (other is androidx.lifecycle.Observer<*> && other is FunctionAdapter) {
                function == other.functionDelegate
            } else false

        override fun hashCode() = function.hashCode()

        override fun onChanged(value: Any?) = function(value)
    }
}
