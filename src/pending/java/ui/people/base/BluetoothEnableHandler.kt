/*
 * Dialog callback that ignores its host and launches the bluetooth enable request from the tab
 * fragment.
 */
package ui.people.base

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.fragment.app.Fragment
import dialog.DialogHost

/**
 * Opens the system prompt for enabling bluetooth.
 */
class BluetoothEnableHandler(fragment: SecondTabFragment) : Function1<DialogHost, Unit> {
    private val fragment: Fragment = fragment

    override fun invoke(windowHost: DialogHost) {
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // Started without a result callback; the fragment must be attached, or startActivity
        // throws.
        fragment.startActivity(intent)
    }
}
