/*
 * A no-argument callback that finishes the given ChangePasswordActivity.
 */
package sk.bradedor.btrfly.ui.dashboard.settings

class ChangePasswordFinisher(private val activity: ChangePasswordActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
