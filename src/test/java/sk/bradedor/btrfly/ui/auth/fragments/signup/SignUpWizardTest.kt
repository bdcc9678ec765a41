/*
 * Drives the sign-up wizard on Robolectric against AppHost's replacement server and checks what
 * the server ends up holding. Each flow seeds the user's state with `host.seed`, then `openSignUp`
 * follows the splash's routing into `AuthActivity`. `at` waits for a step, `click` taps a view and
 * drains the main looper, and the wizard then moves step by step. `pickPhoto` and `crop` drive the
 * photo picker and the crop dialog. `viewModels` reads the activity's `SignUpViewModel`, so a test
 * can check the wizard's state without the server.
 */
package sk.bradedor.btrfly.ui.auth.fragments.signup

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.location.Address
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.util4.BitmapStorage
import com.google.android.gms.location.LocationServices
import com.google.android.material.chip.ChipGroup
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import com.yalantis.ucrop.view.UCropView
import java.io.File
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sk.bradedor.btrfly.ui.auth.AuthActivity
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.onboarding.OnBoardingActivity
import sk.bradedor.btrfly.ui.signup.principles.PrinciplesActivity
import sk.simpleoffice.btrfly.app.R
import start.AppHost
import start.find
import start.route
import start.waitFor

/** The sign-up wizard of a signed-in unregistered user, as the splash routes it, on the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SignUpWizardTest {

    /**
     * JUnit 4 creates a new instance for each test method, so every test gets its own AppHost, and
     * `stop` tears it down afterwards.
     */
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** The launcher: the splash routes the user whom the server holds unregistered to the sign-up ("to_signup"). */
    private fun openSignUp(): AuthActivity {
        host.launch()
        // `route` returns the intent the splash chose. The asserts require it to name AuthActivity
        // and carry the "to_signup" extra before the activity is started.
        val next = host.route()
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
        assertTrue(next.hasExtra("to_signup"))
        return host.start(next) as AuthActivity
    }

    /**
     * Both conditions are needed. The destination id changes on navigation, but the fragment's
     * view with the button can appear later. Steps whose button is not `nextButton`, such as the
     * language level step, pass their own id.
     */
    private fun AuthActivity.at(destination: Int, button: Int = R.id.nextButton) = waitFor("step ${resources.getResourceEntryName(destination)}") {
        navController.currentDestination?.id == destination && findViewById<View>(button) != null
    }

    /**
     * Idling the main looper runs posted work, such as navigation and listeners, so the next check
     * sees its result.
     */
    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun wizardCreatesTheProfileAndOpensThePrinciples() {
        // The seed must come before `openSignUp`, because the splash routes by the status the
        // server holds.
        host.seed("unregistered")
        // The interests step later waits for exactly five chips, the same count as this record's
        // hobbies.
        host.server.store().addUser("other", "other@example.com", JsonParser.parseString(
            """{"name": "Ema", "birth_date": "1990-01-01", "location": {"type": "Point", "coordinates": [17.1, 48.1]},
               "hobbies": [{"name": "Hiking"}, {"name": "Chess"}, {"name": "Jazz"}, {"name": "Yoga"}, {"name": "Cooking"}]}"""
        ).asJsonObject)
        val auth = openSignUp()

        auth.at(R.id.nameFragment)
        // Before a name is typed, the next button is disabled.
        assertFalse("an empty name is refused", auth.findViewById<View>(R.id.nextButton).isEnabled)
        auth.findViewById<EditText>(R.id.etName).setText("Jana")
        auth.click(R.id.nextButton)

        auth.at(R.id.chooseGenderFragment)
        assertFalse("no gender is refused", auth.findViewById<View>(R.id.nextButton).isEnabled)
        auth.click(R.id.nonBinaryButton)
        auth.click(R.id.nextButton)
        auth.at(R.id.showUsersThatAreInterestedForGenderFragment)
        auth.click(R.id.femaleButton)
        auth.click(R.id.nextButton)
        auth.at(R.id.lookingForFragment)
        auth.click(R.id.bothButton)
        auth.click(R.id.nextButton)

        auth.at(R.id.enterDateFragment)
        // The picker still shows today's date, which is under age. The step shows the range error
        // and stays on the date destination.
        auth.click(R.id.nextButton) // today: under age
        assertEquals(auth.getString(R.string.signup_enter_date_out_of_range), auth.findViewById<TextView>(R.id.tvError).text.toString())
        assertEquals(R.id.enterDateFragment, auth.navController.currentDestination!!.id)
        // DatePicker months are zero-based, so (1995, 3, 2) is 2 April 1995, which the profile
        // assert below reads as "1995-04-02".
        auth.findViewById<DatePicker>(R.id.etDate).updateDate(1995, 3, 2)
        auth.click(R.id.nextButton)

        auth.at(R.id.pickInterestsFragment)
        val interests = auth.findViewById<ChipGroup>(R.id.cgInterests)
        waitFor("hobbies from the server") { interests.childCount == 5 }
        (0..3).forEach { interests.getChildAt(it).performClick() }
        auth.click(R.id.nextButton)

        auth.at(R.id.pickLanguagesFragment)
        auth.findViewById<ChipGroup>(R.id.cgLanguages).getChildAt(2).performClick() // Slovak
        auth.click(R.id.nextButton)
        auth.at(R.id.setLanguageLevelFragment, R.id.buttonContinue)
        val levels = auth.findViewById<RecyclerView>(R.id.languages)
        waitFor("language rows") { levels.childCount == 1 }
        // A progress of 2 is stored as level 2 for the "sk" language in the profile.
        levels.getChildAt(0).findViewById<SeekBar>(R.id.languageLevel).progress = 2
        auth.click(R.id.buttonContinue)

        auth.at(R.id.setProfilePhotoFragment)
        // The blank file is an undrawn 40x40 bitmap saved as JPEG. The face file is white with a
        // 16x20 rectangle drawn in the default paint, and the crop dialog accepts it.
        val blank = File(auth.cacheDir, "blank.jpg")
        blank.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val photo = File(auth.cacheDir, "me.jpg")
        val face = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        Canvas(face).drawRect(12f, 10f, 28f, 30f, Paint())
        photo.outputStream().use { face.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        assertFalse("a photo is required", auth.findViewById<View>(R.id.nextButton).isEnabled)
        // a picture without a face: the crop dialog asks for one and nothing is uploaded
        val refused = auth.pickPhoto(R.id.fab, blank)
        val faceRequired = auth.getString(R.string.user_photo_with_face_required)
        waitFor("the face required message") { find(refused.window!!.decorView) { it is TextView && it.text == faceRequired } != null }
        refused.findViewById<View>(R.id.ivClose).performClick()
        // A refused crop leaves `avatarData` null.
        assertEquals(null, auth.viewModels().avatarData.value)
        auth.pickPhoto(R.id.fab, photo)
        waitFor("the avatar upload") { auth.viewModels().avatarData.value != null }
        assertTrue(auth.findViewById<ImageView>(R.id.imageView4).drawable != null)
        val avatar = BitmapStorage.loadBitmap(auth, auth.viewModels().avatarData.value!!.uri!!)!!
        // The source is 40x40, and a 3:4 crop that keeps the full height gives a width of 40 * 3 /
        // 4 = 30.
        assertEquals("cropped to 3:4", listOf(30, 40), listOf(avatar.width, avatar.height))
        auth.click(R.id.nextButton)
        auth.at(R.id.setMorePhotosFragment)
        auth.pickPhoto(R.id.photo1, photo)
        waitFor("the first photo") { auth.viewModels().profileImagesData.value!!.size == 1 }
        auth.pickPhoto(R.id.photo2, photo)
        waitFor("the second photo") { auth.viewModels().profileImagesData.value!!.size == 2 }
        // a filled slot crops its photo again from the original and replaces it
        val first = auth.viewModels().profileImagesData.value!![0].id
        auth.click(R.id.photo1)
        auth.crop()
        waitFor("the first photo cropped again") { auth.viewModels().profileImagesData.value!![0].id != first }
        assertEquals(2, auth.viewModels().profileImagesData.value!!.size)
        val removed = auth.viewModels().profileImagesData.value!![0].id
        auth.click(R.id.remove1)
        // Removal is only confirmed once the media id is gone from the server's store.
        waitFor("the photo deleted on the server") { host.server.store().mediaIds().none { it == removed } }
        auth.click(R.id.nextButton)

        auth.at(R.id.enterLocationFragment)
        // The permission, the device location and the geocoder's answer must all be set before
        // `btnGPS`, whose result fills `etLocation` with "Bratislava".
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        LocationServices.setDeviceLocation(Location("gps").apply { latitude = 48.1486; longitude = 17.1077 })
        shadowOf(auth.viewModels().geocoder).setFromLocation(listOf(Address(Locale.ROOT).apply { locality = "Bratislava"; countryCode = "SK" }))
        auth.click(R.id.btnGPS)
        waitFor("the geocoded place") { auth.findViewById<TextView>(R.id.etLocation).text.toString() == "Bratislava" }
        auth.click(R.id.nextButton)

        auth.at(R.id.acceptGdprFragment)
        auth.click(R.id.cbPrivacy)
        // Privacy alone leaves next disabled; both boxes must be checked.
        assertFalse("the terms are required", auth.findViewById<View>(R.id.nextButton).isEnabled)
        auth.click(R.id.cbAgree)
        auth.click(R.id.nextButton)

        // Finishing the wizard starts PrinciplesActivity, and by then the server holds the full
        // registered profile.
        val principles = host.lastStarted()!!
        assertEquals(PrinciplesActivity::class.java.name, principles.component!!.className)
        val profile = host.server.store().userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid).toJson()
        assertEquals("registered", profile.get("registration_status").asString)
        assertEquals("Jana", profile.get("name").asString)
        assertEquals("1995-04-02", profile.get("birth_date").asString)
        assertEquals("nonbinary", profile.get("e_gender").asString)
        assertEquals("female", profile.get("gender").asString)
        assertEquals("both", profile.get("looking_for").asString)
        assertEquals(4, profile.getAsJsonArray("hashtags").size())
        assertEquals("sk", profile.getAsJsonArray("language")[0].asJsonObject.get("code").asString)
        assertEquals(2, profile.getAsJsonArray("language")[0].asJsonObject.get("level").asInt)
        assertEquals("Bratislava", profile.getAsJsonObject("location").get("location_str").asString)
        // Two photos were added and one removed, so one "profile_image" remains before the
        // "avatar".
        assertEquals(listOf("profile_image", "avatar"), profile.getAsJsonArray("media").map { it.asJsonObject.get("collection_name").asString })

        // The community principles; "done" opens home with the tutorial shown again
        val screen = host.start(principles)
        assertTrue(host.texts(screen).contains(screen.getString(R.string.principe_title_1)))
        screen.click(R.id.agree)
        val home = host.lastStarted()!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("from_sign_up", false))
        // The flag is read with a default of true, so false means the app stored it as false.
        assertFalse(screen.getSharedPreferences("BubbleShowCasePrefs", 0).getBoolean("show_case_main_1", true))
    }

    /** The onboarding intro's "next" opens sign-in and closes the intro (nothing in the app starts it yet). */
    @Test
    fun onBoardingNextOpensSignIn() {
        // The intro is started directly by intent, not through the splash.
        val intro = host.start(Intent(host.app, OnBoardingActivity::class.java))
        assertTrue(host.texts(intro).contains(intro.getString(R.string.on_boarding_title)))
        intro.click(R.id.next)
        assertEquals(AuthActivity::class.java.name, host.lastStarted()!!.component!!.className)
        assertTrue(intro.isFinishing)
    }

    /** An unregistered user in the wizard fills in the name and the gender steps; the wizard, at the looking-for step. */
    private fun nameAndGender(): AuthActivity {
        // The seed state here is the same as in the main flow, which gives the resume tests a
        // common start at the looking-for step.
        host.seed("unregistered")
        val first = openSignUp()
        first.at(R.id.nameFragment)
        first.findViewById<EditText>(R.id.etName).setText("Jana")
        first.click(R.id.nextButton)
        first.at(R.id.chooseGenderFragment)
        first.click(R.id.femaleButton)
        first.click(R.id.nextButton)
        first.at(R.id.lookingForFragment)
        return first
    }

    /** A user who leaves after the gender step and starts the app again resumes at the next step (Room steps cache). */
    @Test
    fun leavingMidWayResumesAtTheCachedStep() {
        val first = nameAndGender()
        // Finishing the first activity and opening sign-up again on the same host checks the
        // resume from cached steps.
        first.finish()

        val again = openSignUp()
        again.at(R.id.lookingForFragment)
        // The name comes back from the cache without being typed again.
        assertEquals("Jana", again.viewModels().nameData.value)
    }

    /** A birth date of a rejected age is not cached: started again, the wizard is back at the date step. */
    @Test
    fun rejectedAgeIsNotCachedAsAStep() {
        val first = nameAndGender()
        first.click(R.id.bothButton)
        first.click(R.id.nextButton)
        first.at(R.id.enterDateFragment)
        // The rejected date keeps the wizard on the date step. Reopening afterwards must land
        // there and not at any later step.
        first.click(R.id.nextButton) // today: under age
        assertEquals(R.id.enterDateFragment, first.navController.currentDestination!!.id)
        first.finish()

        openSignUp().at(R.id.enterDateFragment)
    }

    /** Taps the view that opens the photo picker, picks the gallery, answers it with the file and crops it; the crop dialog. */
    private fun AuthActivity.pickPhoto(opener: Int, file: File): Dialog {
        click(opener)
        val picker = supportFragmentManager.findFragmentByTag("PickPhotoDialogFragmentTAG") as DialogFragment
        picker.requireView().findViewById<View>(R.id.btnGallery).performClick()
        // The picker's gallery tap starts an activity for a result. That result is answered with
        // the file's URI, and the looper is idled so the result is handled before the crop dialog
        // is looked up.
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadowOf(Looper.getMainLooper()).idle()
        return crop()
    }

    /** Applies the crop dialog's crop once its picture has loaded; the dialog. */
    private fun AuthActivity.crop(): Dialog {
        // This is the most recent dialog shown, which at this point is the crop dialog opened for
        // the picked file.
        val dialog = ShadowDialog.getLatestDialog()
        val cropView = dialog.findViewById<UCropView>(R.id.cropView)
        // Apply is only tapped after the crop view holds the loaded bitmap.
        waitFor("the picture to crop") { cropView.cropImageView.viewBitmap != null }
        dialog.findViewById<View>(R.id.ivApply).performClick()
        return dialog
    }

    /**
     * `ViewModelProvider` keyed on this activity returns the same instance on every call, so reads
     * across steps see one state.
     */
    private fun AuthActivity.viewModels() =
        androidx.lifecycle.ViewModelProvider(this)[app.viewmodel.SignUpViewModel::class.java]
}
