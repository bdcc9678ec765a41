/*
 * Hosts the auth screens in a navigation host and routes the launch intent. A user model under
 * "to_signup" resumes sign-up in the shared SignUpViewModel. If that extra holds no model, the
 * view model reloads cached sign-up state instead. A "suspend" extra shows a confirmation dialog.
 * The view model's step-cache and user events are then observed to drive navigation, and
 * openMainScreen hands over to MainActivity.
 */
package sk.bradedor.btrfly.ui.auth

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import authflow.DestinationChangedListener
import ui.authflow.ProfilePhotoNavigationAction
import ui.authflow.SignUpNavigationAction
import app.observers.ThemedActivity
import com.afollestad.materialdialogs.MaterialDialog
import sk.bradedor.btrfly.databinding.ActivityAuthBinding
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R
import app.viewmodel.SignUpViewModel

class AuthActivity : ThemedActivity() {

    /**
     * Built through ViewModelLazy from the activity's own store, a saved-state factory and the
     * default creation extras, so it is created on first access and kept in that store.
     */
    private val viewModel: SignUpViewModel by ViewModelLazy(
        SignUpViewModel::class,
        ViewModelStoreProvider(this),
        { SavedStateViewModelFactory(application, this, null) },
        CreationExtrasProvider(this)
    )
    lateinit var binding: ActivityAuthBinding
    lateinit var navController: NavController

    override val isDefaultThemeEnabled: Boolean
        get() = false

    /**
     * The from_sign_in flag tells MainActivity where it came from, and finish removes this
     * activity so back does not return to the auth flow.
     */
    fun openMainScreen() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("from_sign_in", true)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setContentView must run first so the fragment exists; the cast fails if contentContainer
        // is missing or is not a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        navController = navHostFragment.navController
        navController.addOnDestinationChangedListener(DestinationChangedListener(this))

        if (intent.hasExtra("to_signup")) {
            // The typed getParcelableExtra overload exists only from API 33; older versions fall
            // back to the deprecated untyped one.
            val user = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("to_signup", UserModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<UserModel>("to_signup")
            }
            // Continue with the passed user, otherwise fall back to the cached sign-up state
            if (user != null) {
                viewModel.onUserLoaded(user)
            } else {
                viewModel.loadSignUpCache()
            }
        }
        // The dialog has only an OK button with no callback, so dismissing it leaves the user on
        // the auth flow.
        if (intent.hasExtra("suspend")) {
            MaterialDialog(this).apply {
                title(R.string.successfully_suspended_title)
                message(R.string.successfully_suspended_info)
                positiveButton(R.string.ok_button)

                show()
            }
        }
        // Both observers are bound to this activity's lifecycle, so they stop receiving events
        // once it is destroyed.
        viewModel.stepsCacheEvents.observe(this, FunctionObserver(SignUpNavigationAction(this)))
        viewModel.userEvents.observe(this, FunctionObserver(ProfilePhotoNavigationAction(this)))
    }
}
