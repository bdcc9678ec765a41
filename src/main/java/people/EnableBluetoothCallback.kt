/*
 * The request is started with startActivity, so the user's answer in the system dialog never comes
 * back here. The dialog argument is not used, and a detached fragment makes startActivity throw.
 */
package people

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Positive button of the "Bluetooth is off" dialog: asks the system to turn Bluetooth on, started
 * from the fragment that showed the dialog.
 */
class EnableBluetoothCallback(private val fragment: Fragment) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        fragment.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }
}
