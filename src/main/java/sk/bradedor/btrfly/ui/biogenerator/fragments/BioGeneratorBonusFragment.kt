/*
 * Builds the bonus-question step of the bio generator on the activity-scoped
 * BioGeneratorViewModel, bound through data binding with the view lifecycle as owner. The listener
 * of the answer button receives this fragment.
 */
package sk.bradedor.btrfly.ui.biogenerator.fragments

import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.clicks.DialogClickListener2
import app.databinding.BioGeneratorBinding
import app.observers.BaseFragment
import app.ui.biogen.BioGeneratorViewModel
import app.ui.biogen.TopicQuizViewModel
import sk.simpleoffice.btrfly.app.R
import app.util.lazyVibrator

/**
 * Bio generator step with the bonus questions, answered one at a time.
 */
class BioGeneratorBonusFragment : BaseFragment() {

    companion object {
        const val REQUEST_CODE = 0
        const val INIT_MARKER = 0
    }

    // Shared by the screens of the bio generator
    override val viewModel: BioGeneratorViewModel by activityViewModels()

    /**
     * The mandatory topics' answers are saved together with the bonus answers.
     */
    @JvmField
    val quizViewModelLazy: Lazy<TopicQuizViewModel> = activityViewModels()

    /**
     * Assigned in onCreateView; it must not be read before the view exists.
     */
    lateinit var binding: BioGeneratorBinding

    @JvmField
    val vibratorLazy: Lazy<Vibrator> = lazyVibrator()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BioGeneratorBinding(null, inflater.inflate(R.layout.fragment_bio_generator_bonus, container, false))
        binding.setViewModel(viewModel)
        // The view lifecycle owner lets bound LiveData update the layout and stops those updates
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.answerButton.setOnClickListener(DialogClickListener2(this, 1))
        return binding.root
    }
}
