/*
 * Walks the own-profile flow under Robolectric. AppHost opens the dashboard for a seeded profile,
 * the profile tab starts UserDetailActivity, and its edit button starts EditUserActivity; each
 * started intent is taken from the host and launched by hand. editScreen does this walk once per
 * test and leaves the detail activity and the edit intent in lateinit fields, so a test can later
 * hand the editor's result back to the detail screen. Each test then changes the form, the photo
 * list or the bio generator, presses save and polls the server's user record with until, because
 * saves and reloads finish asynchronously. Tests must call editScreen before reading detail or
 * editIntent.
 */
package sk.bradedor.btrfly.ui.dashboard.myprofile

import android.Manifest
import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.util.Locale
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.database.FirebaseDatabase
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.google.android.material.chip.ChipGroup
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sk.bradedor.btrfly.ui.userdetail.EditUserActivity
import sk.bradedor.btrfly.ui.userdetail.UserDetailActivity
import sk.simpleoffice.btrfly.app.R
import start.AppHost
import start.home
import start.waitFor

/** The own profile from its bottom-navigation tab, then its edit screen saving to the server. */
@RunWith(RobolectricTestRunner::class)
class MyProfileTest {

    /**
     * JUnit creates a new instance for every test method, so each test gets its own host, app and
     * server, and stop tears them down afterwards.
     */
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * Polls check until it holds and uses this phrase to label a timeout; every asynchronous step
     * here goes through it rather than through a single looper idle.
     */
    private fun until(check: () -> Boolean) = waitFor("my profile's result", condition = check)

    /**
     * Matches on a substring of any collected text, so a partial label such as a name followed by
     * a comma also matches.
     */
    private fun shows(activity: Activity, text: String) = host.texts(activity).any { it.contains(text) }

    /** My profile, and the edit that its edit button started. */
    private lateinit var detail: Activity
    /**
     * Both are assigned only inside editScreen, so reading them in a test that has not called it
     * throws an uninitialised-property error.
     */
    private lateinit var editIntent: Intent

    /** The edit screen of the own profile, reached from the dashboard's profile item. */
    private fun editScreen(profile: String = AppHost.PROFILE): Activity {
        // profile is the signed-in user's JSON; editsTheBioFromMyProfile splices extra fields into
        // AppHost.PROFILE so the server holds them from the first load.
        val main = host.home(profile)
        // The profile item starts an activity rather than swapping a fragment, so the next step
        // reads the started intent from the host.
        main.findViewById<View>(R.id.navigation_fragment_my_profile).performClick()
        // The !! fails the test at once if the click started nothing.
        val detailIntent = host.nextStarted()!!
        assertEquals(UserDetailActivity::class.java.name, detailIntent.component!!.className)
        // Robolectric only records started intents, so host.start builds the detail activity from
        // the intent.
        detail = host.start(detailIntent)
        // The edit button is used only after the header with the loaded name has appeared.
        until { shows(detail, "Eva, ") }

        detail.findViewById<View>(R.id.editProfile).performClick()
        // Kept so editsTheBioFromMyProfile can match the editor's result to this request with
        // receiveResult.
        editIntent = host.nextStarted()!!
        assertEquals(EditUserActivity::class.java.name, editIntent.component!!.className)
        val edit = host.start(editIntent)
        // the form is filled once the profile has loaded
        until { edit.findViewById<EditText>(R.id.age).text.isNotEmpty() }
        return edit
    }

