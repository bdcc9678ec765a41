package sk.bradedor.btrfly.ui.userdetail

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import app.observers.BaseActivity
import app.observers.PushNotificationViewModel
import viewmodel.ProfileDetailsViewModel
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment
import sk.simpleoffice.btrfly.app.R

class EditUserActivity : BaseActivity() {

    private val viewModel by viewModels<ProfileDetailsViewModel>()


    /**
     * Hands the shared profile view model to the base activity, which expects the
     * push-notification type.
     */
    override fun getViewModel(): PushNotificationViewModel? = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(false)

        supportFragmentManager.commit {
            replace(R.id.contentContainer, MyProfileFragment().apply {
                // The fragment receives an explicit null for "facebook_photos", so it opens with
                // no imported photos to show.
                arguments = Bundle().apply { putParcelable("facebook_photos", null) }
            })
        }
    }
}
