/*
 * Base activity that lays a subscription-dependent overlay on top of its theme and, unless
 * needCheckVersion is turned off, starts the app only after a version check passes. The overlay is
 * applied whenever the platform applies the theme resource. It is checked again on resume and
 * whenever the view model's checkTheme event fires; a changed overlay is reapplied and the
 * activity is recreated. The two Context extensions resolve a theme attribute to a color or
 * drawable.
 */
package sk.bradedor.btrfly.core.arch

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.ui.tooltip.BubbleShowCase
import sk.bradedor.btrfly.presentation.VersioningViewModel

abstract class ThemedActivity : AppCompatActivity() {

    /**
     * Overriding this to false pins the plain R.style.Overlay and turns off change checks.
     */
    internal open val activeTheme = true

    protected var needCheckVersion = true

    /**
     * Cleared by initApp, so a later positive version result does not run initApp again.
     */
    private var needInitApp = true

    internal val viewModelTheme: ThemeViewModel by lazy {
        ViewModelProviders.of(this).get(ThemeViewModel::class.java)
    }

    private val viewModelVersioning: VersioningViewModel by lazy {
        ViewModelProviders.of(this).get(VersioningViewModel::class.java)
    }

    override fun onApplyThemeResource(theme: Resources.Theme?, resid: Int, first: Boolean) {
        super.onApplyThemeResource(theme, resid, first)

        if (activeTheme) {
            // Going through getThemeOverlayRes also records this overlay as the baseline for later
            // change checks.
            applyThemeOverlay()
        } else {
            applyThemeOverlay(R.style.Overlay)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reobserve(viewModelTheme.checkTheme, this, Observer { checkThemeOverlayChanges() })
        if (needCheckVersion) {
            viewModelVersioning.watchVersion(this) {
                // A failed version check closes the whole task; a passed one runs initApp at most
                // once.
                if (it) {
                    if (needInitApp) {
                        initApp()
                    }
                } else {
                    finishAndRemoveTask()
                }
            }
        } else {
            initApp()
        }
    }

    override fun onPause() {
        // Version listening runs only while the activity is in front: onResume starts it again
        // when needCheckVersion is set.
        viewModelVersioning.stopWatchVersion(this)
        super.onPause()
    }

    override fun onResume() {
        // Picks up subscription changes that happened while the activity was in the background.
        checkThemeOverlayChanges()
        if (needCheckVersion) {
            viewModelVersioning.listenVersion(this)
        }
        super.onResume()
    }

    protected open fun initApp() {
        needInitApp = false
    }

    internal fun checkThemeOverlayChanges() {
        if (activeTheme && viewModelTheme.wasThemeChanged()) {
            // Applying first records the new overlay as the baseline, so the check does not fire
            // again after recreate.
            applyThemeOverlay()
            recreate()
        }
    }

    private fun applyThemeOverlay() = applyThemeOverlay(viewModelTheme.getThemeOverlayRes())

    private fun applyThemeOverlay(themeRes: Int) {
        theme.applyStyle(themeRes, true)
    }

    override fun onBackPressed() {
        try {
            // When a view with this id exists, its tag is treated as a BubbleShowCase and back
            // ends that sequence instead of leaving. Any failure, such as a different tag type,
            // falls back to normal back handling.
            val background = findViewById<RelativeLayout>(731)
            if (background != null) {
                (background.tag as BubbleShowCase).finishSequence()
            } else {
                super.onBackPressed()
            }
        } catch (t: Throwable) {
            super.onBackPressed()
        }
    }
}

/**
 * Resolves the attribute, following references, and returns the color of the resource it finally
 * points to.
 */
fun Context.getThemeColor(attribute: Int): Int {
    TypedValue().also {
        theme.resolveAttribute(
            attribute,
            it,
            true
        )

        return ContextCompat.getColor(this, it.resourceId)
    }
}

/**
 * Same resolution as getThemeColor, returning the drawable of the resolved resource.
 */
fun Context.getThemeDrawable(attribute: Int): Drawable? {
    TypedValue().also {
        theme.resolveAttribute(
            attribute,
            it,
            true
        )

        return ContextCompat.getDrawable(this, it.resourceId)
    }
}
