/*
 * Hosts the bio generator's navigation graph and loads the topics of the chosen language. When
 * navigation reaches the mandatory fragment, the arguments passed by the language fragment start
 * loadTopics. loadTopics fetches the Firestore document once per language and splits its topics:
 * the first three go to TopicQuizViewModel and the next one goes to BioGeneratorViewModel as the
 * bonus topic. When the bonus view model emits nextEvent, the mandatory and bonus answers are
 * combined and passed with the language to the result screen.
 */
package sk.bradedor.btrfly.ui.biogenerator

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.commitNow
import androidx.navigation.fragment.NavHostFragment
import app.chat.LanguageFailureListener
import app.chat.TopicSnapshotCallback
import app.databinding.BioProgressBinding
import app.observers.BaseActivity
import app.observers.PushNotificationViewModel
import app.ui.biogen.BioGeneratorViewModel
import app.ui.biogen.TopicQuizViewModel
import com.google.firebase.firestore.FirebaseFirestore
import result.Result
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.bio_generator.BioGeneratorAnswer
import sk.bradedor.btrfly.domain.models.bio_generator.TopicResultModel
import sk.simpleoffice.btrfly.app.R

/**
 * The bio generator: language, the mandatory topics (one sentence each), the bonus questions and
 * the generated bio. Extras: "params" (BioGeneratorInitialData) and "navigated_from_profile".
 * The topics of a language are the Firestore document Bio_generator_prod/{language}.
 */
class BioGeneratorActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE = 0

        /** How many topics are mandatory (MixedActionClickListener finishes after index 2); the rest are bonus. */
        const val MANDATORY_TOPICS = 3
    }

    private val quizViewModel: TopicQuizViewModel by viewModels()
    private val bonusViewModel: BioGeneratorViewModel by viewModels()

    /**
     * Exposes quizViewModel as the activity's viewModel.
     */
    override val viewModel: PushNotificationViewModel get() = quizViewModel

    /**
     * The language whose topics are loading or loaded; it stops a repeat fetch and is cleared on
     * failure.
     */
    private var loadedLanguage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = BioProgressBinding(null, layoutInflater.inflate(R.layout.activity_bio_generator, null))
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // After recreation the fragment manager restores the host, so a new one is created only
        // when none is found; commitNow makes its navController usable on the next line.
        val host = supportFragmentManager.findFragmentById(R.id.contentContainer) as? NavHostFragment
            ?: NavHostFragment.create(R.xml.bio_generator_navigation).also {
                supportFragmentManager.commitNow { replace(R.id.contentContainer, it).setPrimaryNavigationFragment(it) }
            }
        val navController = host.navController
        // The language fragment hands the user, language and earlier answers to the questions.
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.bioGeneratorMandatoryFragment && arguments != null) {
                @Suppress("DEPRECATION")
                loadTopics(
                    arguments.getParcelable("user"),
                    arguments.getString("language"),
                    arguments.getParcelableArrayList("answers")
                )
            }
        }
        // After the last bonus question the bio is written from every answer.
        bonusViewModel.nextEvent.observe(this) {
            navController.navigate(
                R.id.action_bioGeneratorBonusFragment_to_bioGeneratorResultFragment,
                bundleOf(
                    "questions" to ArrayList(quizViewModel.getAnswerableQuestions() + bonusViewModel.getAnswerList()),
                    "language" to loadedLanguage
                )
            )
        }
    }

    /** Reads the topics of the language once and starts the first mandatory topic and the bonus one. */
    private fun loadTopics(user: UserModel?, language: String?, answers: List<BioGeneratorAnswer>?) {
        // A second arrival with the same language returns here without fetching; a null user or
        // language also stops the load.
        if (user == null || language == null || language == loadedLanguage) return
        loadedLanguage = language
        val onTopics: (Result<Exception, TopicResultModel?>) -> Unit = { result ->
            val topicResult = (result as? Result.Success)?.value
            if (topicResult == null) {
                // Cleared only if no other language was set in the meantime, so a later arrival
                // retries this one.
                if (loadedLanguage == language) loadedLanguage = null
                quizViewModel.events.call()
            } else {
                val topics = topicResult.sentencesMap(user, answers)
                quizViewModel.savedState[quizViewModel.topicIdKey] = language
                // With five topics, for example, indices 0 to 2 are mandatory, index 3 is the
                // bonus topic and index 4 is not used; with three or fewer topics no bonus topic
                // is set.
                quizViewModel.savedState["topicWithQuestions"] = ArrayList(topics.take(MANDATORY_TOPICS))
                quizViewModel.topicIndex.value = 0
                quizViewModel.selectTopic(0)
                topics.drop(MANDATORY_TOPICS).firstOrNull()?.let { bonusViewModel.setTopic(it, language) }
            }
        }
        FirebaseFirestore.getInstance().collection("Bio_generator_prod").document(language).get()
            .addOnSuccessListener(TopicSnapshotCallback(onTopics))
            .addOnFailureListener(LanguageFailureListener(onTopics))
    }
}
