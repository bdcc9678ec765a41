package app.chat.actions

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import theme.ThemedContext

/**
 * A bare snackbar: it fades its content with AlphaFadeAnimatorA and removes the default
 * background.
 */
class BasicSnackbar(context:ThemedContext, parent:ViewGroup, content:ConstraintLayout, animator: AlphaFadeAnimatorA):BaseTransientBottomBar<BasicSnackbar>(context,parent,content,animator) {
    companion object {
        const val DEFAULT_DURATION=LENGTH_LONG
    }
    init {
            view.background=null
    }
}
