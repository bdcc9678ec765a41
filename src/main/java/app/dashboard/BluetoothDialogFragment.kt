/*
 * Shows a dialog that slides two avatar images in from the sides while it gets the Bluetooth
 * permissions and switches Bluetooth on. If onViewCreated finds every permission granted, it calls
 * enableBluetooth at once. Otherwise it requests them with code 1011, and
 * onRequestPermissionsResult calls enableBluetooth once the first result for that code is granted.
 * Views come through findCachedView, whose map lives as long as the view and is emptied in
 * onDestroyView.
 */
package app.dashboard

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
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.clicks.DialogClickListener2
import sk.bradedor.btrfly.ui.dashboard.people.PeoplePermissions
import timber.log.Timber
import sk.simpleoffice.btrfly.app.R

/**
 * Dialog that asks for the Bluetooth permissions and turns Bluetooth on.
 */
class BluetoothDialogFragment : DialogFragment() {
    // cached views
    val viewCache: MutableMap<Int, View?> = LinkedHashMap()
    /**
     * Animation duration in milliseconds
     */
    val animationDuration = 600L

    /**
     * Returns the cached view, or looks the id up in the current view and caches it. Before the
     * view exists, or for an absent id, it returns null and caches nothing, so a later call tries
     * again.
     */
    fun findCachedView(id: Int): View? {
        var result = viewCache.getOrElse(id) { null }
        if (result == null) {
            result = view?.findViewById<View>(id)
            if (result != null) {
                viewCache[id] = result
            }
        }
        return result
    }

    class PermissionChecker {
        companion object {
            /**
             * True only when every listed permission is granted. The loop stops at the first
             * denied one, and an empty list yields true.
             */
            fun hasPermissions(context: Context): Boolean {
                val permissions = PeoplePermissions.BLUETOOTH_PERMISSIONS
                var result = true
                for (permission in permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        result = false
                        break
                    }
                }

                return result
            }
        }
    }

    /**
     * Enables Bluetooth.
     */
    fun enableBluetooth() {
        try {
            // enable bluetooth programmatically
            val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
            // With no adapter this is false, so the !! below throws and the fallback asks the
            // system through ACTION_REQUEST_ENABLE instead.
            val enabled: Boolean = adapter?.isEnabled ?: false
            if (!enabled) {
                try {
                    adapter!!.enable()
                } catch (ex: Exception) {
                    if (Timber.treeCount() > 0) {
                        Timber.e(ex, "Cannot enable bluetooth programmatically!")
                    }
                    // fall back to asking the system to enable bluetooth
                    startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                }
            }
        } catch (ex: Exception) {
            // Catches whatever escapes the inner handler, such as a failing startActivity, and
            // logs it only when a Timber tree is planted; nothing is rethrown.
            if (Timber.treeCount() > 0) {
                Timber.e(ex, "Cannot enable bluetooth via intent!")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bluetooth_dialog, container, false)
    }

    /**
     * The cached views belong to the destroyed hierarchy. Clearing the map stops findCachedView
     * from returning them after the view is created again.
     */
    override fun onDestroyView() {
        // call parent
        super.onDestroyView()

        // release cached views
        viewCache.clear()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1011) {
            // Only the first grant result decides. A cancelled request delivers an empty array, so
            // result is null and Bluetooth is left as it is.
            val result = grantResults.firstOrNull()
            if ((result != null) && (result == PackageManager.PERMISSION_GRANTED)) {
                // permissions granted
                enableBluetooth()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment's view is already set when onViewCreated runs, so findCachedView resolves
        // ids here; a missing id or a different view type makes the cast throw.
        val bluetoothButton = findCachedView(R.id.bluetooth) as ImageButton
        bluetoothButton.setOnClickListener(DialogClickListener2(this, 3));

        // request permissions required by bluetooth
        val context = requireContext();
        val granted = PermissionChecker.hasPermissions(context)
        if (!granted) {
            // request permissions
            val permissions = PeoplePermissions.BLUETOOTH_PERMISSIONS
            // Code 1011 must match the check in onRequestPermissionsResult, which turns Bluetooth
            // on after the grant.
            requestPermissions(permissions, 1011)
        } else {
            // enable bluetooth
            enableBluetooth();
        }

        // animate images in view to the center
        (findCachedView(R.id.avatar_left) as ImageView).translationX = -200f;
        (findCachedView(R.id.avatar_left) as ImageView).animate().translationX(0f).setDuration(animationDuration);
        (findCachedView(R.id.avatar_right) as ImageView).translationX = 200f;
        (findCachedView(R.id.avatar_right) as ImageView).animate().translationX(0f).setDuration(animationDuration);

        super.onViewCreated(view, savedInstanceState)
    }
}
