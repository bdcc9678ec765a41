/*
 * Hosts MyProfileFragment as a profile editor below a toolbar whose Save action is shown only
 * while the ProfileDetailsViewModel reports unsaved changes. Each dirtyState change rebuilds the
 * options menu, and the rebuild reads the current value. Save calls saveUser on the same instance
 * that BaseActivity gets as viewModel.
 */
package sk.bradedor.btrfly.ui.userdetail

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import app.observers.BaseActivity
import app.observers.PushNotificationViewModel
import app.viewmodel.ProfileDetailsViewModel
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment
import sk.simpleoffice.btrfly.app.R

class EditUserActivity : BaseActivity() {

    private val profileViewModel by viewModels<ProfileDetailsViewModel>()


    /**
     * Returns the ProfileDetailsViewModel, so BaseActivity and this activity share one instance.
     */
    override val viewModel: PushNotificationViewModel get() = profileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(false)

        // Save shows while the form differs from the saved profile.
        profileViewModel.dirtyState.observe(this) { invalidateOptionsMenu() }

        supportFragmentManager.commit {
            replace(R.id.contentContainer, MyProfileFragment().apply {
                arguments = Bundle().apply { putParcelable("facebook_photos", null) }
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.save, Menu.NONE, R.string.profile_save)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Save is shown only when the value is exactly true; false or a not-yet-set null hides it.
        menu.findItem(R.id.save).isVisible = profileViewModel.dirtyState.value == true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            profileViewModel.saveUser()
            return true
        }
        // Up closes the screen without calling saveUser, so pending edits are not written.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
