/*
 * Loads the hobby names with GetHobbyUseCase and adds one checkable chip per name to the chip
 * group. Each chip adds or removes its name in interestsData of the shared view model. A failed
 * load calls the view model's showError and leaves the group empty. The back arrow returns to the
 * date step with BIRTHDAY. Continue saves HASHTAGS, submits LANGUAGES and opens the languages
 * step.
 */
package sk.bradedor.btrfly.ui.auth.fragments.signup

import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.InterestsBindingImpl
import app.observers.BaseFragment
import app.usecase.GetHobbyUseCase
import app.util.lazyVibrator
import app.viewmodel.SignUpViewModel
import com.google.android.material.chip.Chip
import result.Result
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import sk.simpleoffice.btrfly.app.R

/**
 * Sign-up step of the interests (hashtags): one chip per hobby the server knows. Continue is
 * enabled from four picked (InterestsBindingImpl binds it).
 */
class PickInterestsFragment : BaseFragment() {

    companion object {
        const val CLINIT = 0
    }

    // Shared with AuthActivity and the other sign-up steps
    override val viewModel: SignUpViewModel by activityViewModels()

    @JvmField
    val vibratorDelegate: Lazy<Vibrator> = lazyVibrator()

    /**
     * One use case per fragment instance; onDestroyView disposes it.
     */
    private val hobbyUseCase = GetHobbyUseCase()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = InterestsBindingImpl(null, inflater.inflate(R.layout.fragment_pick_interests, container, false))
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        val chipGroup = binding.cgSelection
        // Chips are added in the callback, in the order the names arrive, so the group stays empty
        // until the load answers.
        hobbyUseCase(GetHobbyUseCase.Params()) { result ->
            when (result) {
                is Result.Success -> result.value.forEach { name -> chipGroup.addView(chip(name)) }
                is Result.Failure -> viewModel.showError()
            }
        }
        backArrow(binding.root, viewModel, SignUpSteps.BIRTHDAY, R.id.action_pickInterestsFragment_to_enterDateFragment)
        binding.button.setOnClickListener {
            vibratorDelegate.value.click()
            viewModel.saveSignUpStep(SignUpSteps.HASHTAGS)
            viewModel.submitSignUpStep(SignUpSteps.LANGUAGES)
            findNavController().navigate(R.id.action_pickInterestsFragment_to_pickLanguagesFragment)
        }
        return binding.root
    }

    /** A chip of one interest, checked when it is picked already; a tap adds or removes it. */
    private fun chip(name: String) = Chip(requireContext()).apply {
        text = name
        isCheckable = true
        // The checked state comes from interestsData, so picks made earlier stay checked when the
        // view is built again; a null list checks nothing.
        isChecked = viewModel.interestsData.value?.contains(name) == true
        setOnClickListener {
            vibratorDelegate.value.click()
            val interests = viewModel.interestsData.value ?: emptyList()
            // Example: with ["a","b"], tapping "b" gives ["a"] and tapping "c" gives
            // ["a","b","c"]. A new list is assigned each time, so the LiveData emits and the
            // binding counts again, and the membership test keeps a name from appearing twice.
            viewModel.interestsData.value = if (name in interests) interests - name else interests + name
        }
    }

    override fun onDestroyView() {
        // The load's callback writes into this view's chip group, so the use case is disposed when
        // the view goes, before super.
        hobbyUseCase.dispose()
        super.onDestroyView()
    }
}
