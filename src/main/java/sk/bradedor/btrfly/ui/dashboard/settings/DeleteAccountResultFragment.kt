/*
 * Final step of the graph. The continue button and the back key both run close, so the user cannot
 * step back into the flow from here, and every exit from this screen sets result 1223 before
 * finishing the activity.
 */
package sk.bradedor.btrfly.ui.dashboard.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.TitleBinding
import app.viewmodel.AccountViewModel
import sk.simpleoffice.btrfly.app.R

/**
 * End of the delete-account flow: closing it hands result 1223 to settings, which signs out.
 */
class DeleteAccountResultFragment : Fragment() {

    companion object {
        const val INITIAL_STATE = 0
        const val INIT_MARKER = 0
        const val DEFAULT_FLAG = 0
    }

    private val viewModel: AccountViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TitleBinding(null, inflater.inflate(R.layout.fragment_delete_account_result, container, false))
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setModel(viewModel)
        binding.continueButton.setOnClickListener { close() }
        // Because it is registered with viewLifecycleOwner, the callback is removed with the view;
        // while it is enabled, it handles back instead of the navigation host.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = close()
        })
        return binding.root
    }

    private fun close() {
        // The order matters: a result set after finish does not reach the caller.
        requireActivity().setResult(1223)
        requireActivity().finish()
    }
}
