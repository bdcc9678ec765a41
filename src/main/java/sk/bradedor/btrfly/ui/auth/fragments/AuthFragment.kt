/*
 * Runs the first screen of sign-in. Email goes to the e-mail login screen and phone goes to
 * ActionClickListener. Google and Facebook first sign out of Facebook and Firebase, then launch
 * FirebaseUI through an activity-result launcher and record the provider in accountType.
 * SocialSignInViewModel drives what follows: each LiveData result goes to a small listener object
 * that navigates, asks for permissions, launches unsuspending or shows the error. The launchers
 * are registered as property initialisers because registerForActivityResult must run before the
 * fragment is started.
 */
package sk.bradedor.btrfly.ui.auth.fragments

import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.auth.SocialSignInViewModel
import app.network.auth.ApiError
import app.observers.BaseFragment
import app.ui.listeners.AuthErrorHandler
import app.ui.listeners.AuthGoogleSignInResult
import app.ui.listeners.AuthPermissionCheck
import app.ui.listeners.AuthSignUpStepNavigate
import app.ui.listeners.AuthUnsuspendLaunch
import app.ui.listeners.AuthUserModelHandler
import app.ui.listeners.BottomInsetsListener
import app.ui.listeners.FacebookSignInResultListener
import app.ui.listeners.TopInsetsListener
import app.viewmodel.SignUpViewModel
import com.facebook.login.LoginManager
import com.firebase.ui.auth.AuthUI
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.firebase.auth.FirebaseAuth
import sk.bradedor.btrfly.domain.models.AccountType
import sk.bradedor.btrfly.ui.auth.AuthActivity
import listeners2.ActionClickListener
import sk.simpleoffice.btrfly.app.R
import app.util.lazyVibrator
import sk.bradedor.btrfly.ui.auth.fragments.signup.click

/**
 * Start screen of the sign-in flow (start destination of AuthActivity's graph): the user picks how
 * to sign in.
 */
class AuthFragment : BaseFragment() {

    companion object {
        const val NO_VALUE = 0
        const val INITIAL_STATE = 0
    }

    /**
     * The sign-up view model of AuthActivity, shared with the sign-up steps.
     */
    @JvmField
    val viewModelDelegate: Lazy<SignUpViewModel> = activityViewModels()

    /** Drives the Google and Facebook sign-in once FirebaseUI is back. */
    override val viewModel: SocialSignInViewModel by viewModels()

    /** The provider of the sign-in started last; set by the Google and Facebook buttons. */
    @JvmField
    var accountType: AccountType = AccountType.GOOGLE

