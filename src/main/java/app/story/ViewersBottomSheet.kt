/*
 * Bottom sheet that lists the users who viewed or liked a story. newInstance puts the uuid, count
 * and likes flag into arguments, and onCreate copies them into fields. The view model is created
 * lazily on first use, so showLikes must be set by then to pick StoryLikesViewModel or
 * StorySeenListViewModel. onViewCreated wires the buttons, the adapter, two LiveData observers,
 * texts that depend on showLikes and an animated avatar margin change. A cancel is forwarded to a
 * ViewersListener: the one given, or after recreation a resumed sibling fragment.
 */
package app.story

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.clicks.MixedActionClickListener
import listeners2.ActionClickListener
import app.livedata.LiveDataExtensions
import app.observers.EventObserver
import app.observers.ProfileChangeObserver
import app.ui.match.StoryUserInteraction
import app.util.AppUtils
import app.viewmodel.RestrictedListingViewModel
import app.viewmodel.StoryLikesViewModel
import app.viewmodel.StorySeenListViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.ui.userdetail.UserDetailActivity
import sk.simpleoffice.btrfly.app.R

class ViewersBottomSheet(
    listener: ViewersListener,
) :
    BottomSheetDialogFragment(),
    StoryUserInteraction {

    // Used when the system recreates the sheet; the host is then looked up instead.
    constructor() : this(NO_LISTENER)

    /**
     * Set from arguments in onCreate. If the argument is missing it stays null, and the view-model
     * factories then receive an empty uuid.
     */
    var storyUuid: String? = null
    /**
     * Defaults to 0 when the argument is missing. It is shown as-is in the count text.
     */
    var viewersCount: Int = 0
    /**
     * Must be final before the view model is first read, because the lazy delegate reads it once
     * and keeps the chosen type.
     */
    var showLikes: Boolean = false

    /**
     * Holds the listener from newInstance, or NO_LISTENER when the no-arg constructor was used.
     */
    private val givenListener: ViewersListener = listener

    /**
     * Resolved again on each access. An identity check against NO_LISTENER detects the recreated
     * case. The search then returns the first fragment in parentFragmentManager that implements
     * ViewersListener and is resumed, or the no-op NO_LISTENER if none matches.
     */
    private val listener: ViewersListener
        get() =
            if (givenListener !== NO_LISTENER) {
                givenListener
            } else {
                // The sheet is shown in the manager that holds the stories pages; the page on
                // screen is the resumed one.
                parentFragmentManager.fragments.firstOrNull { it is ViewersListener && it.isResumed }
                    as? ViewersListener ?: givenListener
            }

    /** The host told when the sheet is closed by its close button or cancelled. */
    val closeCallback: ViewersListener get() = listener

    /**
     * Created with this sheet as the interaction, so every row is bound with the sheet as its
     * StoryUserInteraction.
     */
    val viewersAdapter: StoryUsersAdapter = StoryUsersAdapter(this)

    /**
     * Both branches get the model from a ViewModelProvider scoped to this fragment under a fixed
     * key, so repeated gets return the same instance. First access calls requireActivity() and
     * throws if the fragment is detached.
     */
    private val viewModel: RestrictedListingViewModel<*, *, *> by lazy {
        if (showLikes) {
            val factory =
                StoryLikesViewModel.StoryLikesViewModelFactory(
                    requireActivity().application,
                    storyUuid ?: "",
                )
            ViewModelProvider(this, factory).get(
                "StoryLikesViewModel",
                StoryLikesViewModel::class.java,
            )
        } else {
            val factory =
                StorySeenListViewModel.StorySeenListViewModelFactory(
                    requireActivity().application,
                    storyUuid ?: "",
                )
            ViewModelProvider(this, factory).get(
                "StorySeenViewModel",
                StorySeenListViewModel::class.java,
            )
        }
    }

    /**
     * Runs at construction, before the dialog is created, which setStyle requires in order to take
     * effect.
     */
    init {
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogRoundCorner)
    }

    interface ViewersListener {
        fun onCancelled()
    }

    companion object ViewersSheetFactory {
        const val NO_VALUE = 0

        /**
         * Compared by identity in listener. Its onCancelled does nothing.
         */
        private val NO_LISTENER =
            object : ViewersListener {
                override fun onCancelled() {}
            }

        /**
         * The data goes into arguments because only arguments survive when the system recreates
         * the fragment. The listener is not kept across recreation, which is why listener falls
         * back to a search.
         */
        fun newInstance(
            storyUuid: String,
            viewersCount: Int,
            listener: ViewersListener,
            showLikes: Boolean,
        ): ViewersBottomSheet {
            val fragment =
                ViewersBottomSheet(
                    listener,
                ).apply {
                    arguments =
                        Bundle().apply {
                            putString("param_uuid", storyUuid)
                            putInt("param_viewers_count", viewersCount)
                            putBoolean("param_show_likes", showLikes)
                        }
                }
            return fragment
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Request code 3001 is handled here: refresh is set to true, the listing is reloaded and
        // super is skipped. Any other code goes to super.
        when (requestCode) {
            3001 -> {
                viewModel.refresh.value = true
                viewModel.loadListing()
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A cancel, such as back or a tap outside, is forwarded to whichever listener is resolved at
     * that moment.
     */
    override fun onCancel(dialog: DialogInterface) {
        listener.onCancelled()
    }

    /**
     * Opens UserDetailActivity for the given user, with extras built from the model.
     */
    override fun onStoryClick(user: StoryUserModel) {
        val extras = UserDetailActivity.ExtrasBuilder.buildExtras(user)
        AppUtils.startActivityWithExtras(requireActivity(), UserDetailActivity::class.java, extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here so the values are restored after recreation as well. showLikes
        // falls back to false when absent.
        arguments?.let {
            storyUuid = it.getString("param_uuid")
            viewersCount = it.getInt("param_viewers_count")
            showLikes = it.getBoolean("param_show_likes", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_viewers, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // FLAG_FULLSCREEN on the dialog window makes the sheet hide the status bar while shown.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
        )

        requireView().findViewById<ImageButton>(R.id.closeButton).apply {
            setOnClickListener(ActionClickListener(this@ViewersBottomSheet, 4))
        }

        requireView().findViewById<RecyclerView>(R.id.viewers).apply {
            adapter = viewersAdapter
        }

        // Both LiveData streams are observed with this fragment as lifecycle owner, and each
        // observer is given the sheet.
        LiveDataExtensions.observeEvent(
            viewModel.listingState,
            this,
            ProfileChangeObserver(this, 2),
        )

        LiveDataExtensions.observeEvent(
            viewModel.events,
            this,
            EventObserver(this, 2),
        )

        // Shows the count passed in arguments, not the number of rows loaded.
        requireView().findViewById<TextView>(R.id.count).text = viewersCount.toString()

        requireView().findViewById<MaterialButton>(R.id.button_show_more).apply {
            setOnClickListener(MixedActionClickListener(this@ViewersBottomSheet, 6))
        }

        requireView().findViewById<TextView>(R.id.noSubscriptions).apply {
            // The hint and the title below both switch on showLikes, matching the view model
            // chosen in the lazy block.
            text = if (showLikes) {
                getString(R.string.who_liked_your_stories_hint)
            } else {
                getString(R.string.who_see_your_stories_hint)
            }
        }

        requireView().findViewById<TextView>(R.id.name).apply {
            text = getString(if (showLikes) R.string.likes_title else R.string.viewers)
        }

        val constraintLayout = requireView().findViewById<ConstraintLayout>(
            R.id.fragment_viewers_layout,
        )

        // Clones the current constraints, starts a 1500 ms ChangeBounds transition, then sets end
        // or start margins on the four avatars. The transition must begin before applyTo commits
        // the changes, or they would not animate.
        ConstraintSet().apply {
            clone(constraintLayout)
            val transition = ChangeBounds().apply {
                duration = 1500L
                interpolator = AccelerateDecelerateInterpolator()
            }
            TransitionManager.beginDelayedTransition(constraintLayout, transition)
            setMargin(
                R.id.avatar_left,
                ConstraintSet.END,
                constraintLayout.resources.getDimensionPixelSize(R.dimen.margin_avatar_level_1),
            )
            setMargin(
                R.id.avatar_right,
                ConstraintSet.START,
                constraintLayout.resources.getDimensionPixelSize(R.dimen.margin_avatar_level_1),
            )

            setMargin(
                R.id.avatar_left2,
                ConstraintSet.END,
                constraintLayout.resources.getDimensionPixelSize(R.dimen.margin_avatar_level_2),
            )

            setMargin(
                R.id.avatar_right2,
                ConstraintSet.START,
                constraintLayout.resources.getDimensionPixelSize(R.dimen.margin_avatar_level_2),
            )

            applyTo(constraintLayout)
        }
    }
}
