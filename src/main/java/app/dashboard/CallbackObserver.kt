/*
 * Observer whose tag picks the reaction. Tag 0 restarts the splash for the MainActivity target
 * with the emitted user's id and fbUid, and any other tag sends the UserDetailFragment target
 * back.
 */
package app.dashboard

import androidx.lifecycle.Observer
import sk.bradedor.btrfly.BtrflyApp
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.splash.SplashActivity
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment

class CallbackObserver(
    private val target: Any,
    private val tag: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (tag) {
            0 -> {
                // Tag 0 needs a MainActivity target and a UserModel value, and these casts throw
                // otherwise.
                var self = target as MainActivity
                var user = t as UserModel
                (self.application as BtrflyApp).startSplash(
                    SplashActivity.SplashAction.SignedInAction,
                    id = user.id,
                    fbUid = user.fbUid
                )
            }
            else -> {
                var self = target as UserDetailFragment
                self.activity?.onBackPressed()
            }
        }
    }
}
