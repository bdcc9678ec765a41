/*
 * Works like SimpleSnackbar but is faded by AlphaFadeAnimatorF. It takes a themed context, a host
 * and a caller-built layout, and clears the bar background in init.
 */
package app.chat.actions

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import androidx.appcompat.view.ContextThemeWrapper

class ThemedSnackbar(context:ContextThemeWrapper,parent:ViewGroup,content:ConstraintLayout,animator:AlphaFadeAnimatorF):BaseTransientBottomBar<ThemedSnackbar>(context,parent,content,animator) {
    companion object {
        const val DEFAULT_DURATION=LENGTH_LONG
    }
     init {
        view.background=null
    }
}
