/*
 * Wraps a caller-built layout in a transient bar with a cleared background, faded in and out by
 * AlphaFadeAnimatorE.
 */
package app.chat.actions

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import sk.bradedor.btrfly.domain.models.StoryUserModel

class StorySnackbar(context:Context,parent:ViewGroup,content:ConstraintLayout,animator:AlphaFadeAnimatorE):BaseTransientBottomBar<StorySnackbar>(context,parent,content,animator) {
    companion object {
        const val DEFAULT_DURATION=LENGTH_LONG
    }
    init {
        view.background=null
    }
    /**
     * Callback contract for users of the story bar: one call on dismissal and one with the chosen
     * StoryUserModel. This class never calls it itself.
     */
    interface StoryListener {
        fun onDismiss()
        fun onStorySelected(storyUserModel: StoryUserModel)
    }
}
