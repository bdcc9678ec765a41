/*
 * Shows a matching push as a transient bar pinned to the top of its host, with a caller-supplied
 * title and body. MatchingSnackbarFactory.create finds the host, inflates the themed
 * title-and-body layout, sets the texts and builds the bar with AlphaFadeAnimatorD, which fades
 * the content in only. The constructor clears the bar background and passes taps on the content to
 * PushMessageClickListener, along with this bar and the matching message; the factory then sets
 * top gravity.
 */
package app.chat.actions

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import app.observers.BaseActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import sk.bradedor.btrfly.core.findSuitableParent
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.simpleoffice.btrfly.app.R

class MatchingSnackbar(activity:BaseActivity, group: ViewGroup, layout: ConstraintLayout, animator: AlphaFadeAnimatorD, matching: PushMessageModel.Matching):BaseTransientBottomBar<MatchingSnackbar>(activity,group,layout,animator) {

    init {
        val vm by lazy(
            ThirdActivityViewModelInitializer(activity)
        )
        view.background=null
        layout.setOnClickListener(PushMessageClickListener(this, matching))
    }
    object MatchingSnackbarFactory {
        fun create(activity: BaseActivity, view: View, title: String, body: String, matching: PushMessageModel.Matching): MatchingSnackbar {
            // Built like PushMessageSnackbarFactory: the title-and-body layout at the top of the
            // activity content.
            val container = view.findSuitableParent()
                ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            val themedContext = ContextThemeWrapper(view.context, R.style.AppTheme_SnackbarMessage)
            // With attachToRoot false, the container supplies layout params, while the base bar
            // adds the layout to its own view.
            val layout = LayoutInflater.from(themedContext).inflate(
                R.layout.layout_snackbar_message_title_body,
                container,
                false
            ) as ConstraintLayout
            layout.findViewById<TextView>(R.id.layout_snackbar_message_title).text = title
            layout.findViewById<TextView>(R.id.layout_snackbar_message_body).text = body
            val snackbar = MatchingSnackbar(activity, container, layout, AlphaFadeAnimatorD(layout), matching)
            // The params are edited and set back so that top gravity is applied.
            val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.TOP
            snackbar.view.layoutParams = params
            return snackbar
        }
    }
    companion object {
        const val DEFAULT_DURATION=LENGTH_LONG
    }
}
