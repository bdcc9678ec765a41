/*
 * Shows a fixed boost-expiry notice as a transient bar pinned to the top of its host. The factory
 * finds the host from any view, inflates a themed title-and-body layout, fills both texts from
 * string resources and wraps the layout with AlphaFadeAnimatorA. The init block clears the bar
 * background during construction, before the factory moves the bar to the top.
 */
package app.chat.actions

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.observers.BaseActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import androidx.appcompat.view.ContextThemeWrapper
import sk.bradedor.btrfly.core.findSuitableParent
import sk.simpleoffice.btrfly.app.R

class BasicSnackbar(context:ContextThemeWrapper, parent:ViewGroup, content:ConstraintLayout, animator: AlphaFadeAnimatorA):BaseTransientBottomBar<BasicSnackbar>(context,parent,content,animator) {
    /**
     * Builds the fixed boost-expiration notice at the top of the activity content; its text comes
     * from resources, not from the push.
     */
    object BasicSnackbarFactory {
        fun create(activity: BaseActivity, view: View): BasicSnackbar {
            // With no suitable parent, create throws rather than returning a bar.
            val container = view.findSuitableParent()
                ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            val themedContext = ContextThemeWrapper(view.context, R.style.AppTheme_SnackbarMessage)
            // The container supplies layout params, but the layout is not attached to it; the base
            // bar adds it to its own view.
            val layout = LayoutInflater.from(themedContext).inflate(
                R.layout.layout_snackbar_message_title_body,
                container,
                false
            ) as ConstraintLayout
            layout.findViewById<TextView>(R.id.layout_snackbar_message_title)
                .setText(R.string.boost_expiration_notification_title)
            layout.findViewById<TextView>(R.id.layout_snackbar_message_body)
                .setText(R.string.boost_expiration_notification_content1)
            val snackbar = BasicSnackbar(themedContext, container, layout, AlphaFadeAnimatorA(layout))
            // The bar view's params are read as FrameLayout params, given top gravity and set back
            // so the change takes effect on the next layout.
            val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.TOP
            snackbar.view.layoutParams = params
            return snackbar
        }
    }
    companion object {
        const val DEFAULT_DURATION=LENGTH_LONG
    }
    init {
            // Clearing the bar's own background leaves only the inflated layout's look visible.
            view.background=null
    }
}
