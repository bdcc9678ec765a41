package app.chat.actions

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.observers.BaseActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import sk.bradedor.btrfly.domain.models.PushMessageModel

/**
 * Fades in with AlphaFadeAnimatorC, whose fadeOut does nothing, so the content never fades on
 * dismissal.
 */
class BoostSnackbar(activity:BaseActivity, group: ViewGroup, layout: ConstraintLayout, animator: AlphaFadeAnimatorC, boost: PushMessageModel.Boost):BaseTransientBottomBar<BoostSnackbar>(activity,group,layout,animator) {

    init {
        // The delegate is local and never read, so the view model is never created here.
        val vm by lazy(
            SecondActivityViewModelInitializer(activity)
        )

        view.background=null
        // The click listener receives this snackbar so it can act on the bar itself.
        layout.setOnClickListener(BoostClickListener(this, 0))
    }
    companion object {
        const val DEFAULT_DURATION=LENGTH_LONG
    }
}
