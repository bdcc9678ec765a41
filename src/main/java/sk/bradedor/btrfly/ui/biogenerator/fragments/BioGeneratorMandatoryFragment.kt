/*
 * Builds the mandatory-topics step of the bio generator on the activity-scoped TopicQuizViewModel.
 * It waits for finishEvent to move on to the bonus step, and onSubmitClick sets that event
 * directly to skip the remaining topics. The listeners of the next and generate buttons receive
 * this fragment.
 */
package sk.bradedor.btrfly.ui.biogenerator.fragments

import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.clicks.MixedActionClickListener
import app.databinding.BioGeneratorBindingBase
import app.databinding.BioGeneratorBindingImpl
import app.observers.BaseFragment
import app.ui.biogen.BioGeneratorViewModel
import app.ui.biogen.TopicQuizViewModel
import listeners2.ActionClickListener
import sk.simpleoffice.btrfly.app.R
import app.util.lazyVibrator

/**
 * Bio generator step with the mandatory topics: one sentence per topic is completed, then the
 * bonus questions follow.
 */
class BioGeneratorMandatoryFragment : BaseFragment() {

    companion object {
        const val INIT_MARKER = 0
        const val NO_VALUE = 0
    }

    // Shared by the screens of the bio generator
    override val viewModel: TopicQuizViewModel by activityViewModels()

    /**
     * The activity's BioGeneratorViewModel, the same instance the bonus step binds.
     */
    val mandatoryViewModel: BioGeneratorViewModel by activityViewModels()

    lateinit var binding: BioGeneratorBindingBase

    @JvmField
    val vibratorDelegate: Lazy<Vibrator> = lazyVibrator()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BioGeneratorBindingImpl(null, inflater.inflate(R.layout.fragment_bio_generator_mandatory, container, false))
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.btnNext.setOnClickListener(MixedActionClickListener(this, 1))
        binding.generateButton.setOnClickListener(ActionClickListener(this, 2))
        // After the last topic the bonus questions follow
        viewModel.finishEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.action_bioGeneratorMandatoryFragment_to_bioGeneratorBonusFragment)
        }
        // A topic is selected only when no question is shown yet, so a recreated view keeps the
        // current one; a null index counts as 0.
        if (viewModel.sentenceQuestion.value == null) {
            viewModel.selectTopic(viewModel.topicIndex.value ?: 0)
        }
        return binding.root
    }

    /**
     * Skips the remaining topics and goes on to the bonus questions.
     */
    fun onSubmitClick() {
        // Setting a value, even null, notifies the observer above, which navigates to the bonus
        // step.
        viewModel.finishEvent.value = null
    }
}
