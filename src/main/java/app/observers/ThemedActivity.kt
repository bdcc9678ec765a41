/*
 * Base activity that keeps its theme overlay in step with a ThemeViewModel and ties app-version
 * observers to the resume/pause cycle. onApplyThemeResource records the overlay it applies, and
 * applyThemeIfChanged, called from onCreate's theme observer and from onResume, recreates on a
 * mismatch. Shell observers are added in onResume and removed in onPause, so each resume holds one
 * set.
 */
package app.observers

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import livedata.observeWith
import app.viewmodel.AppVersionViewModel
import app.viewmodel.ShellActivityObserver
import sk.bradedor.btrfly.core.ui.tooltip.BubbleShowCase
import sk.bradedor.btrfly.ui.splash.SplashActivity
import sk.simpleoffice.btrfly.app.R

abstract class ThemedActivity : AppCompatActivity() {

    val useDefaultTheme: Boolean = true

    private val themeModel by lazy { ViewModelProvider(this).get(ThemeViewModel::class.java) }

    val shellViewModel: AppVersionViewModel by viewModels()

    /**
     * Open, so a subclass returning false makes the theme code apply R.style.Overlay and skip the
     * recreate check.
     */
    open val isDefaultThemeEnabled: Boolean
        get() = useDefaultTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeModel.state.observeWith(this, Observer {
            applyThemeIfChanged()
        })
    }

    override fun onResume() {
        applyThemeIfChanged()
        // Splash screens skip the version observers and the version load entirely.
        if (this !is SplashActivity) {
            with(shellViewModel) {
                isLoading.observeWith(this@ThemedActivity, ActivityEventObserver(this@ThemedActivity, 0))
                version.observeWith(this@ThemedActivity, ShellActivityObserver(this@ThemedActivity, this@with))
                repository.loadAppVersion(this@ThemedActivity)
            }
        }
        super.onResume()
    }

    // Recreates the activity when the resolved theme differs from the one already applied.
    fun applyThemeIfChanged() {
        if (isDefaultThemeEnabled) {
            val newThemeRes = themeModel.getOverlayStyle()
            val applied = themeModel.overlayStyle
            // A null applied style means no overlay has been recorded yet, so there is no
            // recreate; with A applied and the model now giving B, B is stored, applied and the
            // activity recreated.
            if (applied != null && newThemeRes != applied) {
                val themeRes = themeModel.getOverlayStyle()
                themeModel.overlayStyle = themeRes
                theme.applyStyle(themeRes, true)
                recreate()
            }
        }
    }

    final override fun onPause() {
        with(shellViewModel) {
            version.removeObservers(this@ThemedActivity)
            isLoading.removeObservers(this@ThemedActivity)
        }
        super.onPause()
    }

    final override fun onApplyThemeResource(theme: Resources.Theme?, resid: Int, first: Boolean) {
        super.onApplyThemeResource(theme, resid, first)

        if (isDefaultThemeEnabled) {
            // Storing the overlay here gives applyThemeIfChanged its baseline, so it can tell a
            // real change from the style already in use.
            themeModel.getOverlayStyle().also {
                themeModel.overlayStyle = it
                getTheme().applyStyle(it, true)
            }
        } else {
            getTheme().applyStyle(R.style.Overlay, true)
        }
    }

    final override fun onBackPressed() {
        try {
            // If this layout is present, its tag's overlay is removed from the activity root and
            // the press is consumed; any throw, such as a failed cast or a cleared activity
            // reference, falls through to the default handling.
            findViewById<RelativeLayout>(731)?.run {
                val overLay = tag as BubbleShowCase
                val activity = overLay.activityRef.get() as Activity
                val rootOf = BubbleShowCase.rootViewOf(activity)
                rootOf.removeView(overLay.overlayView)
                overLay.overlayView = null
                return
            }
        } catch (th: Throwable) {
            // ignored; falls back to the default back handling
        }
        super.onBackPressed()
    }
}
