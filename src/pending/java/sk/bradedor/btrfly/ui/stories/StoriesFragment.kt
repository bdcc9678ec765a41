/*
 * Plays one user's stories full-screen inside a ViewPager2 page of StoriesActivity, stepping
 * through the files list of the first Story, where each entry is either story content or a native
 * ad slot. StoriesProgressView drives the timing: its onNext, onPrev and onComplete callbacks move
 * `counter`, and handleCurrentStory sends the entry at `counter` either to the image or video
 * renderer or to the ad loader. While an image or video loads, pauseImageLoading holds the
 * progress bar, and the load callbacks release it only when their URL still matches jobPauseUrl.
 * StoryViewModel results arrive as observed events that hide the progress dialog and show outcome
 * dialogs. The ExoPlayer is built in onStart or onResume and released in onPause and onStop.
 */
package sk.bradedor.btrfly.ui.stories

import android.app.Dialog
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.coroutineScope
import androidx.viewpager2.widget.ViewPager2

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar

import kotlinx.android.synthetic.main.fragment_stories.*
import kotlinx.android.synthetic.main.setting_story_delete.*
import kotlinx.android.synthetic.main.setting_story_report.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.startActivityForResult
import org.jetbrains.anko.textColor

import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.arch.getThemeColor
import sk.bradedor.btrfly.core.arch.reobserve
import sk.bradedor.btrfly.core.arch.ThemeViewModel
import sk.bradedor.btrfly.core.loadImageAsyncListener
import sk.bradedor.btrfly.core.ui.stories.StoriesProgressView
import sk.bradedor.btrfly.core.ui.swipe.OnSwipeTouchListener
import sk.bradedor.btrfly.core.ui.swipe.OnSwipeTouchWithLongPressListener
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.NativeAdModel
import sk.bradedor.btrfly.domain.models.Story
import sk.bradedor.btrfly.domain.models.StoryModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.data
import sk.bradedor.btrfly.presentation.StoriesViewModel
import sk.bradedor.btrfly.presentation.StoryViewModel
import sk.bradedor.btrfly.ui.CustomGlideUrl
import sk.bradedor.btrfly.ui.UtilsUi
import sk.bradedor.btrfly.ui.boost.BoostActivity
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment
import sk.bradedor.btrfly.ui.userdetail.UserDetailActivity

import timber.log.Timber

class StoriesFragment : Fragment(), StoriesProgressView.StoriesListener, ViewersFragment.ViewerFragmentListener {

    /**
     * Index into arrayListStory[0].files of the entry on screen. getCurrentStory reads it with
     * getOrNull, so an index equal to the list size yields null and no handler runs.
     */
    private var counter: Int = 0
    /**
     * Copy of counter, taken in onPause and saved across recreation. startStoryActual restarts the
     * progress bar from this index.
     */
    private var counterPause: Int = 0
    /**
     * Value of counter when the latest ad request began. The ad callbacks show the ad or resume
     * progress only while counter still equals it, so an ad that arrives after the user has moved
     * on is stored but not shown.
     */
    var currentCounterForAd: Int = 0
    /**
     * Start point that initializePlayer passes to seekTo. releasePlayer resets it and
     * currentWindow to zero, so each new player starts from the beginning.
     */
    private var playbackPosition: Long = 0L
    private var currentWindow: Int = 0

    /**
     * Listener on the current player. initializePlayer removes the old listener before it adds a
     * new one, so only one is attached.
     */
    private var videoListener: Player.Listener? = null

    private var mediaSourceFactory: MediaSourceFactory? = null
    /**
     * Built in onViewCreated and attached in setDataStories, so setDataStories must run after
     * onViewCreated or this lateinit access throws.
     */
    private lateinit var onTouchListener: OnSwipeTouchListener
    private lateinit var onTouchListenerAd: OnSwipeTouchWithLongPressListener
    /**
     * Coroutine started by pauseImageLoading. It is cancelled when the awaited media finishes
     * loading, in onPause, and when a newer pause replaces it.
     */
    var jobPause: Job? = null
    /**
     * URL of the media the progress bar is waiting for. Glide callbacks compare against it so that
     * only the latest request resumes progress, and onStart/onResume pass it to initializePlayer.
     */
    var jobPauseUrl: String? = null

