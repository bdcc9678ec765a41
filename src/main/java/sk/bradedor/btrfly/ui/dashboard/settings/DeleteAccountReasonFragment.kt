/*
 * Reason step of the graph. onCreateView builds the form binding, gives each of the five option
 * views a MixedActionClickListener of kind 4 and attaches a ReasonLayoutListener for global layout
 * changes. onViewCreated then maps feedbackSentEvent to the info step and cancelEvent to one step
 * back. The binding and vibrator are public, so other classes that receive this fragment can use
 * them.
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
import app.clicks.MixedActionClickListener
import app.databinding.OptionsBinding
import app.databinding.OptionsFormBinding
import app.livedata.LiveDataExtensions.observeEvent
import app.viewmodel.AccountViewModel
import listeners.ReasonLayoutListener
import sk.bradedor.btrfly.ui.auth.FunctionObserver
import sk.simpleoffice.btrfly.app.R
import app.util.lazyVibrator

/**
 * Step of the delete-account flow where the user ticks the reasons for leaving.
 */
class DeleteAccountReasonFragment : Fragment() {

    companion object {
        const val INIT_MARKER = 0
        const val NO_VALUE = 0
    }

    /**
     * Resolved through the lazyVibrator delegate on first read, not when the fragment is
     * constructed.
     */
    val vibrator: Vibrator by lazyVibrator()

    private val viewModel: AccountViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OptionsFormBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OptionsBinding(null, inflater.inflate(R.layout.fragment_delete_account_reason, container, false))
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        val root = binding.root
        // Ticking a reason gives haptic feedback
        for (id in intArrayOf(R.id.option1, R.id.option2, R.id.option3, R.id.option4, R.id.option5)) {
            // The layout must contain all five ids: findViewById returns null for a missing one,
            // and this call then throws.
            root.findViewById<View>(id).setOnClickListener(MixedActionClickListener(this, 4))
        }
        // The cancel text gives way to the form while the keyboard is up
        root.viewTreeObserver.addOnGlobalLayoutListener(ReasonLayoutListener(this))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvent(viewModel.feedbackSentEvent, viewLifecycleOwner, FunctionObserver {
            findNavController().navigate(R.id.action_deleteAccountReasonFragment_to_deleteAccountInfoFragment)
        })
        // navigateUp pops this destination and returns to the previous one on the back stack.
        observeEvent(viewModel.cancelEvent, viewLifecycleOwner, FunctionObserver { findNavController().navigateUp() })
    }
}