    /** A bio and a job on the server: the editor saves new ones and closes; my profile shows them. */
    @Test
    fun editsTheBioFromMyProfile() {
        // Inserts a bio, a job and two languages right after the first opening brace of the
        // profile JSON. The server therefore starts with an old bio and job that the edit has to
        // replace, and the old job is later checked to be gone.
        val edit = editScreen(AppHost.PROFILE.replaceFirst("{", """{"bio": "Bread at dawn", "job": "Baker",
            "language": [{"code": "sk", "level": 2}, {"code": "de", "level": 1}], """))
        edit.findViewById<EditText>(R.id.bio).setText("Pottery and night trains")
        edit.findViewById<EditText>(R.id.jobEt).setText("Cartographer")
        // Drains the main looper so that text watchers and any work posted by setText run before
        // save reads the form.
        shadowOf(Looper.getMainLooper()).idle()
        // clickMenuItem returns false when the activity has no such item, so the assert also
        // proves the save action exists.
        assertTrue(shadowOf(edit).clickMenuItem(R.id.save))
        // The server-side record of the signed-in Firebase user; toJson is called again on every
        // poll, so each poll sees the latest saved state.
        val me = host.server.store().userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid)
        // Before the save lands, bio may be missing or JSON null; both turn into null, so the poll
        // keeps waiting instead of throwing.
        until { me.toJson().get("bio")?.takeUnless { it.isJsonNull }?.asString == "Pottery and night trains" }
        // Read only after the bio poll has passed, so it relies on the same save having written
        // the job.
        assertEquals("Cartographer", me.toJson().get("job").asString)
        // the editor closed once the save landed: its result reloads my profile
        assertTrue(shadowOf(edit).clickMenuItem(android.R.id.home))
        // Robolectric does not pass results between activities, so the editor's recorded result
        // code and intent are delivered to the detail screen by hand and matched through
        // editIntent.
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // This is the detail screen's own result code, which it sets after handling the editor's
        // result.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        // Waits for the reload: both new values are shown and the old job no longer appears.
        until { shows(detail, "Pottery and night trains") && shows(detail, "Cartographer") && !shows(detail, "Baker") }
    }

    /** The photo dialog's [choice] (gallery or camera) tapped; the picker or camera started for its result. */
    private fun pickPhoto(edit: FragmentActivity, choice: Int): Intent {
        edit.findViewById<View>(R.id.addPhotoButton).performClick()
        // The dialog is added through a fragment transaction, so the looper must run before the
        // manager can find it by tag.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if no fragment has this tag or if it is not a DialogFragment, which
        // fails the test there.
        val pick = edit.supportFragmentManager.findFragmentByTag("PickPhotoDialogFragmentTAG") as DialogFragment
        pick.requireDialog().findViewById<View>(choice).performClick()
        // The editor starts the picker or the camera for a result; the recorded intent is returned
        // so the test can answer it with receiveResult.
        return shadowOf(edit).nextStartedActivityForResult.intent
    }

    /** A photo picked from the gallery and one taken with the camera are uploaded and join the profile on save. */
    @Test
    fun addsPhotosFromTheGalleryAndTheCamera() {
        // The cast is needed because pickPhoto uses supportFragmentManager.
        val edit = editScreen() as FragmentActivity
        val picker = pickPhoto(edit, R.id.btnGallery)
        val photo = File(edit.cacheDir, "picked.png")
        // Writes a real 30×40 PNG into the cache dir so the editor has an image to decode behind
        // the returned Uri.
        photo.outputStream().use { Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // As a picker does, the gallery result carries the chosen item's Uri as its data.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val photos = edit.findViewById<RecyclerView>(R.id.photos)
        // Waits until the upload has finished and the photo appears in the list.
        until { photos.adapter!!.itemCount == 1 }

        // Granting the camera permission beforehand lets the camera choice go straight to the
        // capture intent instead of a permission request.
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA)
        // the camera closed without a photo: the dialog says so and nothing is added
        shadowOf(edit).receiveResult(pickPhoto(edit, R.id.btnCamera), Activity.RESULT_CANCELED, null)
        // Runs the looper so the toast posted for the cancelled capture is shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Could not open the camera!", ShadowToast.getTextOfLatestToast())
        // The camera is chosen again, and the new intent's EXTRA_OUTPUT Uri is where the photo has
        // to be written.
        val camera = pickPhoto(edit, R.id.btnCamera)
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Writes a 40×30 PNG to that Uri through the content resolver, as a camera app would,
        // before success is reported.
        edit.contentResolver.openOutputStream(output)!!.use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The result carries no data because the editor reads the photo from the output Uri it
        // supplied, not from the result intent.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null)
        until { photos.adapter!!.itemCount == 2 }

        assertTrue(shadowOf(edit).clickMenuItem(R.id.save))
        val me = host.server.store().userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid)
        // The media array grows only once save attaches both uploads to the user.
        until { me.toJson().getAsJsonArray("media").size() == 2 }
        // Both uploads must land in the profile_image collection, one entry per photo.
        assertEquals(listOf("profile_image", "profile_image"), me.toJson().getAsJsonArray("media").map { it.asJsonObject["collection_name"].asString })
    }

    /** The bio generator from the profile: three topics and a bonus question; its bio is saved with the profile. */
    @Test
    fun writesTheBioWithTheGenerator() {
        // One topic with a single sentence template; %s is replaced by the user's answer.
        fun topic(title: String, sentence: String) = mapOf("title" to title, "sentences" to listOf(mapOf("sentence" to sentence, "hint" to title)))
        // Stores four topics under the device language, the key the generator is expected to look
        // up. Three are answered in the loop below, and the fourth (food) supplies the bonus
        // question answered through answerInput.
        FirebaseFirestore.getInstance().collection("Bio_generator_prod").document(Locale.getDefault().language).set(mapOf("topics" to listOf(
            topic("job", "I work as %s"), topic("hobby", "I love %s"), topic("place", "I live in %s"), topic("food", "My favourite food is %s"))))
        val edit = editScreen() as FragmentActivity
        edit.findViewById<View>(R.id.bioGeneratorButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The editor starts the generator for a result; the request is kept so its result can be
        // matched later.
        val launch = shadowOf(edit).nextStartedActivityForResult
        val generator = host.start(launch.intent)
        generator.findViewById<View>(R.id.new_bio_button).performClick()
        for (answer in listOf("architect", "climbing", "Bratislava")) {
            // Each question's field appears only after the previous answer is processed, so it is
            // polled for every answer; the safe call keeps polling while the view is not yet
            // inflated.
            until { generator.findViewById<EditText>(R.id.inputField)?.isShown == true }
            generator.findViewById<EditText>(R.id.inputField).setText(answer)
            generator.findViewById<View>(R.id.btnNext).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The bonus question uses its own field, answerInput, rather than inputField.
        until { generator.findViewById<EditText>(R.id.answerInput)?.isShown == true }
        generator.findViewById<EditText>(R.id.answerInput).setText("pizza")
        generator.findViewById<View>(R.id.btnNext).performClick()
        // These two sentences show that the first topic and the bonus answer were both
        // substituted.
        until { shows(generator, "I work as architect") && shows(generator, "My favourite food is pizza") }
        generator.findViewById<View>(R.id.add_profile_button).performClick()
        // The generator's result intent, set when add_profile_button was pressed, is handed to the
        // editor by hand.
        shadowOf(edit).receiveResult(launch.intent, Activity.RESULT_OK, shadowOf(generator).resultIntent)
        val bio = edit.findViewById<EditText>(R.id.bio).text.toString()
        // The check expects the typed place in lower case inside its sentence; the bio is passed
        // as the message so that a failure shows the generated text.
        assertTrue(bio, bio.contains("I live in bratislava"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(edit).clickMenuItem(R.id.save))
        val me = host.server.store().userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid)
        // The saved bio must equal exactly what the form held after the generator returned.
        until { me.toJson().get("bio")?.takeUnless { it.isJsonNull }?.asString == bio }
    }

    /** The generator's language chip unchecked: generating goes nowhere and the language screen stays. */
    @Test
    fun generateWithNoLanguageCheckedStays() {
        val edit = editScreen() as FragmentActivity
        edit.findViewById<View>(R.id.bioGeneratorButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val generator = host.start(shadowOf(edit).nextStartedActivityForResult.intent)
        // The first chip in the languages group is tapped so that no language stays checked.
        generator.findViewById<ChipGroup>(R.id.languages).getChildAt(0).performClick()
        generator.findViewById<View>(R.id.generate_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A still-visible generate button shows that the screen did not move on.
        assertTrue(generator.findViewById<View>(R.id.generate_button).isShown)
    }

    /** No topics in the language kept for the bio: the generator says something went wrong. */
    @Test
    fun generatorWithoutTopicsShowsTheError() {
        val edit = editScreen() as FragmentActivity
        // Stores a language code for this user in the Realtime Database; this test seeds no
        // Firestore topics, so the generator finds none for it.
        FirebaseDatabase.getInstance().getReference("User_info_prod").child(FirebaseAuth.getInstance().currentUser!!.uid)
            .child("BioGenerator").setValue(mapOf("language" to "xx"))
        edit.findViewById<View>(R.id.bioGeneratorButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val generator = host.start(shadowOf(edit).nextStartedActivityForResult.intent)
        // Counts the dialogs already shown, so only dialogs opened after the click are inspected.
        val shown = ShadowDialog.getShownDialogs().size
        generator.findViewById<View>(R.id.new_bio_button).performClick()
        // A dialog's context wraps the activity, so comparing baseContext matches only a dialog
        // shown by the generator screen.
        until { ShadowDialog.getShownDialogs().drop(shown).any { (it.context as ContextWrapper).baseContext == generator } }
    }

    /** A birth date the server refuses: the error dialog shows and the profile stays as it was. */
    @Test
    fun refusedSaveShowsTheError() {
        val edit = editScreen()
        // The server refuses this birth date, and the bio is changed in the same save.
        edit.findViewById<EditText>(R.id.age).setText("someday")
        edit.findViewById<EditText>(R.id.bio).setText("Hiking on weekends")
        shadowOf(Looper.getMainLooper()).idle()
        val shown = ShadowDialog.getShownDialogs().size
        assertTrue(shadowOf(edit).clickMenuItem(R.id.save))
        // As in the generator test, only new dialogs whose base context is the editor count.
        until { ShadowDialog.getShownDialogs().drop(shown).any { (it.context as ContextWrapper).baseContext == edit } }
        val me = host.server.store().userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid)
        // The stored birth date still has its seeded value, so the refused save wrote nothing.
        assertEquals("1995-04-02", me.toJson().get("birth_date").asString)
    }
}
