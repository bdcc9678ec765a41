/*
 * Start of the delete-account graph: binds its layout to the activity-shared AccountViewModel and
 * maps two events to exits. deletedEvent moves on to the reason step. navigateEvent ends the
 * activity with result 1223, the code the result step also returns, so settings treats suspension
 * and deletion the same way.
 */
package sk.bradedor.btrfly.ui.dashboard.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.FeedbackBindingImpl
import app.livedata.LiveDataExtensions.observeEvent
import app.viewmodel.AccountViewModel
import sk.bradedor.btrfly.ui.auth.FunctionObserver
import sk.simpleoffice.btrfly.app.R

/**
 * First step of the delete-account flow: suspend the account instead (which closes the flow and
 * signs out, as a deletion does), or go on to the reasons.
 */
class DeleteAccountQuestionFragment : Fragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    private val viewModel: AccountViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FeedbackBindingImpl(null, inflater.inflate(R.layout.fragment_delete_account_question, container, false))
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Here deletedEvent only advances to the reasons screen; no activity result is set on this
        // path.
        observeEvent(viewModel.deletedEvent, viewLifecycleOwner, FunctionObserver {
            findNavController().navigate(R.id.action_deleteAccountQuestionFragment_to_deleteAccountReasonFragment)
        })
        observeEvent(viewModel.navigateEvent, viewLifecycleOwner, FunctionObserver {
            // setResult has to come before finish, or the caller's onActivityResult gets the
            // default result instead of 1223.
            requireActivity().setResult(1223)
            requireActivity().finish()
        })
    }
}
