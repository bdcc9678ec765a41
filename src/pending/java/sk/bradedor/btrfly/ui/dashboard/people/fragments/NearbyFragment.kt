/*
 * Shows nearby users in a hexagon grid and keeps it in step with several view-model streams. After
 * the view is created, the usersMeet pair feeds the adapter its restriction and list and toggles
 * the empty-state view. Separate restriction updates reapply blur state. Two data-less signals
 * either redraw all rows or ask the view model to reload nearby users. A one-shot event from the
 * main view model opens a dialog that offers to turn Bluetooth on, with button colours taken from
 * the theme.
 */
package sk.bradedor.btrfly.ui.dashboard.people.fragments

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.callbacks.onShow
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.arch.getThemeColor
import sk.bradedor.btrfly.core.arch.reobserve
import sk.bradedor.btrfly.databinding.FragmentPeopleAroundNearbyBinding
import sk.bradedor.btrfly.domain.models.getUserRestriction
import sk.bradedor.btrfly.ui.dashboard.MainViewModel
import sk.bradedor.btrfly.ui.hexa.view.HexagonRecyclerView2

class NearbyFragment : UsersFragment<FragmentPeopleAroundNearbyBinding, UsersNearbyAdapter>() {
    /**
     * Overrides the base class flag so this list counts as the nearby variant.
     */
    override val fromNearby = true

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPeopleAroundNearbyBinding {
        // Passing false leaves attaching the root to the fragment system, which adds the returned
        // view itself.
        return FragmentPeopleAroundNearbyBinding.inflate(inflater, container, false)
    }

    /**
     * Reads the binding on each access, so it is only usable while the view exists.
     */
    override val usersRecycler: HexagonRecyclerView2
        get() = binding.usersNearby

    override fun getAdapter(): UsersNearbyAdapter = UsersNearbyAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pair holds the user list first and the restriction second. The restriction is set
        // before the list so newly submitted rows bind with the current blur state.
        viewModel.usersMeet.reobserve(this) {
            adapter.setRestriction(it.second)
            adapter.submitList(it.first)
            // A null or empty list shows the noMoreUser placeholder, and any non-empty list hides
            // it.
            if (it.first.isNullOrEmpty()) {
                binding.noMoreUser.visibility = View.VISIBLE
            } else {
                binding.noMoreUser.visibility = View.GONE
            }
        }
        // Restrictions can change without a new list, so they are converted and applied here too,
        // which redraws every row.
        viewModel.restrictions.reobserve(this) {
            adapter.setRestriction(it.getUserRestriction())
        }
        // The event carries no data. notifyDataSetChanged rebinds all rows against the current
        // list.
        viewModel.refreshUsersMeet.reobserve(this, object : Observer<Void?> {
            override fun onChanged(v: Void?) {
                adapter.notifyDataSetChanged()
            }
        })

        // This signal is read from the MainViewModel class rather than an instance. Each emission
        // triggers a load whose results come back through usersMeet above.
        MainViewModel.refreshNearbyUsers.reobserve(this, object : Observer<Void?> {
            override fun onChanged(v: Void?) {
                viewModel.loadNearbyUsers()
            }
        })

        viewModelMain.needShowBluetoothDisabledDialog.reobserve(this) {
            // Any unhandled event triggers the dialog, whatever its value
            it?.contentIfNotHandled?.let {
                showBluetoothDisabledDialog(this)
            }
        }
    }

    /**
     * Builds and shows the dialog right away; the fragment is passed in so the enable request
     * starts from it.
     */
    private fun showBluetoothDisabledDialog(fragment: Fragment) {
        val activity = fragment.requireActivity()
        MaterialDialog(activity).show {
            title(R.string.permission_bluetooth_disabled_title)
            message(R.string.permission_bluetooth_disabled_desc)
            positiveButton(R.string.permission_bluetooth_disabled_allow) {
                // Asks the system to switch Bluetooth on; startActivity is used, so no result
                // comes back to this fragment.
                fragment.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
            negativeButton(R.string.cancle)
            // Button colours are set once the dialog is shown and come from theme attributes, so
            // they follow the active theme.
            onShow {
                getActionButton(WhichButton.POSITIVE).updateTextColor(
                    activity.getThemeColor(
                        R.attr.seafoamBlue
                    )
                )
                getActionButton(WhichButton.NEGATIVE).updateTextColor(
                    activity.getThemeColor(
                        R.attr.new_black_color
                    )
                )
            }
        }
    }
}
