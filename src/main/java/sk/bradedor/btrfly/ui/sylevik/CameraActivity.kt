/*
 * Hosts camera fragments in a full-screen container, supplies a directory for photos, forwards
 * volume-down presses as a local broadcast and prompts for camera and microphone permissions.
 * onCreate must assign container before enterFullscreen runs, since both enterFullscreen and the
 * permission check use it. Each onResume schedules the permission check 500 ms later and onStop
 * cancels it, so a check still pending when the activity stops never runs.
 */
package sk.bradedor.btrfly.ui.sylevik

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.observers.BaseActivity
import app.viewmodel.ViewModelHost
import app.window.DisplayCutoutCompat
import sk.simpleoffice.btrfly.app.R
import sk.bradedor.btrfly.ui.sylevik.fragments.PermissionsFragment
import java.io.File

class CameraActivity : BaseActivity() {

    override val viewModel: ViewModelHost by lazy {
        ViewModelProvider(this, ViewModelHost.Factory(application)).get(ViewModelHost::class.java)
    }

    lateinit var container: FrameLayout

    object PhotoStorage {

        // Uses the external pictures folder when available, otherwise the internal files folder
        fun getPhotoDirectory(context: Context?): File {
            // A null context throws NullPointerException here despite the nullable parameter.
            val appContext = context!!.applicationContext
            // getExternalFilesDir returns null when shared storage is unavailable; the result of
            // mkdirs is ignored, so the exists() check below catches a folder that could not be
            // created. On success the path is the pictures folder plus a subfolder named after the
            // app_name string.
            val mediaStorageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.let {
                File(it, appContext.resources
                        .getString(R.string.app_name)).apply { mkdirs() }
            }
            return if (mediaStorageDir != null && mediaStorageDir.exists()) {
                mediaStorageDir
            } else {
                appContext.filesDir
            }
        }
    }

    fun enterFullscreen() {
        // IMMERSIVE_STICKY keeps the status and navigation bars hidden, showing them only briefly
        // after an edge swipe.
        container.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Display cutout layout modes exist from API 28 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.apply { DisplayCutoutCompat.enableCutoutAlways(this) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_stories_camera)

        container = findViewById(R.id.fragment_container)
        enterFullscreen()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // Volume-down presses are broadcast locally instead of changing the volume
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(Intent("key_event_action").apply {
                            // The extra always carries KEYCODE_VOLUME_DOWN, since only that key
                            // reaches this branch.
                            putExtra("key_event_extra", keyCode)
                        })
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    private fun hasAudioPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    private fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    private val permissionCheck = Runnable {
        // One dialog covers both permissions and appears if either is missing.
        if (!hasAudioPermission() || !hasCameraPermission()) {
            PermissionsFragment().show(supportFragmentManager, "SVDialog")
        }
    }

    override fun onResume() {
        super.onResume()

        // Every resume posts a fresh check, so returning from a system permission screen checks
        // again.
        container.postDelayed(permissionCheck, 500L)
    }

    override fun onStop() {
        // Removes every pending post of this Runnable from the container's queue.
        container.removeCallbacks(permissionCheck)
        super.onStop()
    }
}
