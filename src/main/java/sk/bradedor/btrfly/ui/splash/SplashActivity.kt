/*
 * Decides where to send the user when the app opens. A splash is shown first, using the platform
 * splash API on Android 12 and later and BubbleShowCase2 on older versions. Drawing of the content
 * is held back through a pre-draw listener, and OnKillServiceService is started. An optional
 * "action" extra then picks the first call: SignedInAction signs out using ids and an error taken
 * from the intent, and every other case refreshes the user. The view model's events choose the
 * next screen, AuthActivity or MainActivity, and each handler finishes this activity.
 */
package sk.bradedor.btrfly.ui.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import app.observers.BaseActivity
import kotlinx.parcelize.Parcelize
import app.network.auth.ApiError
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.domain.services.OnKillServiceService
import sk.bradedor.btrfly.ui.auth.AuthActivity
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import splashscreen.BubbleShowCase2
import splashscreen.SplashScreenApi31
import splashscreen.SplashStart
import app.util.AppUtils
import app.viewmodel.MainViewModel

/**
 * [BaseActivity] that decides where to route the user after opening the app.
 */
class SplashActivity : BaseActivity(), ViewTreeObserver.OnPreDrawListener {

  companion object {
    const val NONE = 0
  }

  sealed class SplashAction : Parcelable {

    @Parcelize
    object SignedInAction : SplashAction()

    @Parcelize
    object ReloadAction : SplashAction()

    @Parcelize
    object ContinueAction : SplashAction()
  }

  override val viewModel: MainViewModel by lazy {
    ViewModelProvider(this).get(MainViewModel::class.java)
  }

  /**
   * This activity opts out of the default theme that BaseActivity applies.
   */
  override val isDefaultThemeEnabled: Boolean
    get() = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val screen: SplashStart = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      SplashScreenApi31(this)
    } else {
      BubbleShowCase2(this)
    }

    screen.start()

    val contentView = findViewById<View>(android.R.id.content)
    // While this listener is attached, onPreDraw returning false cancels each draw pass. The
    // content stays hidden until onStop removes the listener.
    contentView.viewTreeObserver.addOnPreDrawListener(this)

    val intentService = Intent(this, OnKillServiceService::class.java)
    startService(intentService)

    viewModel.apply {
      userLoaded.observe(this@SplashActivity) {
        val intent = Intent(applicationContext, AuthActivity::class.java)
        intent.putExtra("to_signup", it)
        startActivity(intent)
        finish()
      }

      verificationRequiredEvents.observe(this@SplashActivity) {
        goToAuth()
      }

      registeredEvents.observe(this@SplashActivity) {
        val home = Intent(this@SplashActivity, MainActivity::class.java)
        // The notification flag is passed on to MainActivity and defaults to false when absent.
        home.putExtra("go_to_settings_from_boost_expiration_notification",
            intent.getBooleanExtra("go_to_settings_from_boost_expiration_notification", false)
        )
        // The push message is null when the launching intent has no extras. Otherwise it is built
        // from all of them.
        home.putExtra(
            "push_message", intent?.extras?.let {
            PushMessageModel.from(it, this@SplashActivity)
            }
        )
        startActivity(home)
        finish()
      }

      refreshEvents.observe(this@SplashActivity) {
        AppUtils.startActivityWithExtras(this@SplashActivity, AuthActivity::class.java,
            if (intent.hasExtra("suspend")) arrayOf("suspend" to true) else emptyArray())
        finish()
      }

      messageEvents.observe(this@SplashActivity) {
        goToAuth(it)
      }
    }

    // A missing extra gives null, which takes the same refresh path as ReloadAction and
    // ContinueAction.
    val action: SplashAction? = intent?.getParcelableExtra("action")

    when (action) {
      is SplashAction.SignedInAction -> {
        viewModel.signOut(
            intent.getStringExtra("me_uuid"),
            intent.getStringExtra("me_fb_uid"),
            intent.getParcelableExtra<Parcelable>("api_error") as ApiError?
        )
      }
      SplashAction.ReloadAction -> {
        viewModel.refreshUser()
      }
      SplashAction.ContinueAction -> {
        viewModel.refreshUser()
      }
      null -> {
        viewModel.refreshUser()
      }
    }
  }

  /**
   * Returning false cancels the current frame, which keeps the splash on screen.
   */
  override fun onPreDraw(): Boolean {
    return false
  }

  override fun onStop() {
    val contentView = findViewById<View>(android.R.id.content)
    contentView.viewTreeObserver.removeOnPreDrawListener(this)
    super.onStop()
  }

  fun goToAuth(apiError: ApiError? = null) {
    val intent = Intent(applicationContext, AuthActivity::class.java)
    // With no error, the "auth_error" extra is stored as null.
    intent.putExtra("auth_error", apiError as? Parcelable)
    startActivity(intent)
    finish()
  }
}
