/*
 * Checks whether AuthActivity shows the versioning dialog for a given version document.
 * dialogShownFor writes the Firestore document, sets up the activity, drains the main looper and
 * then looks up the fragment by its tag. With installed code 1, a minimum of 2 forces the dialog,
 * and a minimum and version of 1 shows none. Version 2 with minimum 1 is an optional update, shown
 * here because the stored offer date is a year old.
 */
package app.dashboard

import android.os.Looper
import androidx.preference.PreferenceManager
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import sk.bradedor.btrfly.ui.auth.AuthActivity

/** The version check every themed screen runs on resume (the installed version code is 1). */
@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {

    private fun dialogShownFor(minVersionCode: Long, versionCode: Long): Boolean {
        // version_code and min_version_code are written as Long values.
        FirebaseFirestore.getInstance().collection("App_versions_prod").document("android").set(
            mapOf("platform" to "Android", "version" to "2.0", "version_code" to versionCode, "min_version_code" to minVersionCode)
        )
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        // Idling runs the queued main-thread work, so the version check and any fragment
        // transaction finish before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("VersioningFragmentTAG") is VersioningDialogFragment
    }

    @Test
    fun versionBelowTheMinimumMustUpdate() = assertTrue(dialogShownFor(minVersionCode = 2, versionCode = 2))

    @Test
    fun currentVersionGetsNoDialog() = assertFalse(dialogShownFor(minVersionCode = 1, versionCode = 1))

    /** The optional update (version 2) was last offered a year ago: it is offered again. */
    @Test
    fun optionalUpdateOfferedAgainAfterAYear() {
        // commit writes synchronously, so the date and previous version are stored before the
        // activity reads them. The date is stored in the ISO yyyy-MM-dd form that
        // LocalDate.toString produces.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("versionFragmentAppearanceDate", LocalDate.now().minusYears(1).toString())
            .putLong("previous_app_version", 2L)
            .commit()
        assertTrue(dialogShownFor(minVersionCode = 1, versionCode = 2))
    }
}