    /**
     * Filled from the "storiesData" argument. Only element 0 is read, and its files list is the
     * sequence that is played.
     */
    private lateinit var arrayListStory: ArrayList<Story>
    /**
     * The activity's pager with id users, used to move to the previous or next user's page. It is
     * cleared in onDestroyView and onDestroy.
     */
    private var viewPager2story: ViewPager2? = null
    /**
     * Scoped to this fragment. The next two view models are scoped to the activity, so every page
     * shares them.
     */
    val viewModel: StoryViewModel by lazy { ViewModelProviders.of(this).get(StoryViewModel::class.java) }
    val viewModelStories: StoriesViewModel by lazy { ViewModelProviders.of(requireActivity()).get(StoriesViewModel::class.java) }
    val viewModelTheme: ThemeViewModel by lazy { ViewModelProviders.of(requireActivity()).get(ThemeViewModel::class.java) }
    var videoPlayer: SimpleExoPlayer? = null
    /**
     * Created lazily by showProgressDialog, hidden by each result handler so it can be reused, and
     * dismissed in onDestroyView.
     */
    private var progressDialog: Dialog? = null
    /**
     * Media type of the entry last rendered. initializePlayer builds a player only for VIDEO, and
     * onResume re-renders only for IMAGE.
     */
    private var actualMediaType: StoryModel.MediaType = StoryModel.MediaType.IMAGE
    var adLoader: AdLoader? = null


    /**
     * Root layout size that centerCropMatrix uses as the target area for text overlays. It stays 0
     * until something assigns it.
     */
    var rootHeight: Int = 0
    var rootWidth: Int = 0


    /**
     * The "storiesData" cast assumes the fragment came from newInstance, so the argument exists
     * and is an ArrayList<Story>. Saved state restores the fields written in onSaveInstanceState.
     * The media source factory is built once here with storyLoadErrorPolicy and shared by every
     * player that initializePlayer creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arrayListStory = arguments?.getSerializable("storiesData") as ArrayList<Story>
        savedInstanceState?.run {
            actualMediaType = getSerializable("actualMediaType") as StoryModel.MediaType
            jobPauseUrl = getString("jobPauseUrl")
            counter = getInt("counter")
            counterPause = getInt("counterPause")
            currentCounterForAd = getInt("currentCounterForAd")
        }
        mediaSourceFactory = DefaultMediaSourceFactory(requireContext()).apply {
            setLoadErrorHandlingPolicy(storyLoadErrorPolicy())
        }
    }

    /**
     * These keys must match the ones onCreate reads back; a renamed key silently restores a
     * default value.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("actualMediaType", actualMediaType)
        outState.putString("jobPauseUrl", jobPauseUrl)
        outState.putInt("counter", counter)
        outState.putInt("counterPause", counterPause)
        outState.putInt("currentCounterForAd", currentCounterForAd)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_stories, container, false)
    }

    /**
     * Wires the pager, progress listener, touch listeners, the one-shot pre-draw action and the
     * view-model observers. The boost indicator is visible only when viewModelStories.me is true.
     * When not boosted, a tap opens BoostActivity only if the active subscription's boostCount is
     * exactly 0. If getActiveSubscribe() returns null, the comparison is false and takeBoost runs
     * instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the host activity to be StoriesActivity; any other host throws
        // ClassCastException.
        viewPager2story = (requireActivity() as StoriesActivity).findViewById<ViewPager2>(R.id.users)
        storiesProgressView.setStoriesListener(this)
        closeButton.setOnClickListener {
            requireActivity().finish()
        }
        onTouchListener = storyTouchListener(this, requireContext())
        onTouchListenerAd = storyAdTouchListener(this, requireContext())
        // OneShotPreDrawListener runs preDrawAction once, just before the root layout's first
        // draw, when its size is known.
        OneShotPreDrawListener.add(stories_root_layout, preDrawAction(stories_root_layout, this))
        viewModel.showDialogDeletedStory.reobserve(this, { id ->
            showDialogDeletedStory(id)
        })
        viewModel.showDialogReportedStory.reobserve(this, { id ->
            showDialogReportedStory(id)
        })
        viewModel.showDialogBlockUserStories.reobserve(this, { id ->
            showDialogBlockUserStories(id)
        })
        viewModel.showDialogLikedStory.reobserve(this, { id ->
            showDialogLikedStory(id)
        })
        viewModelStories.boostSuccess.reobserve(this, {
            showInfo(R.string.success_boost)
        })
        viewModelStories.boosted.reobserve(this, { isBoosted ->
            boostIndicator.visibility = if (viewModelStories.me) View.VISIBLE else View.GONE
            if (isBoosted == true) {
                boostIndicator.setOnClickListener(null)
                boostIndicator.setImageResource(R.drawable.boost)
            } else {
                boostIndicator.setImageResource(R.drawable.no_boost)
                boostIndicator.setOnClickListener {
                    if (viewModelTheme.getActiveSubscribe()?.boostCount == 0) {
                        startActivityForResult<BoostActivity>(REQUEST_SUBSCRIPTION)
                    } else {
                        viewModelStories.takeBoost()
                    }
                }
            }
        })
    }

    /**
     * Shows either the red "deleted" label or the elapsed time since createdAt. It returns without
     * change when the current entry is an ad or the index is past the end, because
     * getCurrentStoryData then gives null.
     */
    private fun setStoryTimeOrDeleted() {
        val storyModel = getCurrentStoryData() ?: return
        if (storyModel.isDeleted) {
            user_date?.apply {
                text = getString(R.string.story_deleted)
                textColor = getThemeColor(requireContext(), R.attr.red)
            }
        } else {
            user_date?.apply {
                text = UtilsUi.getElapsedInterval(requireContext(), storyModel.createdAt)
                textColor = getThemeColor(requireContext(), R.attr.white_opacity)
            }
        }
    }

