/*
 * Builds the language-level step: a list with one row per language picked in the previous step,
 * each row holding a SeekBar whose progress is that language's level. The adapter works on
 * languagesData as it stood when the view was created. Each slider move updates the row's
 * LanguageModel, its label and a copied list written back to languagesData. The back arrow
 * resubmits LANGUAGES and returns to the picker. Continue saves this step, submits AVATAR and
 * opens the profile photo step with brokeAvatarRules false.
 */
package sk.bradedor.btrfly.ui.auth.fragments.signup

import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LanguageBinding
import app.observers.BaseFragment
import app.util.lazyVibrator
import app.viewmodel.SignUpViewModel
import sk.bradedor.btrfly.domain.models.LanguageModel
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import sk.simpleoffice.btrfly.app.R

/**
 * Sign-up step of the level of each language picked (0 to 2), then on to the profile photo.
 */
class SetLanguageLevelFragment : BaseFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    // Shared with AuthActivity and the other sign-up steps
    override val viewModel: SignUpViewModel by activityViewModels()

    @JvmField
    val signUpViewModel: Lazy<SignUpViewModel> = lazy { viewModel }

    @JvmField
    val vibrator: Lazy<Vibrator> = lazyVibrator()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LanguageBinding(null, inflater.inflate(R.layout.fragment_set_language_level, container, false))
        val list = binding.languages
        list.layoutManager = LinearLayoutManager(requireContext())
        // A snapshot: the rows are fixed for this view, and a null list gives no rows.
        list.adapter = LevelAdapter(viewModel.languagesData.value ?: emptyList())
        backArrow(binding.root, viewModel, SignUpSteps.LANGUAGES, R.id.action_setLanguageLevelFragment_to_pickLanguagesFragment)
        binding.buttonContinue.setOnClickListener {
            vibrator.value.click()
            viewModel.saveSignUpStep(SignUpSteps.LANGUAGES_LEVEL)
            viewModel.submitSignUpStep(SignUpSteps.AVATAR)
            val bundle = Bundle()
            // False because this is the normal sign-up path, not the replacement of a rejected
            // avatar.
            bundle.putBoolean("brokeAvatarRules", false)
            findNavController().navigate(R.id.action_setLanguageLevelFragment_to_setProfilePhotoFragment, bundle)
        }
        return binding.root
    }

    /** One row per language; moving the slider sets its level in the sign-up data. */
    private inner class LevelAdapter(private val languages: List<LanguageModel>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The holder keeps no view references, so every bind looks its views up again.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_language_level, parent, false)
        ) {}

        override fun getItemCount() = languages.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val language = languages[position]
            val view = holder.itemView
            val levelText = view.findViewById<TextView>(R.id.languageLevelText)
            view.findViewById<TextView>(R.id.languageName).text = getString(language.name)
            // Only a leading ", " is stripped, leaving the level text; text without that prefix is
            // shown as it is.
            levelText.text = language.getSimpleLanguage(requireContext()).removePrefix(", ")
            val slider = view.findViewById<SeekBar>(R.id.languageLevel)
            // Cleared first because setting progress fires onProgressChanged, and a recycled row's
            // old listener would write that value to another language.
            slider.setOnSeekBarChangeListener(null)
            slider.progress = language.level
            slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Updating the row's own model keeps a rebound row at the new level.
                    language.level = progress
                    levelText.text = language.getSimpleLanguage(requireContext()).removePrefix(", ")
                    // Written back so the saved state and the steps cache keep the level
                    viewModel.languagesData.value = viewModel.languagesData.value?.map {
                        // Matches by tag and copies, so only the moved language changes: moving
                        // the language with tag X to 2 yields a new list where only X has level 2.
                        if (it.tag == language.tag) it.copy(level = progress) else it
                    }
                }

                // Required by the listener interface; only progress changes matter here.
                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
    }
}
