/*
 * Shows a top-sheet dialog that gets Bluetooth permissions and then tries to switch the adapter
 * on, while sliding two avatars into place. onViewCreated wires the button and runs the same check
 * at once. Missing permissions lead to a request with code 1011; otherwise controlBluetooth runs.
 * onRequestPermissionsResult continues to controlBluetooth when the first result is granted and
 * shows a toast when it is not. controlBluetooth calls enable() first and falls back to the system
 * enable-request intent if that throws.
 */
package sk.bradedor.btrfly.ui.dashboard

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat

import sk.bradedor.btrfly.R

import timber.log.Timber

class BluetoothFragment : TopSheetDialogFragment() {

    /**
     * Milliseconds used for both avatar slide-ins.
     */
    private var animationDuration = 600L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bluetooth_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(R.id.bluetooth).setOnClickListener {
            if (!hasPermissions(requireContext())) {
                // 1011 must equal the code checked in onRequestPermissionsResult, or the result is
                // ignored.
                requestPermissions(PERMISSIONS_REQUIRED, 1011)
            } else {
                controlBluetooth()
            }
        }

        if (!hasPermissions(requireContext())) {
            requestPermissions(PERMISSIONS_REQUIRED, 1011)
        } else {
            controlBluetooth()
        }
        // The animation runs whatever the permission outcome is.
        animate()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun animate() {
        // The avatars start 200 px off their rest positions on opposite sides and both animate
        // back to 0, so they slide toward each other.
        requireView().findViewById<ImageView>(R.id.avatar_left).translationX = -200f
        requireView().findViewById<ImageView>(R.id.avatar_left).animate()
            .translationX(0f)
            .setDuration(animationDuration)

        requireView().findViewById<ImageView>(R.id.avatar_right).translationX = 200f
        requireView().findViewById<ImageView>(R.id.avatar_right).animate()
            .translationX(0f)
            .setDuration(animationDuration)
    }

    private fun controlBluetooth() {
        try {
            with(BluetoothAdapter.getDefaultAdapter()) {
                // An adapter that is already enabled is left alone.
                if (this == null || !isEnabled) {
                    try {
                        enable()
                    } catch (e: Exception) {
                        // Logs only when at least one Timber tree is planted.
                        if (Timber.treeCount() > 0) {
                            Timber.e(e, "Cannot enable bluetooth programmatically!")
                        }
                        // Fallback that asks the user to turn Bluetooth on through the system. A
                        // failure here is caught by the outer try.
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        startActivity(enableBtIntent)
                    }
                }
            }
        } catch (e: Exception) {
            if (Timber.treeCount() > 0) {
                Timber.e(e, "Cannot enable bluetooth via intent!")
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1011) {
            // Only the first result is checked. An empty array, as after a cancelled request,
            // gives null and falls into the denial branch.
            when (grantResults.firstOrNull()) {
                PackageManager.PERMISSION_GRANTED -> {
                    controlBluetooth()
                }
                else -> {
                    Toast.makeText(
                        requireContext(),
                        "Permission request denied",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        }
    }

    companion object {
        /**
         * True only when every listed permission is granted. For example, BLUETOOTH granted but
         * BLUETOOTH_ADMIN not gives false.
         */
        fun hasPermissions(context: Context) = PERMISSIONS_REQUIRED.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
