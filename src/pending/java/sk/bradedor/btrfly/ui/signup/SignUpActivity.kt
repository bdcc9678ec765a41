/*
 * Hosts the sign-up screen. It sets up the toolbar with an up button and no title, then shows
 * MyProfileFragment in contentContainer with the user model and preload flag from the launching
 * intent. When the preload flag is set, it also shows a dialog with the invalid profile image
 * message.
 */
package sk.bradedor.btrfly.ui.signup

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.callbacks.onShow
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.arch.BaseActivity
import sk.bradedor.btrfly.core.arch.getThemeColor
import sk.bradedor.btrfly.core.ui.tooltip.BubbleShowCase
import sk.bradedor.btrfly.domain.models.FacebookUserModel
import sk.bradedor.btrfly.presentation.SignUpViewModel
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment

class SignUpActivity : BaseActivity() {

    override val activeTheme = false
    /**
     * Built on first access and kept by ViewModelProviders for this activity.
     */
    override val viewModel: SignUpViewModel by lazy {
        ViewModelProviders.of(this).get(SignUpViewModel::class.java)
    }

    companion object {
        const val PRELOAD_PROFILE = "preload_profile"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)

        BubbleShowCase.unregisterBubbleShowCaseInPreferences(this, "interest_tooltip")

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // Null when the intent carries no user extra; it is passed on unchanged.
        val userModel: FacebookUserModel? = intent.getParcelableExtra("user")
        // Defaults to false, so the dialog below appears only when the launcher sets this extra.
        val preloadProfile = intent.getBooleanExtra(PRELOAD_PROFILE, false)

        MyProfileFragment.show(
            supportFragmentManager,
            R.id.contentContainer,
            false,
            preloadProfile,
            userModel
        )

        if (preloadProfile) {
            MaterialDialog(this)
                .message(R.string.invalid_profile_image)
                .positiveButton(R.string.ok_button) {

                }
                .onShow {
                    // Recolors the positive button text to the theme's new_black_color attribute
                    // once the dialog is shown.
                    it.getActionButton(WhichButton.POSITIVE).updateTextColor(getThemeColor(R.attr.new_black_color))
                }
                .show()
        }
    }

}
