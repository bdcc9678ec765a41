/*
 * An edit field is filled once from nameData and then writes every change back, so the shared view
 * model always holds the current text, and the binding uses it to enable continue. The back arrow
 * is wired through backArrow with the view model and the action to the auth screen.
 * onContinueClicked saves NAME, submits EXTENDED_GENDER and opens the gender step.
 */
package sk.bradedor.btrfly.ui.auth.fragments.signup

import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.NameInputBinding
import app.observers.BaseFragment
import app.util.CallbackTextWatcher
import app.util.lazyVibrator
import app.viewmodel.SignUpViewModel
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import sk.simpleoffice.btrfly.app.R

/**
 * First sign-up step: the name. Continue is enabled only for a name longer than two characters
 * (NameInputBinding binds it).
 */
class NameFragment : BaseFragment() {

    companion object {
        const val INIT_MARKER = 0
        const val INITIAL_STATE = 0
        const val DEFAULT_FLAG = 0
    }

    // Shared with AuthActivity and the other sign-up steps
    override val viewModel: SignUpViewModel by activityViewModels()

    @JvmField
    val vibratorDelegate: Lazy<Vibrator> = lazyVibrator()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = NameInputBinding(null, inflater.inflate(R.layout.fragment_name, container, false))
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // The text is set before the watcher is added, so restoring the stored name does not write
        // it straight back.
        binding.inputField.setText(viewModel.nameData.value)
        // Every edit replaces nameData; a null Editable stores null.
        binding.inputField.addTextChangedListener(CallbackTextWatcher(null, null) { viewModel.nameData.value = it?.toString() })
        // No step is passed here, while PickInterestsFragment passes BIRTHDAY with its back
        // action.
        backArrow(binding.root, viewModel, null, R.id.action_nameFragment_to_authFragment)
        binding.saveButton.setOnClickListener { onContinueClicked() }
        return binding.root
    }

    /**
     * Saves the name step and opens the gender step.
     */
    fun onContinueClicked() {
        vibratorDelegate.value.click()
        viewModel.saveSignUpStep(SignUpSteps.NAME)
        viewModel.submitSignUpStep(SignUpSteps.EXTENDED_GENDER)
        findNavController().navigate(R.id.action_nameFragment_to_chooseGenderFragment)
    }
}
