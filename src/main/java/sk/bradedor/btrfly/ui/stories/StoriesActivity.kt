/*
 * Shows a full-screen story feed whose view model is built from the launch intent's extras,
 * sliding in from below on open and out downward on finish. onCreate wires two view model streams:
 * loaded stories go to a shared observer, and boost-message events open a bottom sheet keyed by
 * the user's id.
 */
package sk.bradedor.btrfly.ui.stories

import android.os.Bundle
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.ui.dialogs.BoostMessageBottomSheet
import app.observers.BaseActivity
import app.story.FragmentListAdapter
import app.viewmodel.StoryFeedViewModel
import app.ui.match.LiveDataObserver
import sk.simpleoffice.btrfly.app.R

class StoriesActivity : BaseActivity() {
    /**
     * Created lazily on first access, so the intent is read only then; missing extras fall back to
     * position 0, an empty user list, false flags and a null business uuid.
     */
    override val viewModel: StoryFeedViewModel by lazy {
        ViewModelProvider(this, StoryFeedViewModel.StoryFeedViewModelFactory(
            application,
            intent.getIntExtra("user_position", DEFAULT_VALUE),
            intent.getParcelableArrayListExtra("users") ?: arrayListOf(),
            intent.getBooleanExtra("me", false),
            intent.getBooleanExtra("show_all", false),
            intent.getBooleanExtra("from_user_detail", false),
            intent.getStringExtra("business_uuid"),
        )).get(StoryFeedViewModel::class.java)
    }

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var storiesAdapter: FragmentListAdapter

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so the pending transition replaces the default exit
        // animation; the enter animation of 0 leaves the screen underneath unanimated.
        overridePendingTransition(0, R.anim.exit_to_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.enter_from_down, R.anim.fade_out)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_stories)

        // FLAG_FULLSCREEN hides the status bar while the stories play.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        supportActionBar?.hide()

        // Show the loaded stories in the users pager; the observer builds storiesAdapter
        viewModel.storiesLive.observe(this, LiveDataObserver(this, 2))

        // A boosted message is offered in a sheet over the paused stories; sending it reports the
        // boost, and closing the sheet lets the stories play on.
        viewModel.boostMessageEvent.observe(this) { user ->
            val sheet = BoostMessageBottomSheet({ viewModel.boostSuccess.call() }, { viewModel.resumeStories.value = Unit })
            // The id travels in the fragment arguments bundle, which the framework keeps when the
            // sheet is re-created.
            sheet.arguments = bundleOf("param_user_id" to user.id)
            sheet.show(supportFragmentManager, "boost_mesage_bottom_sheet")
        }
    }
}
