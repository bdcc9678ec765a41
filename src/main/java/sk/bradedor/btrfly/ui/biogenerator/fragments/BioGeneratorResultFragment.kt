/*
 * Shows the bio built from the answered questions and lets the user ask for another or take it.
 * onCreateView binds the layout to BioGeneratorViewModel2. onViewCreated gives the view model the
 * language argument and requests a bio only on a fresh start. The secondary button asks again. The
 * primary button passes the current bioText to useBio, which hands it on and closes the hosting
 * activity.
 */
package sk.bradedor.btrfly.ui.biogenerator.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.ActionButtonBinding
import app.observers.BaseFragment
import app.ui.biogen.BioGeneratorViewModel2
import app.util.lazyVibrator
import sk.bradedor.btrfly.ui.userdetail.EditUserActivity
import sk.simpleoffice.btrfly.app.R

/**
 * Last screen of the bio generator: the bio written from the answers ("questions" argument), again
 * on request; taking it hands it to the profile that opened the generator, or opens the profile
 * editor with it.
 */
class BioGeneratorResultFragment : BaseFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
        const val INITIAL_STATE = 0
    }

    // Its saved state starts from the arguments, so it holds the answered questions.
    override val viewModel: BioGeneratorViewModel2 by viewModels()

    /**
     * Lazy, so the vibrator service is looked up only when it is first used.
     */
    @JvmField
    val vibrator: Lazy<Vibrator> = lazyVibrator()

    lateinit var binding: ActionButtonBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setModel and lifecycleOwner must follow the binding so its LiveData expressions update
        // the views. Using viewLifecycleOwner stops those updates when the view is destroyed, even
        // while the fragment object lives on.
        binding = ActionButtonBinding(null, inflater.inflate(R.layout.fragment_bio_generator_result, container, false))
        binding.setModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the first generateBio call so that request sees it. A missing argument leaves
        // the language null.
        viewModel.language = arguments?.getString("language")
        // After recreation savedInstanceState is non-null, so the bio the user was reading is kept
        // instead of being replaced.
        if (savedInstanceState == null) viewModel.generateBio()
        binding.secondaryButton.setOnClickListener { viewModel.generateBio() }
        binding.primaryButton.setOnClickListener { useBio() }
    }

    /** From the profile the bio goes back as the result; else the profile editor opens with it. */
    private fun useBio() {
        // Null while no bio has arrived, in which case the extra carries null.
        val bio = viewModel.bioText.value
        val activity = requireActivity()
        // The flag comes from the hosting activity's intent, not the fragment arguments. Only an
        // explicit true takes the result path; a missing extra opens the editor.
        if (activity.intent.extras?.getBoolean("navigated_from_profile") == true) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("bio", bio))
        } else {
            startActivity(Intent(activity, EditUserActivity::class.java).putExtra("bio", bio))
        }
        // Both paths close the generator: the result reaches the caller, or the editor takes the
        // generator's place.
        activity.finish()
    }
}
