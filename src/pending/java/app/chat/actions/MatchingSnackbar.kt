package app.chat.actions

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.observers.BaseActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import sk.bradedor.btrfly.domain.models.PushMessageModel

/**
 * Fades in with AlphaFadeAnimatorD, whose fadeOut does nothing, so the content never fades on
 * dismissal.
 */
class MatchingSnackbar(activity:BaseActivity, group: ViewGroup, layout: ConstraintLayout, animator: AlphaFadeAnimatorD, matching: PushMessageModel.Matching):BaseTransientBottomBar<MatchingSnackbar>(activity,group,layout,animator) {

    init {
        // The delegate is local and never read, so the view model is never created here.
        val vm by lazy(
            ThirdActivityViewModelInitializer(activity)
        )
        view.background=null
        // The listener receives the matching model along with this snackbar.
        layout.setOnClickListener(MatchingClickListener(this, matching))
    }
    companion object {
        const val DEFAULT_DURATION=LENGTH_LONG
    }
}
