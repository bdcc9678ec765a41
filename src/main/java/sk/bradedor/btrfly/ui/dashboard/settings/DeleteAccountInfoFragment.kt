/*
 * Binds the confirmation layout to the activity-shared AccountViewModel and turns two of its
 * events into UI changes. A tap on the agreement text flips agreed, and accountDeletedEvent moves
 * the graph to the result step. Both observers follow the view lifecycle, so a recreated view
 * registers fresh ones and the old ones stop with the old view.
 */
package sk.bradedor.btrfly.ui.dashboard.settings

import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.OptionsFeedbackBindingImpl
import app.livedata.LiveDataExtensions.observeEvent
import app.util.lazyVibrator
import app.viewmodel.AccountViewModel
import sk.bradedor.btrfly.ui.auth.FunctionObserver
import sk.simpleoffice.btrfly.app.R

/**
 * Last check of the delete-account flow: once the user agrees, the reasons are sent as feedback
 * and the account is deleted.
 */
class DeleteAccountInfoFragment : Fragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    @JvmField
    val vibratorDelegate: Lazy<Vibrator> = lazyVibrator()

    private val viewModel: AccountViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OptionsFeedbackBindingImpl(null, inflater.inflate(R.layout.fragment_delete_account_info, container, false))
        // With viewLifecycleOwner, bound LiveData stops driving these views once they are
        // destroyed, even while the fragment stays on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The agreement's text ticks its check box
        observeEvent(viewModel.descriptionClickEvent, viewLifecycleOwner, FunctionObserver {
            // A toggle where null counts as unticked: null or false becomes true, and true becomes
            // false.
            viewModel.agreed.value = viewModel.agreed.value != true
        })
        observeEvent(viewModel.accountDeletedEvent, viewLifecycleOwner, FunctionObserver {
            findNavController().navigate(R.id.action_deleteAccountInfoFragment_to_deleteAccountResultFragment)
        })
    }
}
