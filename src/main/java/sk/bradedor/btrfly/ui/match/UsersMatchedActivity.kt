/*
 * Shows the screen for a user you matched with. The user arrives as a parcelable extra under
 * "matched_user", which buildArgs produces. That user is passed to a factory that builds a
 * MatchChatViewModel. onCreate inflates the layout, then subscribes to two event streams of that
 * view model, each handled by an observer tied to this activity.
 */
package sk.bradedor.btrfly.ui.match

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import app.observers.BaseActivity
import sk.bradedor.btrfly.databinding.ActivityUsersMatchedBinding
import app.livedata.LiveDataExtensions
import app.chat.ChangeObserver2
import app.chat.ScreenObserver
import sk.bradedor.btrfly.domain.models.StoryUserModel
import app.viewmodel.MatchChatViewModel

/**
 * [BaseActivity] that displays the matched user.
 */
class UsersMatchedActivity : BaseActivity() {

  companion object {
    const val NONE = 0
  }

  object IntentArgs {

    @JvmStatic
    fun buildArgs(user: StoryUserModel): Array<out Pair<String, Any?>> {
      // The key has to match the one read when the view model is first built.
      return arrayOf("matched_user" to user)
    }
  }

  override val viewModel: MatchChatViewModel by lazy {
    // The lazy block first runs when onCreate reads viewModel, so the intent is already set. The
    // cast throws if the extra is missing or is not a StoryUserModel.
    val user = intent.getParcelableExtra<Parcelable>("matched_user") as StoryUserModel
    val viewModelFactory = MatchChatViewModel.MatchChatViewModelFactory(application, user)
    ViewModelProvider(this, viewModelFactory).get(MatchChatViewModel::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding = ActivityUsersMatchedBinding.inflate(layoutInflater)
    setContentView(binding.root)

    with(viewModel) {
      LiveDataExtensions.observeEvent(
          matchResultLiveData, this@UsersMatchedActivity, ScreenObserver(this@UsersMatchedActivity, 2)
      )
      LiveDataExtensions.observeEvent(
          matchEvents, this@UsersMatchedActivity, ChangeObserver2(this@UsersMatchedActivity, 2)
      )
    }
  }
}
