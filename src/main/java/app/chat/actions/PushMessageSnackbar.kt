/*
 * Shows any push message as a transient bar at the top of its host, with a caller-supplied title
 * and body. The factory finds the host, inflates the themed title-and-body layout, fills it and
 * builds the bar with AlphaFadeAnimatorB. Construction attaches a click listener to the layout,
 * which the factory may replace.
 */
package app.chat.actions

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dashboard.DashboardViewModel
import app.observers.BaseActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import androidx.appcompat.view.ContextThemeWrapper
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.core.findSuitableParent
import sk.simpleoffice.btrfly.app.R
import sk.simpleoffice.btrfly.app.R.id as ViewIds

class PushMessageSnackbar(activity:BaseActivity, group: ViewGroup, layout: ConstraintLayout, animator: AlphaFadeAnimatorB, message: PushMessageModel):BaseTransientBottomBar<PushMessageSnackbar>(activity,group,layout,animator) {
    /**
     * Resolved from the activity through ActivityViewModelInitializer on first read, not during
     * construction.
     */
    val viewModel:DashboardViewModel by lazy(ActivityViewModelInitializer(activity))
    object PushMessageSnackbarFactory {
        fun create(activity: BaseActivity, view: View, title: String, body: String, message: PushMessageModel): PushMessageSnackbar {
            val container = view.findSuitableParent() ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view."
                )
            val themedContext = ContextThemeWrapper(view.context, R.style.AppTheme_SnackbarMessage)
            val layout = LayoutInflater.from(themedContext).inflate(
                R.layout.layout_snackbar_message_title_body,
                container,
                false
            ) as ConstraintLayout
            val titleTextView = layout.findViewById<TextView>(
                ViewIds.layout_snackbar_message_title
            )
            titleTextView.text = title
            val bodyTextView = layout.findViewById<TextView>(
                ViewIds.layout_snackbar_message_body
            )
            bodyTextView.text = body
            val mess=PushMessageSnackbar(activity,container, layout, animator = AlphaFadeAnimatorB(layout), message = message)
            // The constructor has already set PushMessageClickListener, and setting another
            // listener replaces it. So a Custom message with a non-null link gets
            // CustomMessageClickListener, and every other message keeps the default.
            if((message is PushMessageModel.Custom)&&(message.link!=null)) {
                layout.setOnClickListener(
                    CustomMessageClickListener(0, message, themedContext)
                )
            }
            // Top gravity needs FrameLayout params, which are read, changed and set back on the
            // bar view.
            val params = mess.view.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.TOP
            mess.view.layoutParams = params
            return mess
        }
    }
    init {
        view.background=null
        layout.setOnClickListener(PushMessageClickListener(this, message))
    }
    companion object {
        const val DEFAULT_DURATION=LENGTH_LONG
    }
}
