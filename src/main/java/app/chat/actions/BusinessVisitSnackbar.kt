/*
 * Wraps a BusinessVisitSnackbarView in a transient bar that uses the view as both its content and
 * its animation callback, with a transparent background and no padding.
 */
package app.chat.actions

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import sk.bradedor.btrfly.core.ui.flyinginfobubble.BusinessVisitSnackbarView
import sk.bradedor.btrfly.domain.models.BusinessModel

class BusinessVisitSnackbar(group: ViewGroup, content: BusinessVisitSnackbarView): BaseTransientBottomBar<BusinessVisitSnackbar>(group.context,group,content,content) {
    companion object {
        const val DEFAULT_DURATION=LENGTH_LONG
    }

    init {
        view.setBackgroundColor(
          ContextCompat.getColor(view.context, android.R.color.transparent)
        )
        // Zero padding lets the content view reach the bar's edges.
        view.setPadding(0,0,0,0)
    }
    /**
     * Contract for reacting to the bar: a dismissal or a chosen BusinessModel. Nothing in this
     * class calls it.
     */
    interface BusinessVisitListener {
        fun onDismiss()
        fun onBusinessSelected(businessModel: BusinessModel)
    }

}
