/*
 * Builds the language-picking step of sign-up: one checkable chip per language from
 * LanguageModel.createLanguages(), each click toggling that language in the activity-wide
 * SignUpViewModel. Each chip's starting checked state is read once from languagesData, so coming
 * back to this step shows the earlier picks. The action button saves this step, submits the level
 * step as the next one and navigates there. SetLanguageLevelFragment then builds its rows from the
 * same languagesData.
 */
package sk.bradedor.btrfly.ui.auth.fragments.signup

import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.clicks.ProfileActionClickListener
import app.databinding.LanguagesBindingImpl
import app.observers.BaseFragment
import app.util.lazyVibrator
import app.viewmodel.SignUpViewModel
import com.google.android.material.chip.Chip
import sk.bradedor.btrfly.domain.models.LanguageModel
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import sk.simpleoffice.btrfly.app.R

/**
 * Sign-up step of the languages spoken: one chip per language the app knows. Continue is enabled
 * from one picked (LanguagesBindingImpl binds it).
 */
class PickLanguagesFragment : BaseFragment() {

    companion object {
        const val INIT_MARKER = 0
    }

    // Shared with AuthActivity and the other sign-up steps
    override val viewModel: SignUpViewModel by activityViewModels()

    @JvmField
    val vibratorDelegate: Lazy<Vibrator> = lazyVibrator()

    /**
     * Holds the same Lazy as vibratorDelegate, so both names resolve one Vibrator, fetched on the
     * first click.
     */
    @JvmField
    val vibrator: Lazy<Vibrator> = vibratorDelegate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LanguagesBindingImpl(null, inflater.inflate(R.layout.fragment_pick_languages, container, false))
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        val chipGroup = binding.chipGroup
        LanguageModel.createLanguages().forEach { language ->
            chipGroup.addView(Chip(requireContext()).apply {
                text = getString(language.name)
                isCheckable = true
                // Matched by tag, not by identity; a null languagesData makes the comparison
                // false, so nothing starts checked.
                isChecked = viewModel.languagesData.value?.any { it.tag == language.tag } == true
                setOnClickListener {
                    vibratorDelegate.value.click()
                    // The chip flips its own checked state, so the view model must toggle as well
                    // to stay in step with it.
                    viewModel.toggleLanguage(language)
                }
            })
        }
        backArrow(binding.root, ProfileActionClickListener(this, 0))
        binding.actionButton.setOnClickListener {
            vibratorDelegate.value.click()
            // The level step builds its rows from languagesData, so the toggles above must already
            // be applied before moving on.
            viewModel.saveSignUpStep(SignUpSteps.LANGUAGES)
            viewModel.submitSignUpStep(SignUpSteps.LANGUAGES_LEVEL)
            findNavController().navigate(R.id.action_pickLanguagesFragment_to_setLanguageLevelFragment)
        }
        return binding.root
    }
}