    /**
     * needMarkForSeen is forwarded to storyMediaHandler; onResume passes false when it redraws an
     * image that was already shown.
     */
    private fun showCurrentDataStoryMedia(needMarkForSeen: Boolean = true) {
        handleCurrentStory(
            handleData = storyMediaHandler(needMarkForSeen, this),
            handleAd = ::showStoryNativeAd
        )
    }

    /**
     * Renders the current entry, the header of the first story's user and the counters. Your own
     * stories in showAll mode show viewers and likes. For anyone else, the other-stories count
     * shows only when otherStories is above 0 and showAll is off. For example, otherStories 3
     * shows the formatted count, while null or 0 hides it.
     */
    fun setDataStories() {
        showCurrentDataStoryMedia()
        user_avatar?.apply {
            val url = arrayListStory[0].user.avatar
            // A null avatar URL falls back to the logo drawable, which also serves as placeholder
            // and error image.
            loadImageAsyncListener(url ?: R.drawable.ic_logo_blue,
                RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.ic_logo_blue)
                    .error(R.drawable.ic_logo_blue),
                DrawableTransitionOptions.withCrossFade(
                    DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true).build()
                )
            )
        }
        val user = arrayListStory[0].user
        user_name?.apply {
            text = user.name
        }
        setStoryTimeOrDeleted()
        // Captured by the setting button's handler at the time setDataStories runs, not re-read on
        // each tap.
        var hasTopLeftDifferentCount = false
        if (arrayListStory[0].me && viewModelStories.showAll) {
            countLayout.visibility = View.GONE
            viewerLayout.visibility = View.VISIBLE
            likeGroup.visibility = View.VISIBLE
            hasTopLeftDifferentCount = true
        } else {
            if (arrayListStory[0].user.otherStories != null && arrayListStory[0].user.otherStories!! > 0 && !viewModelStories.showAll) {
                countLayout.visibility = View.VISIBLE
                count.text = getString(R.string.stories_count, arrayListStory[0].user.otherStories)
            } else {
                countLayout.visibility = View.GONE
            }
            viewerLayout.visibility = View.GONE
            likeGroup.visibility = View.GONE
        }

        linearPauseResume?.apply {
            setOnTouchListener(onTouchListener)
        }

        adPauseResume?.apply {
            setOnTouchListener(onTouchListenerAd)
        }

        // These four buttons act only on story data; on an ad entry the empty handleAd lambda
        // makes a tap do nothing.
        settingButton.setOnClickListener {
            handleCurrentStory(
                handleData = settingStoryHandler(this, hasTopLeftDifferentCount, user),
                handleAd = {}
            )
        }
        viewersTouchView.setOnClickListener {
            handleCurrentStory(
                handleData = viewersHandler(this),
                handleAd = {}
            )
        }
        likeTouchView.setOnClickListener {
            handleCurrentStory(
                handleData = likeTouchHandler(this),
                handleAd = {}
            )
        }
        likeButton.setOnClickListener {
            // Hidden at once before the request is sent. showDialogLikedStory later recomputes its
            // visibility from the result.
            likeButton.visibility = View.GONE
            handleCurrentStory(
                handleData = likeHandler(this),
                handleAd = {}
            )
        }
        user_name.setOnClickListener {
            showUserDetail(arrayListStory[0].user)
        }
        user_date.setOnClickListener {
            showUserDetail(arrayListStory[0].user)
        }
        image1.setOnClickListener {
            showUserDetail(arrayListStory[0].user)
        }
        // Opens a separate StoriesActivity holding only this user, with show_all set, starting at
        // position 0.
        countLayout.setOnClickListener {
            showAllUserStories(arrayListStory[0].user)
        }
    }

    /**
     * At the first entry, the activity is finished for your own stories or on the first pager
     * page, and the pager is then asked to go one page back. getItem clamps the target, so page 0
     * stays at 0. The progress view then steps back, and any exception it throws is only logged.
     */
    fun reverseStory() {
        if (counter == 0) {
            if (!viewModelStories.isMe() && viewPager2story?.currentItem == 0) {
                requireActivity().finish()
            }
            else if (viewModelStories.isMe()) {
                requireActivity().finish()
            }
            viewPager2story?.setCurrentItem(getItem(-1), true)
        }
        try {
            storiesProgressView.reverse()
            System.out.println("Stories: reverse click")
        } catch (ex: Exception) {
            Timber.d(ex, "Stories reverse failed!")
        }
    }

    fun skipStory() {
        storiesProgressView.skip()
        System.out.println("Stories: skip click")
    }

    /**
     * Tapping delete first dismisses the sheet, whose dismiss listener calls storiesResume. It
     * then opens the confirmation dialog, whose OK, show and dismiss handlers come from the
     * deleteStory*Callback factories. Closing the sheet without choosing also resumes progress.
     */
    fun showDeleteStory(storyUUID: String) {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogRoundCorner)
        dialog.setContentView(dialog.layoutInflater.inflate(R.layout.setting_story_delete, null))
        dialog.deleteStory?.setOnClickListener {
            dialog.dismiss()
            MaterialDialog(requireContext()).apply {
                title(R.string.story_delete_title)
                message(R.string.story_delete_confirmation)
                positiveButton(
                    R.string.story_delete_ok,
                    click = deleteStoryOkCallback(this@StoriesFragment, storyUUID)
                )
                negativeButton(R.string.story_delete_cancel)
                onShow(deleteStoryOnShowCallback(this@StoriesFragment))
                onDismiss(deleteStoryOnDismissCallback(this@StoriesFragment))
                show()
            }
        }
        dialog.setOnDismissListener {
            storiesResume()
        }
        dialog.show()
    }

    /**
     * Same flow as showDeleteStory, with two actions. Report sends storyUUID through
     * reportStoryOkCallback, and mute blocks userId's stories through blockUserOkCallback. Each
     * action dismisses the sheet, and so resumes progress, before its confirmation dialog opens.
     */
    fun showMenuReportOrBlock(storyUUID: String, userId: String) {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogRoundCorner)
        dialog.setContentView(dialog.layoutInflater.inflate(R.layout.setting_story_report, null))
        dialog.reportStory?.setOnClickListener {
            dialog.dismiss()
            MaterialDialog(requireContext()).apply {
                title(R.string.report_story_title)
                message(R.string.report_story_confirmation)
                positiveButton(
                    R.string.report_story_ok,
                    click = reportStoryOkCallback(this@StoriesFragment, storyUUID)
                )
                negativeButton(R.string.cancle)
                onShow(reportStoryOnShowCallback(this@StoriesFragment))
                onDismiss(reportStoryOnDismissCallback(this@StoriesFragment))
                show()
            }
        }
        dialog.muteStory?.setOnClickListener {
            dialog.dismiss()
            MaterialDialog(requireContext()).apply {
                title(R.string.block_stories_title)
                message(R.string.block_stories_confirmation)
                positiveButton(
                    R.string.block_stories_ok,
                    click = blockUserOkCallback(this@StoriesFragment, userId)
                )
                negativeButton(R.string.cancle)
                onShow(blockUserOnShowCallback(this@StoriesFragment))
                onDismiss(blockUserOnDismissCallback(this@StoriesFragment))
                show()
            }
        }
        dialog.setOnDismissListener {
            storiesResume()
        }
        dialog.show()
    }

    /**
     * Builds the dialog only on first use, then shows the same instance each time.
     */
    fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = with(UtilsUi) { requireContext().progressDialog() }
        }
        progressDialog?.show()
    }

    private fun hideProgressDialog() {
        progressDialog?.hide()
    }

    /**
     * A null UUID means the delete failed. On success, the matching entry in the first story's
     * files is marked deleted locally. setStoryTimeOrDeleted then updates the label, which changes
     * only if the deleted entry is the one on screen.
     */
    private fun showDialogDeletedStory(deletedStoryUUID: String?) {
        hideProgressDialog()
        MaterialDialog(requireContext()).apply {
            if (deletedStoryUUID != null) {
                message(R.string.story_deleted)
                val deletedStory = arrayListStory[0].files.firstOrNull {
                    it.data()?.id == deletedStoryUUID
                }?.data()
                deletedStory?.isDeleted = true
                setStoryTimeOrDeleted()
            } else {
                title(R.string.story_delete_title)
                message(R.string.story_deleted_error)
            }
            show()
        }
    }

    /**
     * A null UUID selects the error message; any non-null value selects the success message.
     */
    private fun showDialogReportedStory(reportedStoryUUID: String?) {
        hideProgressDialog()
        MaterialDialog(requireContext()).apply {
            title(R.string.report_story_title)
            message(if (reportedStoryUUID != null) R.string.report_story_success else R.string.report_story_error)
            show()
        }
    }

    /**
     * The result is applied only if the liked UUID matches the entry currently on screen; if the
     * user has moved on, the local isLiked flag stays unchanged.
     */
    private fun showDialogLikedStory(likedStoryUUID: String?) {
        hideProgressDialog()
        if (likedStoryUUID != null) {
            val likedStory = getCurrentStoryData()
            if (likedStory != null) {
                if (likedStory.id == likedStoryUUID) {
                    likedStory.isLiked = true
                    setLikeButtonVisibility(likedStory)
                }
            }
        }
    }

    /**
     * Visible only when a story is given, the viewer is not looking at their own stories, and
     * viewModel.isLiked reports it as not yet liked.
     */
    fun setLikeButtonVisibility(story: StoryModel?) {
        likeButton.visibility = if (story != null && !viewModelStories.isMe() && !viewModel.isLiked(story)) View.VISIBLE else View.GONE
    }

    private fun showDialogBlockUserStories(userID: String?) {
        hideProgressDialog()
        MaterialDialog(requireContext()).apply {
            title(R.string.block_stories_title)
            message(if (userID != null) R.string.block_stories_success else R.string.block_stories_error)
            show()
        }
    }

    private fun showAllUserStories(user: StoryUserModel) {
        startActivity<StoriesActivity>("user_position" to 0, "users" to arrayListOf(user), "show_all" to true)
    }

    /**
     * Opens the profile only when the stories were not reached from a user detail screen and are
     * not your own; otherwise taps on the name, date or image do nothing.
     */
    private fun showUserDetail(user: StoryUserModel) {
        if (!viewModelStories.isFromUserDetail() && !viewModelStories.isMe()) {
            startActivity<UserDetailActivity>(*UserDetailActivity.getParams(user))
        }
    }

    /**
     * counter grows only while it is below files.size, so it can reach size itself, where no entry
     * exists. With 3 files, counter 2 becomes 3 and handleCurrentStory finds nothing. For story
     * data, this renders the media, refreshes the date, marks it seen and updates the viewer and
     * like counts. Ads go to showStoryNativeAd.
     */
    override fun onNext() {
        System.out.println("Stories: on next")
        if (counter < arrayListStory[0].files.size) {
            System.out.println("Stories: on next load")
            counter++
            handleCurrentStory(handleData = { storyData ->
                showStoryImageFromUrl(storyData.url, storyData)
                setStoryTimeOrDeleted()
                viewModel.seenStory(storyData.id)
                viewerCount.text = storyData.count.toString()
                likeCount.text = storyData.likeCount.toString()
                setLikeButtonVisibility(storyData)
            }, handleAd = ::showStoryNativeAd)
        }
    }

    /**
     * Mirror of onNext. counter drops only while above 0, so it never goes negative, and the same
     * rendering runs for the new index.
     */
    override fun onPrev() {
        System.out.println("Stories: on prev")
        if (counter > 0) {
            System.out.println("Stories: on prev load")
            counter--
            handleCurrentStory(handleData = { storyData ->
                showStoryImageFromUrl(storyData.url, storyData)
                setStoryTimeOrDeleted()
                viewModel.seenStory(storyData.id)
                viewerCount.text = storyData.count.toString()
                likeCount.text = storyData.likeCount.toString()
                setLikeButtonVisibility(storyData)
            }, handleAd = ::showStoryNativeAd)
        }
    }

    /**
     * Sends a story entry to handleData and an ad entry to handleAd. A null entry, from an index
     * out of range, runs neither.
     */
    private fun handleCurrentStory(handleData: (StoryModel) -> Unit, handleAd: (NativeAdModel) -> Unit) {
        val currentData = getCurrentStory()
        if (currentData is DataOrAd.Data) {
            handleData(currentData.data)
        } else if (currentData is DataOrAd.Ad) {
            handleAd(currentData.ad)
        }
    }

    /**
     * getOrNull returns null instead of throwing when counter is outside the list.
     */
    private fun getCurrentStory(): DataOrAd<StoryModel>? =
        arrayListStory[0].files.getOrNull(counter)

    private fun getCurrentStoryData(): StoryModel? =
        getCurrentStory()?.data()

    /**
     * Moves the pager one page forward and finishes the activity for your own stories or when the
     * target index reaches the item count. Without an adapter the count is taken as 1. For
     * example, on page 4 of 5 the target is 5, and 5 >= 5 finishes.
     */
    override fun onComplete() {
        val item = getItem(1)
        val allItemCount = if (viewPager2story?.adapter != null) viewPager2story!!.adapter!!.itemCount else 1
        viewPager2story?.setCurrentItem(item, true)
        if (viewModelStories.isMe() || item  >= allItemCount) {
            requireActivity().finish()
        }
    }

    /**
     * Segment count and duration must be set before startStories, which restarts the bar at the
     * given index.
     */
    private fun startStory(desiredCounterPause: Int) {
        playStory()
        counter = desiredCounterPause
        storiesProgressView?.startStories(counter)
    }

    fun startStoryActual() {
        startStory(counterPause)
    }

    /**
     * Drops references to views and the pager and destroys the progress view before the view
     * hierarchy goes away.
     */
    override fun onDestroyView() {
        progressDialog?.dismiss()
        progressDialog = null
        viewPager2story = null
        storiesProgressView?.destroy()
        super.onDestroyView()
    }

    /**
     * Destroys every native ad stored in ad entries and clears the reference, so the list holds no
     * live ad objects after the fragment ends.
     */
    override fun onDestroy() {
        arrayListStory[0].files.mapNotNull { it as? DataOrAd.Ad }
            .mapNotNull { it.ad }
            .forEach {
                it.nativeAd?.destroy()
                it.nativeAd = null
            }
        adLoader = null
        viewPager2story = null
        mediaSourceFactory = null
        super.onDestroy()
    }

    /**
     * On API 24 and above the player is built here. onResume builds it on older versions, or when
     * none exists yet.
     */
    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= 24) {
            initializePlayer(jobPauseUrl)
        }
    }

    /**
     * Restarts the progress bar at counterPause. Below API 24, or with no player, a player is
     * built for jobPauseUrl. Otherwise the bar is held again for that URL and the existing player
     * is rewound to 0 and set to play. Image entries are re-rendered without marking them seen
     * again.
     */
    override fun onResume() {
        startStoryActual()
        val playerLocal = videoPlayer
        if (Build.VERSION.SDK_INT < 24 || playerLocal == null) {
            initializePlayer(jobPauseUrl)
        } else if (Build.VERSION.SDK_INT >= 24) {
            jobPauseUrl?.let { pauseImageLoading(it) }
            videoPlayer?.seekTo(0L)
            videoPlayer?.playWhenReady = true
        }
        if (actualMediaType == StoryModel.MediaType.IMAGE) {
            showCurrentDataStoryMedia(false)
        }
        super.onResume()
    }

    override fun onPause() {
        jobPause?.cancel()
        jobPause = null
        // The dialog is tied to this fragment's context. It is kept across pauses and dismissed
        // when the view is destroyed.
        // Saves the current index so that onResume can restart the progress bar at the same story.
        counterPause = counter
        super.onPause()
        // On API 24 and above the player is released here as well as in onStop. The second call
        // finds videoPlayer null and only reassigns null.
        if (Build.VERSION.SDK_INT >= 24) {
            releasePlayer(true)
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= 24) {
            releasePlayer(true)
        }
    }

    /**
     * Acts only for a non-null URL when the current entry is a VIDEO. It releases the old player,
     * holds the progress bar for this URL, then builds a player from the shared factory. The
     * factory must still be set, which means between onCreate and onDestroy, or the !! throws. The
     * player is prepared at the stored position with playWhenReady false and storyPlayerListener
     * attached.
     */
    private fun initializePlayer(storyModelUrl: String?) {
        if (storyModelUrl != null) {
            if (actualMediaType == StoryModel.MediaType.VIDEO) {
                releasePlayer(null)
                pauseImageLoading(storyModelUrl)
                val player = SimpleExoPlayer.Builder(requireContext())
                    .setMediaSourceFactory(mediaSourceFactory!!)
                    .build()
                val mediaItem = MediaItem.fromUri(storyModelUrl)
                player.run {
                    setMediaItem(mediaItem)
                    repeatMode = Player.REPEAT_MODE_OFF
                    playWhenReady = false
                    // The stored position is 0 after any releasePlayer call that had a non-null
                    // saveState, so videos restart from the beginning.
                    seekTo(currentWindow, playbackPosition)
                    prepare()
                    videoListener?.let { removeListener(it) }
                    val newVideoListener = storyPlayerListener(player, this@StoriesFragment, storyModelUrl)
                    addListener(newVideoListener)
                    videoListener = newVideoListener
                }
                // The view and videoPlayer both take the new instance, so later pause, resume and
                // release calls reach it.
                videoStories.player = player
                videoPlayer = player
            }
        }
    }

    /**
     * Releases the player, if any, and always sets videoPlayer to null. A non-null saveState
     * resets the stored position to zero; a null saveState, as passed from initializePlayer,
     * leaves the position as it was.
     */
    private fun releasePlayer(saveState: Boolean? = false) {
        videoPlayer?.run {
            saveState?.run {
                if (this) {
                    playbackPosition = 0L
                    currentWindow = 0
                } else {
                    playbackPosition = 0L
                    currentWindow = 0
                }
            }
            release()
        }
        videoPlayer = null
    }

    /**
     * Adds an offset to the current pager page and clamps the result at 0. A missing pager counts
     * as page 0. For example, page 0 with -1 gives 0, and page 2 with 1 gives 3.
     */
    private fun getItem(i: Int): Int {
        val item = viewPager2story?.currentItem ?: 0
        val nextVal = item + i
        return if (nextVal >= 0) nextVal else 0
    }

    /**
     * One segment per files entry, ads included, each lasting 4000 ms.
     */
    private fun playStory() {
        storiesProgressView?.setStoriesCount(arrayListStory[0].files.size)
        storiesProgressView?.setStoryDuration(4000L)
    }

    /**
     * Called by ViewersFragment when its dialog is cancelled, so progress resumes.
     */
    override fun onCancelDialog() {
        storiesResume()
    }

    /**
     * Does nothing when the fragment has no view.
     */
    fun showInfo(text: Int) {
        view?.apply {
            Snackbar.make(this, text, Snackbar.LENGTH_SHORT).show()
        }
    }

    // AD
    fun pauseStory() {
        // Runs in the lifecycle coroutine scope, so the pause is dropped if the lifecycle ends
        // within the 150 ms delay.
        lifecycle.coroutineScope.launch {
            delay(150L)
            storiesPause()
        }
    }

    // AD
    fun resumeStory() {
        lifecycle.coroutineScope.launch {
            delay(150L)
            storiesResume()
        }
    }

    // AD
    private fun showStoryNativeAd(ad: NativeAdModel) {
        adStories.visibility = View.VISIBLE
        progressAd?.visibility = View.VISIBLE
        likeButton?.visibility = View.GONE
        ad_native_view?.visibility = View.GONE
        pauseStory()
        currentCounterForAd = counter
        adLoader = AdLoader.Builder(adStories.context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            .forNativeAd { nativeAd ->
                if (activity?.isDestroyed != false) {
                    nativeAd.destroy()
                    return@forNativeAd
                }
                ad.nativeAd?.destroy()
                ad.nativeAd = nativeAd
                if (currentCounterForAd == counter && !viewModelStories.isMe()) {
                    populateNativeAdView(nativeAd, ad_native_view)
                    ad_native_view?.visibility = View.VISIBLE
                    progressAd?.visibility = View.GONE
                    resumeStory()
                }
            }
            .withAdListener(object : AdListener() {
                // On failure the spinner is hidden and progress resumed only if the user is still
                // on the same entry; otherwise the failure is just logged.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    if (activity?.isDestroyed != false) {
                        return
                    }
                    Timber.d("Cannot load ad! %s", adError)
                    if (currentCounterForAd == counter) {
                        progressAd?.visibility = View.GONE
                        resumeStory()
                    }
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        adLoader?.loadAd(AdRequest.Builder().build())
    }

    // AD
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView?) {
        adView?.mediaView = adView?.findViewById(R.id.ad_media)

        // Set other ad assets.
        adView?.headlineView = adView?.findViewById(R.id.ad_headline)
        adView?.bodyView = adView?.findViewById(R.id.ad_body)
        adView?.callToActionView = adView?.findViewById(sk.simpleoffice.btrfly.app.R.id.ad_call_to_action)
        adView?.iconView = adView?.findViewById(R.id.ad_app_icon)
        adView?.priceView = adView?.findViewById(R.id.ad_price)
        adView?.starRatingView = adView?.findViewById(R.id.ad_stars)
        adView?.storeView = adView?.findViewById(R.id.ad_store)
        adView?.advertiserView = adView?.findViewById(R.id.ad_advertiser)

        // The headline is guaranteed to be in every NativeAd.
        (adView?.headlineView as? TextView)?.text = nativeAd.headline

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        val mediaContent = nativeAd.mediaContent
        if(mediaContent != null) {
            adView?.mediaView?.setMediaContent(mediaContent)
        }

        if (nativeAd.body == null) {
            adView?.bodyView?.visibility = View.INVISIBLE
        } else {
            adView?.bodyView?.visibility = View.VISIBLE
            (adView?.bodyView as? TextView)?.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView?.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView?.callToActionView?.visibility = View.VISIBLE
            (adView?.callToActionView as? Button)?.text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView?.iconView?.visibility = View.GONE
        } else {
            (adView?.iconView as? ImageView)?.setImageDrawable(
                nativeAd.icon.drawable)
            adView?.iconView?.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView?.priceView?.visibility = View.INVISIBLE
        } else {
            adView?.priceView?.visibility = View.VISIBLE
            (adView?.priceView as? TextView)?.text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView?.storeView?.visibility = View.INVISIBLE
        } else {
            adView?.storeView?.visibility = View.VISIBLE
            (adView?.storeView as? TextView)?.text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            adView?.starRatingView?.visibility = View.INVISIBLE
        } else {
            (adView?.starRatingView as? RatingBar)
                ?.rating = nativeAd.starRating!!.toFloat()
            adView?.starRatingView?.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView?.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView?.advertiserView as? TextView)?.text = nativeAd.advertiser
            adView?.advertiserView?.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView?.setNativeAd(nativeAd)
    }

    /**
     * Hides the ad UI, holds the progress bar for this URL, then clears and rebuilds the text
     * overlays. Overlays are added only when both original dimensions are known and the text list
     * is not empty. Image entries load through Glide and release any player. Video entries clear
     * the image and build a player.
     */
    fun showStoryImageFromUrl(url: String, storyModel: StoryModel) {
        adStories.visibility = View.GONE
        progressAd.visibility = View.GONE
        pauseImageLoading(url)

        layout_texts.mMatricesForChild.clear()
        layout_texts.removeAllViews()
        val originalHeight = storyModel.originalHeight
        val originalWidth = storyModel.originalWidth
        if (originalHeight != null && originalWidth != null) {
            val texts = storyModel.text
            if (texts != null && texts.isNotEmpty()) {
                // Maps the overlay coordinates from the original picture size to the root size, so
                // that texts line up with the center-cropped image shown by Glide.
                val matrix = centerCropMatrix(originalWidth.toFloat(), originalHeight.toFloat(), rootWidth.toFloat(), rootHeight.toFloat())
                layout_texts_parent.mMatricesForChild[layout_texts] = matrix
                layout_texts.invalidate()
                layout_texts_parent.invalidate()

                val matrixY = FloatArray(9)
                matrix.getValues(matrixY)
                texts.forEach {
                    PhotoFragment.addCustomText(
                        context = requireContext(),
                        bitmap = null,
                        layout = layout_texts,
                        textSpec = PhotoFragment.TextSpec.fromModel(it),
                        fromModel = true,
                        storyTextCallback(it, this)
                    )
                }
            }
        }
        when(storyModel.media_type) {
            StoryModel.MediaType.IMAGE -> {
                actualMediaType = StoryModel.MediaType.IMAGE
                releasePlayer()
                videoStories.visibility = View.GONE
                imageStories?.apply {
                    Glide.with(this@StoriesFragment)
                        .load(url.takeIf { it.isNotEmpty() }?.let {
                            CustomGlideUrl(it)
                        })
                        .thumbnail(0.1f)
                        .apply(RequestOptions().centerCrop())
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Both outcomes cancel the pause job and resume progress only if
                                // this URL is still the one awaited. Returning false lets Glide
                                // apply the result or error drawable as usual.
                                jobPause?.cancel()
                                if (jobPauseUrl == url) {
                                    progressImage?.visibility = View.GONE
                                    storiesProgressView?.resume()
                                }
                                return false
                            }
                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                jobPause?.cancel()
                                if (jobPauseUrl == url) {
                                    progressImage?.visibility = View.GONE
                                    storiesProgressView?.resume()
                                }
                                return false
                            }
                        })
                        .into(imageStories)
                }
            }
            StoryModel.MediaType.VIDEO -> {
                actualMediaType = StoryModel.MediaType.VIDEO
                // Clearing the image view's request keeps a late image load from appearing over
                // the video.
                imageStories?.let { Glide.with(this).clear(it) }
                videoStories.visibility = View.VISIBLE
                initializePlayer(storyModel.url)
            }
        }
    }

    /**
     * Player and progress bar are resumed together; storiesPause below pauses both the same way.
     */
    fun storiesResume() {
        videoPlayer?.play()
        storiesProgressView?.resume()
    }

    fun storiesPause() {
        videoPlayer?.pause()
        storiesProgressView?.pause()
    }

    /**
     * Records the awaited URL, cancels any earlier job and starts pauseImageLoadingJob in the
     * lifecycle scope. The Glide callbacks cancel it and resume the bar once the media is ready.
     */
    private fun pauseImageLoading(desiredUrl: String) {
        jobPauseUrl = desiredUrl
        jobPause?.cancel()
        jobPause = lifecycle.coroutineScope.launch {
            pauseImageLoadingJob(desiredUrl, this@StoriesFragment)
        }
    }

    /**
     * Uses the larger of the two scale ratios so the scaled picture covers the root, then centers
     * it with rounded offsets. For example, 1080x1920 into 1080x2400 gives scale max(1.0, 1.25) =
     * 1.25 and a size of 1350x2400. The offsets are dx = round(-270 * 0.5) = -135 and dy = 0.
     */
    private fun centerCropMatrix(originalX: Float, originalY: Float, rootX: Float, rootY: Float): Matrix {
        val scale = Math.max(rootX/originalX, rootY/originalY)
        val tempX = originalX * scale
        val tempY = originalY * scale
        val dx = Math.round((rootX - tempX) * 0.5f)
        val dy = Math.round((rootY - tempY) * 0.5f)
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        matrix.postTranslate(dx.toFloat(), dy.toFloat())
        return matrix
    }

    companion object {
        /**
         * Request code passed to BoostActivity when the user has no boosts left.
         */
        const val REQUEST_SUBSCRIPTION = 3002

        /**
         * Stores the list under "storiesData", the key onCreate reads. Creating the fragment any
         * other way leaves that argument missing.
         */
        fun newInstance(storiesData: ArrayList<Story>): Fragment {
            val bundle = Bundle()
            bundle.putSerializable("storiesData", storiesData)
            val fragment = StoriesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
