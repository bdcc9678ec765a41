/*
 * Builds the first bio generator screen from the BioGeneratorInitialData in the activity's
 * "params" extra: one checkable chip per offered language, with the current language checked. Its
 * three buttons hand this fragment and that data to their listeners, which can call submitLanguage
 * or openBioGenerator. Both paths end in navigating to the mandatory step with the user, language
 * and answers that BioGeneratorActivity reads in its destination listener.
 */
package sk.bradedor.btrfly.ui.biogenerator.fragments

import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.chat.ChatRepository2
import app.databinding.ChipSelectionBinding
import app.databinding.ContactBindingImpl
import app.ui.callbacks.ReportClickListener
import app.ui.callbacks.WebClickListener
import authflow.FacebookClickListener
import com.google.android.material.chip.Chip
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.bio_generator.BioGeneratorAnswer
import sk.bradedor.btrfly.domain.models.bio_generator.BioGeneratorInitialData
import sk.simpleoffice.btrfly.app.R
import app.util.lazyVibrator

/**
 * First screen of the bio generator: the user picks the language of the bio, or continues with the
 * answers given before.
 */
class BioGeneratorLanguageFragment : Fragment() {

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Declared as ChipSelectionBinding and assigned a ContactBindingImpl, which compiles only if
     * ContactBindingImpl is a subtype of it.
     */
    lateinit var binding: ChipSelectionBinding

    @JvmField
    val vibratorLazy: Lazy<Vibrator> = lazyVibrator()

    /**
     * The same Lazy as vibratorLazy, so both names resolve one Vibrator.
     */
    @JvmField
    val vibrator: Lazy<Vibrator> = vibratorLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContactBindingImpl(null, inflater.inflate(R.layout.fragment_bio_generator_language, container, false))
        // Passed by the screen that started the bio generator
        @Suppress("DEPRECATION")
        val initialData = requireActivity().intent.getParcelableExtra<BioGeneratorInitialData>("params")
        // One chip per offered language, its tag holding the language
        initialData?.languages?.forEach { language ->
            val chip = Chip(requireContext())
            chip.text = language
            chip.tag = language
            chip.isCheckable = true
            // Preselected from the same data; no chip is checked if the current language matches
            // none of the offered ones.
            chip.isChecked = language == initialData.language
            binding.chipGroup.addView(chip)
        }
        binding.resetButton.setOnClickListener(FacebookClickListener(1, this, initialData))
        binding.filterButton.setOnClickListener(ReportClickListener(this, initialData, 0))
        binding.applyButton.setOnClickListener(WebClickListener(0, this, initialData))
        return binding.root
    }

    /**
     * Stores the chosen language and opens the generator in it.
     */
    fun submitLanguage(user: UserModel?, language: String, answers: List<BioGeneratorAnswer>?) {
        ChatRepository2.setBioLanguage(language)
        openBioGenerator(user, language, answers)
    }

    /**
     * Opens the generator's questions; given answers are shown again.
     */
    fun openBioGenerator(user: UserModel?, language: String?, answers: List<BioGeneratorAnswer>?) {
        // Answers are copied into an ArrayList, which bundleOf can store, and null stays null. The
        // keys "user", "language" and "answers" are the ones BioGeneratorActivity reads.
        findNavController().navigate(
            R.id.action_bioGeneratorLanguageFragment_to_bioGeneratorMandatoryFragment,
            bundleOf("user" to user, "language" to language, "answers" to answers?.let { ArrayList(it) })
        )
    }
}
