/*
 * Builds the settings screen from FragmentSettingsBinding and ties it to four view models: its own
 * BoostViewModel2 and the activity-scoped ThemeViewModel, DashboardViewModel and UserViewModel.
 * onViewCreated observes the boost and subscription LiveData through shared observer classes and
 * binds each row to a shared click listener class; each of these receives this fragment and a kind
 * number. All sign-out paths meet in UserActionListener: the logout row, a 1223 result for request
 * 1255 and RESULT_OK for request 1244 all register it on UserViewModel. Its invoke then restarts
 * the app through the splash for the user it receives.
 */
package sk.bradedor.btrfly.ui.dashboard.settings

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.auth.ViewChangeObserver
import app.chat.ChangeObserver
import app.chat.ChatStateObserver
import app.chat.NavigationObserver
import app.chat.UiStateObserver
import app.clicks.ChatClickListener
import app.clicks.MorePhotosClickListener
import app.clicks.ProfileActionClickListener
import app.dashboard.DashboardViewModel
import app.dashboard.SeenCountObserver
import app.observers.BaseFragment
import app.observers.ThemeViewModel
import app.dashboard.SetOnlineResultHandler
import app.usecase.SetOnlineUseCase
import app.ui.listeners.MixedFragmentClickListener
import app.ui.listeners.PhoneVerifyClickListener
import app.ui.listeners.ResendAndSettingsClickListener
import app.ui.observers.FragmentObserver
import app.util.lazyVibrator
import app.viewmodel.BoostViewModel2
import app.viewmodel.UserViewModel
import listeners.ClickListener
import sk.bradedor.btrfly.BtrflyApp
import sk.bradedor.btrfly.databinding.FragmentSettingsBinding
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.splash.SplashActivity
import sk.simpleoffice.btrfly.app.R

/**
 * Settings screen (the file is not named after the class: SettingsFragment.kt already holds
 * [SUPPORT_EMAIL]): membership and boost state, account actions and links out.
 */
class SettingsFragment : BaseFragment() {

    /**
     * Runs a fresh findViewById on every call; requireView throws before the view exists or after
     * it is destroyed.
     */
    fun findCachedViewById(id: Int): View = requireView().findViewById(id)

    /** Shared with the activity, which applies the theme overlay its state asks for. */
    @JvmField
    val themeViewModel: Lazy<ThemeViewModel> = activityViewModels()

    /**
     * Built with DashboardViewModel.Factory in the activity's store, so other fragments of the
     * activity share it; nothing creates it until the logout click reads value.
     */
    @JvmField
    val dashboardViewModel: Lazy<DashboardViewModel> = lazy {
        ViewModelProvider(requireActivity(), DashboardViewModel.Factory(application)).get(DashboardViewModel::class.java)
    }

    /**
     * Same activity scope and lazy creation as dashboardViewModel; it is created on the first
     * sign-out path that reads it.
     */
    @JvmField
    val userViewModel: Lazy<UserViewModel> = lazy {
        ViewModelProvider(requireActivity(), UserViewModel.Factory(application)).get(UserViewModel::class.java)
    }

    @JvmField
    val vibratorDelegate: Lazy<Vibrator> = lazyVibrator()

    /**
     * Scoped to this fragment, unlike the other view models, so its boost state lives only as long
     * as this fragment's store.
     */
    override val viewModel: BoostViewModel2 by viewModels()

    lateinit var progressDialog: Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSettingsBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentSettingsBinding.bind(view)
        // Created before any observer is registered, because the boostActive observer below
        // dismisses it.
        progressDialog = Dialog(requireContext()).apply { setContentView(R.layout.dialog_progress_transparent) }
        // Flags 0 ask for no extra package data; a null versionName leaves the text empty.
        binding.appVersion.text = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName

        // Each observer class gets this fragment and a kind number that picks its behaviour, the
        // way BlockedStateObserver switches on kind; the number has to match a case the class
        // handles.
        viewModel.activeSubscription.observe(viewLifecycleOwner, FragmentObserver(this, 1))
        viewModel.boostResponse.observe(viewLifecycleOwner, SeenCountObserver(this, 1))
        viewModel.boostProgress.observe(viewLifecycleOwner, ChatStateObserver(this, 3))
        viewModel.boostCount.observe(viewLifecycleOwner, UiStateObserver(this, 3))
        viewModel.boostMessage.observe(viewLifecycleOwner, ChangeObserver(this, 1))
        viewModel.boostErrors.observe(viewLifecycleOwner, NavigationObserver(this, 2))
        viewModel.boostStatusMessage.observe(viewLifecycleOwner, ViewChangeObserver(this, 4))
        // What StatusObserver's settings kind does: the boost taken (or not) ends the progress dialog
        viewModel.boostActive.observe(viewLifecycleOwner) { taken ->
            progressDialog.dismiss()
            // taken is nullable, so only an explicit true shows the message; false or null only
            // close the dialog.
            if (taken == true) showSnackbarMessage(getString(R.string.success_boost))
        }

        // The click listeners follow the same pattern: one shared class per behaviour, selected by
        // the kind number passed along with this fragment.
        binding.chooseSubscriptions.setOnClickListener(ChatClickListener(this, 2))
        binding.activeBoost.setOnClickListener(ProfileActionClickListener(this, 3))
        findCachedViewById(R.id.changePassword).setOnClickListener(ClickListener(this, 0))
        binding.titleAccount.setOnClickListener(PhoneVerifyClickListener(this, 1))
        binding.removeAccount.setOnClickListener(ResendAndSettingsClickListener(this, 2))
        binding.support.setOnClickListener(MixedFragmentClickListener(this, 2))
        binding.privacyAndPolicy.setOnClickListener(MorePhotosClickListener(this, 2))
        // What DispatchClickListener's settings kind does (its other kinds do not build): offline, then sign out
        binding.logout.setOnClickListener {
            // The offline update goes through the dashboard's SetOnlineUseCase with
            // SetOnlineResultHandler as its handler; the sign-out listener is registered right
            // after, in the same click.
            dashboardViewModel.value.setOnlineUseCase.execute(SetOnlineUseCase.Params(false), SetOnlineResultHandler)
            // suspended defaults to false, so a plain logout never shows the suspended notice on
            // the sign-in screen.
            userViewModel.value.setListener(UserActionListener(this))
        }
    }

    /** A deleted or suspended account leaves the app through the splash's sign-out. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For example, request 1255 returning RESULT_CANCELED, as after imageClickEvent closes the
        // delete-account activity, leaves the user signed in; any other request code is ignored.
        if ((requestCode == 1255 && resultCode == 1223) || (requestCode == 1244 && resultCode == Activity.RESULT_OK)) {
            // suspended is true only for request 1244; a deletion or suspension through request
            // 1255 passes false.
            userViewModel.value.setListener(UserActionListener(this, requestCode == 1244))
        }
    }

    /** Signs the loaded user out through the splash; a suspended account's sign-in screen says so. */
    class UserActionListener(private val fragment: SettingsFragment, private val suspended: Boolean = false) : (UserModel) -> Unit {
        /**
         * requireActivity throws if the fragment is detached when the user arrives; the cast
         * assumes that the application class is BtrflyApp.
         */
        override fun invoke(user: UserModel) {
            (fragment.requireActivity().application as BtrflyApp)
                .startSplash(SplashActivity.SplashAction.SignedInAction, user.id, user.fbUid, suspended = suspended)
        }
    }

    companion object {
        const val CLINIT = 0
        const val INITIAL_STATE = 0
        const val INIT_MARKER = 0
    }
}
