/*
 * A transient bar around a layout built by the caller, with no factory. AlphaFadeAnimatorG fades
 * the content, and the init block clears the bar's background so only that layout shows.
 */
package app.chat.actions

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import androidx.appcompat.view.ContextThemeWrapper

class SimpleSnackbar(context:ContextThemeWrapper,parent:ViewGroup,content:ConstraintLayout, animator: AlphaFadeAnimatorG):BaseTransientBottomBar<SimpleSnackbar>(context,parent,content,animator) {
    companion object {
        const val DEFAULT_DURATION=LENGTH_LONG
    }
    init {
       view.background=null
    }
}