    @JvmField
    val googleSignInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FacebookSignInResultListener(this))

    @JvmField
    val facebookSignInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FacebookSignInResultListener(this))

    /** Asked for before the Facebook profile is fetched (AuthPermissionCheck); none is needed so far. */
    val permissions = arrayOf<String>()

    /**
     * The permission result itself is not read: whatever the user grants, AuthPermissionCheck runs
     * next.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { AuthPermissionCheck(this)(Unit) }

    /** A restored account signs in again with the provider it used. */
    val unsuspendLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any other result, such as a cancel, leaves the user on this screen without signing
            // in.
            if (it.resultCode == android.app.Activity.RESULT_OK) viewModel.signIn(accountType)
        }

    /**
     * Lazy, so the vibrator service is fetched only at the first click.
     */
    @JvmField
    val vibratorDelegate: Lazy<Vibrator> = lazyVibrator()

    @JvmField
    val vibrator: Lazy<Vibrator> = vibratorDelegate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here, because the fragment manager adds the returned view to the container.
        val root = inflater.inflate(R.layout.fragment_auth, container, false)
        // The logo keeps clear of the status bar and the info text of the navigation bar.
        root.findViewById<View>(R.id.logo_iv).setOnApplyWindowInsetsListener(TopInsetsListener())
        root.findViewById<View>(R.id.info_tv).setOnApplyWindowInsetsListener(BottomInsetsListener())
        root.findViewById<View>(R.id.phone).setOnClickListener(ActionClickListener(this, 1))
        // listeners2.DispatchClickListener (kind 1) does the same, but waits in src/pending for the
        // delete-account screens its other kinds cast to.
        root.findViewById<View>(R.id.email).setOnClickListener {
            vibrate()
            findNavController().navigate(R.id.action_authFragment_to_loginWithEmailFragment)
        }
        // app.ui.listeners.AuthFragmentClickListener (kind 0) and MultiActionClickListener (kind 0)
        // do the same, but wait in src/pending for the story editor and messages members their
        // other kinds call.
        root.findViewById<View>(R.id.google).setOnClickListener { signInWithGoogle() }
        root.findViewById<View>(R.id.facebook).setOnClickListener { signInWithFacebook() }
        // The observers are tied to viewLifecycleOwner, so they stop with the view and are not
        // stacked again when the view is recreated. The main screen opens only when the host is
        // AuthActivity.
        viewModel.registeredEvent.observe(viewLifecycleOwner, Observer { (requireActivity() as? AuthActivity)?.openMainScreen() })
        // A null user is ignored, so only a loaded user reaches AuthUserModelHandler.
        viewModel.userLiveData.observe(viewLifecycleOwner, Observer { it?.let(AuthUserModelHandler(this)) })
        viewModel.signUpCacheLive.observe(viewLifecycleOwner, Observer(AuthSignUpStepNavigate(this)))
        // The event's value is not passed on; each of these three handlers is invoked with Unit.
        viewModel.suspendedEvent.observe(viewLifecycleOwner, Observer { AuthUnsuspendLaunch(this)(Unit) })
        viewModel.googleNavigation.observe(viewLifecycleOwner, Observer { AuthGoogleSignInResult(this)(Unit) })
        viewModel.facebookNavigation.observe(viewLifecycleOwner, Observer { AuthPermissionCheck(this)(Unit) })
        viewModel.errorLive.observe(viewLifecycleOwner, Observer(AuthErrorHandler(this)))
        // The error the splash signed the user out with (SplashActivity.goToAuth)
        if (savedInstanceState == null) {
            // From API 33 the typed getParcelableExtra is used; older versions have only the
            // untyped call.
            val error = if (Build.VERSION.SDK_INT >= 33) {
                requireActivity().intent.getParcelableExtra("auth_error", ApiError::class.java)
            } else {
                @Suppress("DEPRECATION")
                requireActivity().intent.getParcelableExtra<ApiError>("auth_error")
            }
            // Shown through the same AuthErrorHandler as errors coming from the view model.
            if (error != null) AuthErrorHandler(this)(error)
        }
        return root
    }

    private fun vibrate() = vibrator.value.click()

    /**
     * FirebaseUI's Google sign-in, asking also for the birthday and gender scopes and a server auth
     * code (the People API reads them for a new account); earlier sessions are signed out first.
     */
    fun signInWithGoogle() {
        vibrate()
        LoginManager.getInstance().logOut()
        FirebaseAuth.getInstance().signOut()
        // DEFAULT_SIGN_IN supplies the basic profile, and requestEmail adds the address.
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(
                Scope("https://www.googleapis.com/auth/user.birthday.read"),
                Scope("https://www.googleapis.com/auth/user.gender.read")
            )
            .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
        val providers = listOf(AuthUI.IdpConfig.GoogleBuilder().setSignInOptions(signInOptions).build())
        // Smart Lock is turned off, so FirebaseUI neither saves nor offers stored credentials.
        googleSignInLauncher.launch(
            AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(providers).setIsSmartLockEnabled(false).build()
        )
        // The result arrives after this line has run, so the launcher callbacks and
        // unsuspendLauncher see the provider that was just chosen.
        accountType = AccountType.GOOGLE
    }

    /** FirebaseUI's Facebook sign-in with the e-mail and public profile permissions. */
    fun signInWithFacebook() {
        vibrate()
        LoginManager.getInstance().logOut()
        FirebaseAuth.getInstance().signOut()
        val providers = listOf(AuthUI.IdpConfig.FacebookBuilder().setPermissions(listOf("email", "public_profile")).build())
        // The two-argument form turns off both credential saving and the hint selector.
        facebookSignInLauncher.launch(
            AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(providers).setIsSmartLockEnabled(false, false).build()
        )
        accountType = AccountType.FACEBOOK
    }
}
