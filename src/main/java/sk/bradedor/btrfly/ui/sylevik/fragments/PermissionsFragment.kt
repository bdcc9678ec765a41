/*
 * Shows as a dialog only to run the system permission request: onStart launches it, and the
 * callback dismisses the dialog whatever was granted.
 */
package sk.bradedor.btrfly.ui.sylevik.fragments

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment

/**
 * Asks for the camera and microphone permissions as soon as it is shown and closes once the user
 * has answered.
 */
class PermissionsFragment : DialogFragment() {

    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // dismissAllowingStateLoss is used because the answer can arrive after the state is
            // saved, when a plain dismiss would throw.
            dismissAllowingStateLoss()
        }

    override fun onStart() {
        super.onStart()
        permissionRequest.launch(PERMISSIONS_REQUIRED)
    }

    companion object {
        const val REQUEST_CODE = 10

        val PERMISSIONS_REQUIRED = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }
}
