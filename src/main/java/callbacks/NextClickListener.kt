package callbacks

import android.content.Intent
import android.view.View
import sk.bradedor.btrfly.ui.auth.AuthActivity
import sk.bradedor.btrfly.ui.onboarding.OnBoardingActivity

/**
 * The "next" button of the onboarding intro: kind 1 (its only kind) opens sign-in and finishes the
 * intro, so Back does not return to it (as app.ui.callbacks.NavigationClickListener's kind 1).
 */
class NextClickListener(private val activity: OnBoardingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1) {
            activity.startActivity(Intent(activity, AuthActivity::class.java))
            activity.finish()
        }
    }
}
