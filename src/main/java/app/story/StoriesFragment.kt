/*
 * Plays one user's group of stories inside a ViewPager2 page. Each entry of
 * arrayListStory[0].files is either a story (an image through Glide or a video through ExoPlayer,
 * with optional text overlays) or a native ad slot filled through AdLoader. StoriesProgressView
 * drives the sequence: its onNext, onPrev and onComplete callbacks move counter or the pager, and
 * dispatchCurrentStory routes the entry at counter to showStory or showNativeAd. The shared state
 * (counter, counterPause, pausedUrl, mediaType, player) is saved in onSaveInstanceState, restored
 * in onCreate and replayed by onStart and onResume. The first pre-draw pass (LayoutReadyRunnable)
 * records the view size that overlays need, shows the first entry and wires every handler, and
 * view-model events then refresh buttons, dialogs and counts.
 */
package app.story

import ads.NativeAdLoadedListener
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.os.Vibrator
import android.os.VibratorManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.snackbar.Snackbar
import com.google.android.exoplayer2.MediaItem
import sk.bradedor.btrfly.core.arch.reobserve as observeEvent
import gestures.OnAdTouchListener
import gestures.OnSwipeTouchListener
import com.bumptech.glide.Glide
import java.io.Serializable
import java.util.concurrent.CancellationException
import android.widget.ImageView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLog
import app.viewmodel.ChatViewModel as MessagesViewModel
import sk.bradedor.btrfly.core.ui.stories.StoriesProgressView
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.NativeAdModel
import sk.bradedor.btrfly.domain.models.Story
import sk.bradedor.btrfly.domain.models.StoryModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.TextSpec
import sk.bradedor.btrfly.domain.models.data
import sk.bradedor.btrfly.ui.stories.StoriesActivity
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment
import sk.bradedor.btrfly.ui.userdetail.UserDetailActivity
import sk.simpleoffice.btrfly.app.R
import app.ui.handlers.UrlCacheKey
import app.auth.ChatObserver
import app.chat.ChatStateObserver
import app.ui.handlers.createProgressDialog
import app.ui.handlers.formatTimeAgo
import app.viewmodel.StoryViewModel as StoriesViewModel
import app.viewmodel.StoryFeedViewModel as UserViewModel
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import app.image.parseIsoDate
import com.google.android.material.color.MaterialColors
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.gms.ads.nativead.NativeAdView
import sk.bradedor.btrfly.core.ui.FrameLayoutForTransformation

/**
 * Acts as the progress bar's StoriesListener, so StoriesProgressView calls onNext, onPrev,
 * onComplete and onCancelled here; it also implements ViewersBottomSheet.ViewersListener.
 */
class StoriesFragment : Fragment(), StoriesProgressView.StoriesListener, ViewersBottomSheet.ViewersListener {

    // Views of fragment_stories, looked up in the current view.
    /** Looks up a view of the fragment's layout by id; null before the view exists. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)
    /**
     * Every one of these getters calls requireView() and findViewById on each access, so each
     * throws IllegalStateException when used while the fragment has no view.
     */
    private val storiesProgressView: StoriesProgressView get() = requireView().findViewById(R.id.storiesProgressView)
    private val adStories: FrameLayout get() = requireView().findViewById(R.id.adStories)
    private val progressAd: ProgressBar get() = requireView().findViewById(R.id.progressAd)
    private val layout_texts: FrameLayoutForTransformation get() = requireView().findViewById(R.id.layout_texts)
    private val layout_texts_parent: FrameLayoutForTransformation get() = requireView().findViewById(R.id.layout_texts_parent)
    private val videoStories: PlayerView get() = requireView().findViewById(R.id.videoStories)
    private val imageStories: ImageView get() = requireView().findViewById(R.id.imageStories)
    private val progressImage: ProgressBar get() = requireView().findViewById(R.id.progressImage)
    private val viewerCount: TextView get() = requireView().findViewById(R.id.viewerCount)
    private val likeCount: TextView get() = requireView().findViewById(R.id.likeCount)
    private val firstButton: ImageView get() = requireView().findViewById(R.id.firstButton)
    private val firstText: TextView get() = requireView().findViewById(R.id.firstText)
    private val secondButton: ImageView get() = requireView().findViewById(R.id.secondButton)
    private val secondText: TextView get() = requireView().findViewById(R.id.secondText)
    private val user_date: TextView get() = requireView().findViewById(R.id.user_date)
    private val ad_native_view: NativeAdView get() = requireView().findViewById(R.id.ad_native_view)
    private val closeButton: View get() = requireView().findViewById(R.id.closeButton)
    private val stories_root_layout: FrameLayout get() = requireView().findViewById(R.id.stories_root_layout)
    private val user_avatar: ImageView get() = requireView().findViewById(R.id.user_avatar)
    private val user_name: TextView get() = requireView().findViewById(R.id.user_name)
    private val countLayout: View get() = requireView().findViewById(R.id.countLayout)
    private val viewerLayout: View get() = requireView().findViewById(R.id.viewerLayout)
    private val likeGroup: Group get() = requireView().findViewById(R.id.likeGroup)
    private val count: TextView get() = requireView().findViewById(R.id.count)
    private val linearPauseResume: FrameLayout get() = requireView().findViewById(R.id.linearPauseResume)
    private val adPauseResume: FrameLayout get() = requireView().findViewById(R.id.adPauseResume)
    private val settingButton: View get() = requireView().findViewById(R.id.settingButton)
    private val viewersTouchView: View get() = requireView().findViewById(R.id.viewersTouchView)
    private val likeTouchView: View get() = requireView().findViewById(R.id.likeTouchView)
    private val image1: View get() = requireView().findViewById(R.id.image1)
    private val ad_call_to_action: Button get() = requireView().findViewById(R.id.ad_call_to_action)

    /**
     * Attached to adPauseResume by LayoutReadyRunnable; lateinit, so it must be set in
     * onViewCreated before the first layout pass reads it.
     */
    private lateinit var onTouchListenerAd: LongPressAdListener
    /**
     * Index of the entry whose ad load was last started by showNativeAd; it survives recreation
     * through the saved state.
     */
    internal var currentCounterForAd = 0
    /**
     * Kept so LongPressAdListener can ask whether an ad is still loading before resuming progress;
     * cleared in onDestroy.
     */
    private var nativeAdLoader: AdLoader? = null

    /**
     * The activity's pager (id users), found in onViewCreated and dropped in onDestroyView and
     * onDestroy; all uses are null-safe, so paging does nothing while it is null.
     */
    var pager: ViewPager2? = null
    /**
     * Read from the "storiesData" argument; only element 0 is used, and its files list is the
     * sequence that counter indexes.
     */
    lateinit var arrayListStory: ArrayList<Story>

    @JvmField var loadingDialog: Dialog? = null
    /**
     * Index into arrayListStory[0].files of the entry on screen; onNext raises it, onPrev lowers
     * it, onResume resets it to counterPause.
     */
    internal var counter = 0
    /**
     * Copy of counter taken in onPause, so onResume restarts the progress bar at the same entry.
     */
    private var counterPause = 0
    private lateinit var onTouchListener: TapGestureListener

    /**
     * The delayed job from pauseImageLoading; cancelled when a newer one starts, in onPause and
     * when the player becomes ready.
     */
    internal var imageLoadingJob: Job? = null
    /**
     * URL last passed to pauseImageLoading; delayed jobs and StoryPlayerListener compare against
     * it so a stale load neither pauses nor resumes progress for another story, and onStart and
     * onResume replay it into playVideo.
     */
    internal var pausedUrl: String? = null
    /**
     * Kind of the entry shown; playVideo returns at once unless it is VIDEO, and onResume
     * redispatches the entry only when it is IMAGE.
     */
    private var mediaType: StoryModel.MediaType = StoryModel.MediaType.IMAGE
    /**
     * Built in onCreate and cleared in onDestroy; playVideo dereferences it with !!, so playVideo
     * must run only between those two callbacks.
     */
    private var mediaSourceFactory: DefaultMediaSourceFactory? = null
    /**
     * At most one player exists; releasePlayer releases it and sets this to null so the next
     * playVideo builds a fresh one.
     */
    private var player: ExoPlayer? = null
    /**
     * Listener attached to the current player, replaced each time playVideo builds a player.
     */
    private var playerListener: StoryPlayerListener? = null
    /**
     * Size of stories_root_layout measured in the first pre-draw pass; 0 until then, and showStory
     * uses it to scale text overlays.
     */
    private var viewHeight: Int = 0
    private var viewWidth: Int = 0
    /**
     * Lazy, so the context is needed only on first use; API 31 and above go through
     * VibratorManager.defaultVibrator, older releases read VIBRATOR_SERVICE directly.
     */
    private val vibrator: Vibrator by lazy {
        if (Build.VERSION.SDK_INT >= 31) {
            val vibratorManager =
                requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION") requireContext()
                .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    /**
     * Scoped to the activity, so every page of the pager shares its flags (isPreview,
     * isOwnStories, isFromUserDetail) and its pause, resume and close events.
     */
    val userViewModel by lazy {
        ViewModelProvider(requireActivity()).get(UserViewModel::class.java)
    }

    /**
     * Scoped to this fragment, so each page keeps its own storyUser and its own event streams.
     */
    val storiesViewModel by lazy {
        ViewModelProvider(this).get(StoriesViewModel::class.java)
    }

    private val messagesViewModel by lazy {
        ViewModelProvider(requireActivity())[MessagesViewModel::class.java]
    }

    /**
     * Steps back one entry. On the first entry it finishes the activity in preview mode, or
     * outside preview only when the pager is on page 0, and also turns the pager back one page;
     * the progress bar is then reversed in every case.
     */
    private fun reverseStory() {
        if (counter == 0) { // First story of this group
            if (!userViewModel.isPreview) {
                if (pager?.currentItem == 0) { // First group as well
                    requireActivity().finish()
                }
            } else {
                requireActivity().finish()
            }
            pager?.let {
                // Clamped at 0: on page 2 the pager moves to 1, and on page 0 the target -1
                // becomes 0.
                val moveTo = it.currentItem - 1
                it.setCurrentItem(
                    if (moveTo < 0) 0 else moveTo, true
                )
            }
        }
        // Failures, including the IllegalStateException of a missing view from the
        // storiesProgressView getter, are logged rather than thrown.
        try {
            storiesProgressView.reverse()
            println("Stories: reverse click")
        } catch (e: Exception) {
            AppLog.error("Stories reverse failed!", e)
        }
    }

    /**
     * Shows one story entry: hides the ad views, arms the delayed pause, rebuilds the text
     * overlays, then loads the image or starts the video.
     */
    internal fun showStory(url: String, story: StoryModel) {
        adStories.isVisible = false
        progressAd.isVisible =
            false
        // If the media is not ready within 300 ms, the progress bar pauses and the spinner shows;
        // for video, StoryPlayerListener undoes this once the player is ready.
        pauseImageLoading(url)
        // Clears the old matrices and overlay views so texts of the previous story do not stay on
        // screen.
        layout_texts.apply {
            mMatricesForChild.clear()
            removeAllViews()
        }
        // Overlays are drawn only when both original dimensions are known and the text list is
        // non-empty.
        if (story.originalHeight != null && story.originalWidth != null && story.text
                ?.isNotEmpty() == true
        ) {
            val fOriginalWidth = story.originalWidth!!.toFloat()
            val fOriginalHeight = story.originalHeight!!.toFloat()
            val fWidth = viewWidth.toFloat()
            val fHeight = viewHeight.toFloat()

            // Scale the texts like the centre-cropped media
            val scale = Math.max(fWidth / fOriginalWidth, fHeight / fOriginalHeight)

            // Example: a 1080x1920 view and a 1000x1000 original give scales 1.08 and 1.92, so
            // scale is 1.92; the scaled width is 1920, so paddingHorizontal is
            // round((1080-1920)/2) = -420 and paddingVertical is 0, shifting the overlay left so
            // its centre matches the cropped media.
            val paddingHorizontal = Math.round((fWidth - (fOriginalWidth * scale)) / 2.0f)
            val paddingVertical = Math.round((fHeight - (fOriginalHeight * scale)) / 2.0f)

            // postScale then postTranslate scales first and moves afterwards, so the padding is
            // applied in view pixels.
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            matrix.postTranslate(paddingHorizontal.toFloat(), paddingVertical.toFloat())

            // The matrix is registered for layout_texts in the parent's mMatricesForChild, and
            // both views are invalidated so they redraw.
            layout_texts_parent.mMatricesForChild[layout_texts] = matrix
            layout_texts.invalidate()
            layout_texts_parent.invalidate()

            val matrixValues = FloatArray(9)
            matrix.getValues(matrixValues)
            // Each text model is rendered into layout_texts with a TextBindingHandler bound to
            // that item and this fragment.
            story.text!!.forEach {
                PhotoFragment.TextItemRenderer.render(
                    requireContext(),
                    null,
                    layout_texts,
                    TextSpec.fromModel(it),
                    true,
                    TextBindingHandler(it, this)
                )
            }
        }
        // Media types other than IMAGE and VIDEO leave the media views as they are.
        when (story.media_type) {
            StoryModel.MediaType.IMAGE -> {
                mediaType = StoryModel.MediaType.IMAGE
                // Releasing the player stops any video of the previous entry before the picture
                // loads.
                releasePlayer(reset = false)
                videoStories.isVisible = false
                // An empty URL passes a null model to Glide instead of a UrlCacheKey; a 10%
                // thumbnail shows first, and ImageLoadListener receives the URL of this load.
                imageStories?.let { imageView ->
                    Glide.with(this)
                        .load(url.takeIf { it.isNotEmpty() }?.let { UrlCacheKey(it) }).thumbnail(0.1f).apply(RequestOptions().centerCrop())
                        .listener(ImageLoadListener(this, url)).into(imageView)
                }
            }
            StoryModel.MediaType.VIDEO -> {
                mediaType = StoryModel.MediaType.VIDEO
                // Clears the image view so the previous picture does not show under the video.
                imageStories?.let {
                    Glide.with(this).clear(
                        it
                    )
                }
                videoStories.isVisible = true
                playVideo(story.url)
            }
            else -> {
            }
        }
    }

    /**
     * Returns null when counter is outside the files list; throws if arrayListStory is empty.
     */
    fun getCurrentStory(): DataOrAd<StoryModel>? = arrayListStory[0].files.getOrNull(counter)

    /**
     * Routes the current entry to one of two callbacks; when no entry exists at counter, neither
     * runs.
     */
    fun dispatchCurrentStory(
        onStory: (StoryModel) -> Unit,
        onAd: (NativeAdModel) -> Unit
    ) {
        when (val dataOrAd = getCurrentStory()) {
            is DataOrAd.Data -> {
                onStory(dataOrAd.data)
            }
            is DataOrAd.Ad -> {
                onAd(dataOrAd.ad)
            }
            null -> {
            }
        }
    }

    /**
     * Builds a player for url only when url is non-null and the current media is VIDEO, so the
     * calls from onStart and onResume do nothing for images. The player is prepared but left
     * paused (playWhenReady false); StoryPlayerListener starts it on STATE_READY.
     */
    fun playVideo(url: String?) {
        if (url == null || mediaType != StoryModel.MediaType.VIDEO) return

        releasePlayer()
        pauseImageLoading(url)

        val builder = ExoPlayer.Builder(requireContext())
        val mediaSourceFactory = this.mediaSourceFactory!!
        // setMediaSourceFactory must come before build()
        builder.setMediaSourceFactory(mediaSourceFactory)
        // build() may be called only once per builder
        val exoPlayer = builder.build()
        

        exoPlayer.apply {
            val mediaItemBuilder = MediaItem.Builder()
            mediaItemBuilder.setUri(Uri.parse(url))
            setMediaItem(mediaItemBuilder.build())
            // No repeat, paused, positioned at 0 ms of the first item, then prepare() begins
            // loading.
            repeatMode = Player.REPEAT_MODE_OFF
            playWhenReady = false
            seekTo(0, 0L)
            prepare()
        }
        playerListener?.let(exoPlayer::removeListener)
        // The listener keeps url so it can later check whether this video is still the one awaited
        // in pausedUrl.
        val listener = StoryPlayerListener(playerArg = exoPlayer, host = this, url = url)
        exoPlayer.addListener(listener)
        playerListener = listener

        videoStories.player = exoPlayer
        player = exoPlayer
    }

    /**
     * Records url, cancels the previous delayed job and starts a new one on the lifecycle scope;
     * after 300 ms, if no newer call has changed pausedUrl, it pauses progress and shows the
     * spinner. Example: story A at 0 ms and B at 100 ms cancels A's job, so only B's check runs,
     * at 400 ms.
     */
    private fun pauseImageLoading(url: String) {
        pausedUrl = url
        imageLoadingJob?.cancel()
        imageLoadingJob = lifecycle.coroutineScope.launch {
            try {
                delay(300L)
                if (url == pausedUrl) {
                    storiesProgressView?.pause()
                    progressImage?.visibility = View.VISIBLE
                }
            } catch (e: CancellationException) {
                AppLog.info("")
            }
        }
    }

    /**
     * Pauses after 150 ms; the job is not stored, so nothing cancels it.
     */
    private fun pauseStory() {
        lifecycle.coroutineScope.launch {
            delay(150L)
            pausePlayback()
        }
    }

    /**
     * Pauses the player and the progress bar at once, without delay.
     */
    internal fun pausePlayback() {
        player?.pause()
        storiesProgressView?.pause()
    }

    /**
     * Releases the player and forgets it; the next playVideo builds a new one.
     */
    private fun releasePlayer(reset: Boolean? = null) {
        player?.release()
        player = null
    }

    /**
     * Resumes after 150 ms; the job is not stored.
     */
    internal fun resumeStory() {
        lifecycle.coroutineScope.launch {
            delay(150L)
            resumePlayback()
        }
    }

    internal fun resumePlayback() {
        player?.play()
        storiesProgressView?.resume()
    }

    /**
     * Called by the progress bar; while counter is below the files count it advances and shows the
     * new entry: media, date, seen mark, viewer and like counts and buttons for a story, or
     * showNativeAd for an ad. Example: with 3 files and counter 1, counter becomes 2 and the third
     * entry shows.
     */
    override fun onNext() {
        println("Stories: on next")
        if (counter < arrayListStory[0].files.size) {
            println("Stories: on next load")
            counter++

            dispatchCurrentStory(
                onStory = { currentStory ->
                    showStory(currentStory.url, currentStory)
                    updateDateText()
                    storiesViewModel.markStorySeen(currentStory.id)
                    viewerCount.text =
                        currentStory.count.toString()
                    likeCount.text =
                        currentStory.likeCount.toString()

                    updateActionButtons(currentStory)
                },
                onAd = { ad ->
                    showNativeAd(ad)
                })
        }
    }

    /**
     * Resumes immediately, without the 150 ms delay of resumeStory.
     */
    override fun onCancelled() {
        resumePlayback()
    }

    /**
     * Moves to the next user page: currentItem + 1, or 0 without a pager. The activity finishes in
     * preview mode or when that index is past the last page; example: 3 pages and current page 2
     * give nextItem 3, and 3 >= 3 finishes.
     */
    override fun onComplete() {
        val moveTo = pager?.let { it.currentItem + 1 } ?: 0
        val nextItem = if (moveTo >= 0) moveTo else 0
        val itemCount = pager?.adapter?.itemCount ?: 1
        pager?.setCurrentItem(nextItem, true)
        if (userViewModel.isPreview || nextItem >= itemCount) {
            requireActivity().finish()
        }
    }

    /**
     * Requires a non-empty "storiesData" list in the arguments; the unchecked cast throws when it
     * is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        arrayListStory = arguments?.getSerializable("storiesData") as ArrayList<Story>
        // The group's user is kept in the fragment's view model, and later code reads it only from
        // there.
        storiesViewModel.storyUser = arrayListStory[0].user

        // Restores the values written by onSaveInstanceState under the same keys.
        savedInstanceState?.let {
            mediaType = it.getSerializable("actualMediaType") as StoryModel.MediaType
            pausedUrl = it.getString("jobPauseUrl")
            counter = it.getInt("counter")
            counterPause = it.getInt("counterPause")
            currentCounterForAd = it.getInt("currentCounterForAd")
        }

        // One factory serves every player this fragment builds; ImageLoadListenerCounter sets its
        // minimum loadable retry count to 9999.
        val mediaSourceFactory =
            DefaultMediaSourceFactory(
                DefaultDataSource.Factory(requireContext()),
                DefaultExtractorsFactory()
            )
        mediaSourceFactory.setLoadErrorHandlingPolicy(ImageLoadListenerCounter())
        this.mediaSourceFactory = mediaSourceFactory

        // When the first entry is an ad, the user is not loaded, so no loadUser result arrives for
        // this page.
        if (arrayListStory.size >= 1 && arrayListStory[0].files.firstOrNull() is DataOrAd.Ad) {
            return
        }
        storiesViewModel.loadUser(storiesViewModel.storyUser.id, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_stories, container, false)

    /**
     * Cancels the pending delayed pause, remembers the entry for onResume, then releases the
     * player after super.onPause.
     */
    override fun onPause() {
        imageLoadingJob?.cancel()
        imageLoadingJob = null
        counterPause = counter
        super.onPause()
        releasePlayer(reset = true)
    }

    /**
     * Sets firstButton from the like status: LIKE without a chat id offers a boost, LIKE with a
     * chat id or MATCH offers a message, null or DISLIKE offers a like; any other status leaves
     * the button as it was.
     */
    fun bindLikeButton(storyUser: StoryUserModel) {
        when (storyUser.likeStatus) {
            StoryUserModel.LikeStatus.LIKE -> {
                if (TextUtils.isEmpty(storyUser.chatId)) {
                    firstButton.setImageResource(R.drawable.ic_stories_message_boost)
                    firstText.text =
                        getString(R.string.boost_message)
                    firstButton
                        .setOnClickListener { userViewModel.boostMessage(storyUser) }
                } else {
                    showMessageButton(storyUser)
                }
            }
            StoryUserModel.LikeStatus.MATCH -> {
                showMessageButton(storyUser)
            }
            null, StoryUserModel.LikeStatus.DISLIKE -> {
                firstButton.setImageResource(R.drawable.ic_stories_fly_false)
                firstText.text =
                    getString(R.string.like_fly)
                firstButton.setOnClickListener {
                    storiesViewModel.likeStoryUser()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Turns firstButton into a message button that asks the shared view model to open the chat.
     */
    private fun showMessageButton(storyUser: StoryUserModel) {
        firstButton.setImageResource(R.drawable.ic_stories_message)
        firstText.text =
            getString(R.string.bubbleTitle7)
        firstButton.setOnClickListener {
            userViewModel.openChat(storyUser)
        }
    }

    /**
     * Shows both button pairs only for a real story outside preview, and sets the second icon from
     * storiesViewModel.isLikedStory; the first button's icon comes from bindLikeButton.
     */
    internal fun updateActionButtons(currentStory: StoryModel?) {
        if (currentStory != null && !userViewModel.isPreview) {
            val liked = storiesViewModel.isLikedStory(currentStory)

            firstButton.isVisible = true
            firstText.isVisible = true
            secondButton.isVisible = true
            secondText.isVisible = true

            secondButton
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (liked) {
                            R.drawable.ic_stories_like_true
                        } else {
                            R.drawable.ic_stories_like_false
                        }
                    )
                )
        } else {
            firstButton.isVisible = false
            firstText.isVisible = false
            secondButton.isVisible = false
            secondText.isVisible = false
        }
    }

    /**
     * Reuses one dialog until onDestroy clears it.
     */
    internal fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = requireContext().createProgressDialog()
        }
        loadingDialog?.show()
    }

    /**
     * Opens the user's detail screen unless this view came from that screen or is a preview;
     * request code 3003 lets onActivityResult reload the user, and with no context nothing starts.
     */
    private fun openUserDetail(storyUser: StoryUserModel) {
        if (!userViewModel.isFromUserDetail && !userViewModel.isPreview) {
            val intent = context?.let {
                Intent(it, UserDetailActivity::class.java).putExtras(bundleOf(*UserDetailActivity.ExtrasBuilder.buildExtras(storyUser)))
            }
            intent?.let { startActivityForResult(it, REQUEST_CODE_STORY_USER_DETAIL) }
        }
    }

    /**
     * Returns early when the current entry is not a story. A deleted story shows story_deleted in
     * the red attribute colour, any other shows the relative time of createdAt in white_opacity;
     * MaterialColors keeps the current colour if the attribute does not resolve.
     */
    private fun updateDateText() {
        val currentStory = getCurrentStory()?.data() ?: return
        if (currentStory.isDeleted) {
            user_date?.let { textView ->
                textView.text = getString(R.string.story_deleted)
                textView.setTextColor(MaterialColors.getColor(requireContext(), R.attr.red, textView.currentTextColor))
            }
        } else {
            user_date?.let { textView ->
                textView.text = formatTimeAgo(requireContext(), currentStory.createdAt?.parseIsoDate())
                textView.setTextColor(MaterialColors.getColor(requireContext(), R.attr.white_opacity, textView.currentTextColor))
            }
        }
    }

    /**
     * Resets the progress bar to the files count with 4000 ms per entry and restarts it at
     * counterPause, the entry saved by onPause.
     */
    override fun onResume() {
        val counterPauseTemp = counterPause
        storiesProgressView?.setStoriesCount(arrayListStory[0].files.size)
        storiesProgressView?.setStoryDuration(4000L)
        counter = counterPauseTemp
        storiesProgressView?.startStories(counter)

        // Without a player, rebuilds it for pausedUrl (only for video); otherwise rearms the
        // delayed pause and replays the current item from 0 ms.
        if (player == null) {
            playVideo(url = pausedUrl)
        } else {
            pausedUrl?.let(::pauseImageLoading)
            player?.let { it.seekTo(it.currentMediaItemIndex, 0L) }
            player?.playWhenReady = true
        }
        // For images, redispatches the current entry, since onPause and onStop released the media
        // state.
        if (mediaType == StoryModel.MediaType.IMAGE) {
            dispatchCurrentStory(StoryLoadedHandler(false, this), NativeAdHandler(this))
        }
        super.onResume()
    }

    /**
     * Keys must match the reads in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("actualMediaType", mediaType as Serializable)
        outState.putString("jobPauseUrl", pausedUrl)
        outState.putInt("counter", counter)
        outState.putInt("counterPause", counterPause)
        outState.putInt("currentCounterForAd", currentCounterForAd)
    }

    /**
     * Destroys every loaded native ad of this group and clears its reference, then drops the
     * loader, pager, media factory and dialog.
     */
    override fun onDestroy() {
        arrayListStory[0].files.forEach {
            val ad = (it as? DataOrAd.Ad)?.ad
            if (ad != null) {
                ad.nativeAd?.destroy()
                ad.nativeAd = null
            }
        }
        nativeAdLoader = null
        pager = null
        mediaSourceFactory = null
        // The dialog is dismissed and dropped together with the fragment.
        loadingDialog?.dismiss()
        loadingDialog = null

        super.onDestroy()
    }

    /**
     * The progress bar is destroyed before super.onDestroyView, while requireView still works.
     */
    override fun onDestroyView() {
        pager = null
        storiesProgressView?.destroy()
        super.onDestroyView()
    }

    /**
     * Shows the ad container with its spinner, hides the story buttons and the ad view until an ad
     * arrives, and pauses after 150 ms. It then builds an AdLoader that delivers to
     * NativeAdLoadedListener for nativeAd and reports errors to AdLoadErrorListener.
     */
    internal fun showNativeAd(nativeAd: NativeAdModel) {
        val adLoadingView = adStories
        adStories?.isVisible = true
        progressAd?.isVisible = true
        firstButton?.isVisible = false
        firstText?.isVisible = false
        secondButton?.isVisible = false
        secondText?.isVisible = false
        ad_native_view?.isVisible = false
        pauseStory()

        // Records which entry started this ad load.
        currentCounterForAd = counter
        val adLoaderBuilder = AdLoader.Builder(adLoadingView.context, "ca-app-pub-0000000000000000/0000000000")
        
        val nativeAdListener = NativeAdLoadedListener(this, nativeAd)
        // A RemoteException from either builder call is logged and the loader is still built.
        try {
            adLoaderBuilder.forNativeAd(nativeAdListener)
        } catch (e: RemoteException) {
            AppLog.error("Failed to add google native ad listener", e)
        }
        adLoaderBuilder.withAdListener(AdLoadErrorListener(this))
        try {
            adLoaderBuilder.withNativeAdOptions(NativeAdOptions.Builder().build())
        } catch (e: RemoteException) {
            AppLog.error("Failed to specify native ad options", e)
        }
        val adLoader = adLoaderBuilder.build()
        // Stored so LongPressAdListener can query isLoading.
        nativeAdLoader = adLoader
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Mirror of onNext: steps back and shows the previous entry; at counter 0 nothing happens
     * here, since reverseStory handles the page change. Example: counter 2 becomes 1.
     */
    override fun onPrev() {
        println("Stories: on prev")
        if (counter > 0) {
            println("Stories: on prev load")
            counter--
            dispatchCurrentStory(
                onStory = { currentStory ->
                    showStory(currentStory.url, currentStory)
                    updateDateText()
                    storiesViewModel.markStorySeen(currentStory.id)
                    viewerCount.text =
                        currentStory.count.toString()
                    likeCount.text =
                        currentStory.likeCount.toString()

                    updateActionButtons(currentStory = currentStory)
                },
                onAd = { ad ->
                    showNativeAd(nativeAd = ad)
                })
        }
    }

    /**
     * Skips the current story.
     */
    private fun skipStory() {
        storiesProgressView.skip()
        println("Stories: skip click")
    }

    /**
     * Any result from the detail screen reloads the user, so the like button reflects changes made
     * there.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_STORY_USER_DETAIL) {
            storiesViewModel.loadUser(storiesViewModel.storyUser.id, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The activity must be a StoriesActivity, or the cast throws.
        pager = (requireActivity() as StoriesActivity).findViewById<ViewPager2>(R.id.users)

        storiesProgressView.setStoriesListener(this)
        closeButton.setOnClickListener {
            requireActivity().finish()
        }
        // Both touch listeners are created here but attached in LayoutReadyRunnable.
        onTouchListener = TapGestureListener(this, requireContext())
        onTouchListenerAd = LongPressAdListener(this, requireContext())

        val rootLayout = stories_root_layout
        // Runs once, just before the first draw, when stories_root_layout has been measured.
        OneShotPreDrawListener.add(rootLayout, LayoutReadyRunnable(rootLayout, this))

        // After a like result, redraws the action buttons for the current story, or hides them on
        // an ad.
        storiesViewModel.likeResultEvent.observeEvent(this, Observer {
            updateActionButtons(getCurrentStory()?.data())
        })

        // Marks the matching story in this group as deleted and refreshes the date line.
        storiesViewModel.userIdEvent.observeEvent(this, Observer { deletedId ->
            loadingDialog?.hide()
            // The shown copy of the deleted story is marked, so its date line says it is deleted.
            arrayListStory[0].files.firstOrNull { it.data()?.id == deletedId }?.data()?.isDeleted = true
            updateDateText()
        })

        storiesViewModel.loading.observeEvent(this, Observer {
            showLoadingDialog()
        })

        // A loaded user ends loading with a 100 ms vibration and rebinds the first button.
        storiesViewModel.userEvent.observeEvent(this, Observer {
            loadingDialog?.dismiss()
            @Suppress("DEPRECATION")
            vibrator.vibrate(100L)
            bindLikeButton(storiesViewModel.storyUser)
        })

        storiesViewModel.errorEvent.observeEvent(this, Observer {
            loadingDialog?.dismiss()
        })

        storiesViewModel.storyUserEvent.observeEvent(this, Observer { storyUser ->
            bindLikeButton(storyUser)
        })

        // The snackbar shows only while the fragment still has a view.
        userViewModel.boostSuccess.observeEvent(this, Observer<Void> {
            val rootView = getView()
            if (rootView != null) {
                Snackbar.make(rootView, rootView.resources.getText(R.string.success_boost), Snackbar.LENGTH_SHORT).show()
            }
        })

        // Pause, resume and close requests come through the activity-wide view model, so they
        // reach every page that observes them.
        userViewModel.pauseStories.observeEvent(this, Observer {
            pauseStory()
        })

        userViewModel.resumeStories.observeEvent(this, Observer {
            resumeStory()
        })

        userViewModel.closeStories.observeEvent(this, Observer {
            requireActivity().finish()
        })

        // Replaces the viewer count with the latest value.
        storiesViewModel.viewers.observeEvent(this, Observer { viewers ->
            viewerCount?.text = viewers.toString()
        })

        // The report result: a dialog says whether the story was reported.
        storiesViewModel.storyUuidEvent.observe(viewLifecycleOwner, ChatStateObserver(this, 4))

        // Asked-for chats with the story's user open in the chat screen.
        userViewModel.matchEvents.observe(viewLifecycleOwner, ChatObserver(this, 2))
    }

    override fun onStart() {
        super.onStart()
        // Rebuilds the player for pausedUrl when the current media is video.
        playVideo(url = pausedUrl)
    }

    override fun onStop() {
        super.onStop()
        // Releases the player whenever the fragment stops.
        releasePlayer(reset = true)
    }

    /**
     * Resumes the story once the pager has settled on this page or a dialog over it has closed.
     */
    fun backBoost() {
        resumeStory()
    }

    /**
     * Shows the current story's date line again, e.g. once the story is marked deleted.
     */
    fun refreshStories() {
        updateDateText()
    }

    /**
     * Pauses the story while the user drags the pager to another page.
     */
    fun schedulePauseStory() {
        pauseStory()
    }

    companion object {
        /**
         * Matched in onActivityResult to reload the user after the detail screen returns.
         */
        private const val REQUEST_CODE_STORY_USER_DETAIL = 3003
    }

    /**
     * Runs once at first pre-draw: records the size, shows the current entry, loads the avatar and
     * name, chooses the own-story or other-user layout, and wires every touch and click handler.
     */
    private class LayoutReadyRunnable(
        private val layout: View,
        private val host: StoriesFragment,
    ) : Runnable {
        override fun run() {
            host.viewWidth = layout.measuredWidth
            host.viewHeight = layout.measuredHeight

            // Size is recorded first because showStory scales overlays with viewWidth and
            // viewHeight.
            host.dispatchCurrentStory(StoryLoadedHandler(true, host), NativeAdHandler(host))

            host.user_avatar?.let {
                // Without an avatar URL the logo resource is loaded; the image is circle-cropped
                // with a 300 ms crossfade.
                val avatarUrl: Any = host.storiesViewModel.storyUser.avatar ?: R.drawable.ic_logo
                val options = RequestOptions().circleCrop().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)
                Glide.with(it).load(
                    avatarUrl,
                    ).apply(options).transition(
                    DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()),
                    ).into(it
                )
            }

            val storyUser = host.storiesViewModel.storyUser

            host.user_name?.text = storyUser.name
            host.updateDateText()

            val myStory: Boolean
            // Own-story layout only when the group is the user's own and the activity shows own
            // stories: viewer and like counts show and the other-stories badge hides.
            if (host.arrayListStory[0].me && host.userViewModel.isOwnStories) {
                host.countLayout.isVisible =
                    false
                host.viewerLayout.isVisible = true
                host.likeGroup.isVisible = true
                myStory = true
            } else {
                // The badge shows when otherStories is above 0 outside own-stories mode; example:
                // 3 formats stories_count with 3.
                if (host.storiesViewModel.storyUser.otherStories != null && host.storiesViewModel.storyUser
                        .otherStories!! > 0 && !host.userViewModel.isOwnStories
                ) {
                    host.countLayout.isVisible = true
                    val count = host.storiesViewModel.storyUser.otherStories
                    host.count.text =
                        host.getString(R.string.stories_count, count)
                } else {
                    host.countLayout.isVisible = false
                }
                host.viewerLayout.isVisible = false
                host.likeGroup.isVisible = false
                myStory = false
            }
            // Story taps and ad presses go to separate touch areas with separate listeners.
            host.linearPauseResume
                ?.setOnTouchListener(host.onTouchListener)
            host.adPauseResume
                ?.setOnTouchListener(host.onTouchListenerAd)

            // Pauses after 150 ms, then opens the options for the current story; on an ad entry
            // nothing opens.
            host.settingButton.setOnClickListener {
                host.pauseStory()
                host.getCurrentStory()?.data()?.let(StoryOptionsAction(host, myStory, storyUser))
            }

            // Viewer and like sheets open only for a story entry.
            host.viewersTouchView.setOnClickListener {
                host.getCurrentStory()?.data()?.let(ShowViewersSheetAction(host))
            }
            host.likeTouchView.setOnClickListener {
                host.getCurrentStory()?.data()?.let(ShowLikesSheetAction(host))
            }

            // Toggles the like and updates the icon at once; likeResultEvent refreshes it again
            // when the result arrives.
            host.secondButton.setOnClickListener {
                val currentStory = host.getCurrentStory()?.data()
                if (currentStory != null) {
                    host.storiesViewModel.toggleLike(currentStory)
                    host.updateActionButtons(currentStory)
                }
            }
            // Name, date, image1 and the count badge all open the user's detail screen.
            host.user_name.setOnClickListener {
                host.openUserDetail(host.storiesViewModel.storyUser)
            }
            host.user_date.setOnClickListener {
                host.openUserDetail(host.storiesViewModel.storyUser)
            }
            host.image1.setOnClickListener {
                host.openUserDetail(host.storiesViewModel.storyUser)
            }
            host.countLayout.setOnClickListener {
                host.openUserDetail(host.storiesViewModel.storyUser)
            }

            // Binds from the user currently held; later loadUser results rebind through userEvent
            // and storyUserEvent.
            host.bindLikeButton(host.storiesViewModel.storyUser)
        }
    }

    /**
     * Error policy with a minimum loadable retry count of 9999, used by every media source this
     * fragment builds.
     */
    private class ImageLoadListenerCounter : DefaultLoadErrorHandlingPolicy(9999)

    /**
     * Reacts only to STATE_READY: sets the progress segment length from the player, cancels the
     * pending delayed pause, resumes progress if this video is still the awaited one, then plays.
     */
    private class StoryPlayerListener(
        private val playerArg: ExoPlayer,
        private val host: StoriesFragment,
        private val url: String,
    ) : Player.Listener {
        override fun onPlaybackStateChanged(i: Int) {
            if (i == Player.STATE_READY) {
                // Player is ready, the progress takes the video's duration
                playerArg.duration.takeIf { it > 0L }?.let { duration ->
                    host.storiesProgressView?.setDurationForCurrentStory(
                        playerArg.currentPosition,
                        duration,
                    )
                }
                host.imageLoadingJob?.cancel()
                if (host.pausedUrl == url) {
                    host.progressImage?.let { it.visibility = View.GONE }
                    host.storiesProgressView?.resume()
                }
                playerArg.play()
            }
        }
    }

    /**
     * Touch handling for the story area: swipe down closes, left and right taps step back or
     * forward after 150 ms, and holding pauses both progress and video.
     */
    private class TapGestureListener(
        private val host: StoriesFragment,
        context: Context,
    ) : OnSwipeTouchListener(context) {
        private var lastDownTime = 0L
        private val tapTimeoutMillis = 500L

        override fun onSwipeBottom() {
            AppLog.info("Stories onSwipeBottom!")
            host.requireActivity().finish()
        }

        override fun onTapLeft() {
            host.lifecycle.coroutineScope.launch {
                delay(150L)
                host.reverseStory()
            }
        }

        override fun onTapRight() {
            host.lifecycle.coroutineScope.launch {
                delay(150L)
                host.skipStory()
            }
        }

        /**
         * super.onTouch runs first so the base class sees every event; its return value is
         * ignored. Returns true only for a press longer than 500 ms: down at 1000 ms and up at
         * 1700 ms gives 700 > 500, true; up at 1300 ms gives 300, false.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            super.onTouch(v, event)
            var click = false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastDownTime = System.currentTimeMillis()
                    host.storiesProgressView?.pause()
                    try {
                        host.player?.pause()
                    } catch (e: Exception) {
                        AppLog.error("Cannot pause video!", e)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val upTime = System.currentTimeMillis()
                    host.storiesProgressView?.resume()
                    try {
                        host.player?.play()
                    } catch (e: Exception) {
                        AppLog.error("Cannot start video!", e)
                    }
                    click = tapTimeoutMillis < upTime - lastDownTime
                }
            }
            return click
        }
    }

    /**
     * Touch handling for the ad area: long presses step back or forward after 150 ms, swipe down
     * closes, and a single tap clicks the ad's call-to-action button.
     */
    private class LongPressAdListener(
        private val host: StoriesFragment,
        context: Context,
    ) : OnAdTouchListener(
            context,
        ) {
        private var pressStartTime = 0L
        private val longPressMillis = 500L

        override fun onLongPressLeft() {
            host.lifecycle.coroutineScope.launch {
                delay(150L)
                host.reverseStory()
            }
        }

        override fun onLongPressRight() {
            host.lifecycle.coroutineScope.launch {
                delay(150L)
                host.skipStory()
            }
        }

        override fun onSwipeBottom() {
            AppLog.info("Stories Ad onSwipeBottom!")
            host.requireActivity().finish()
        }

        override fun onSingleTap() {
            // Call to action
            host.ad_call_to_action.performClick()
        }

        /**
         * Down pauses progress. On up or cancel progress resumes only when a loader exists and is
         * not loading (a RemoteException counts as not loading); without a loader it stays paused.
         * Returns true when resumed after a press longer than 500 ms.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            super.onTouch(v, event)
            var click = false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressStartTime = System.currentTimeMillis()
                    host.storiesProgressView?.pause()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val adLoader = host.nativeAdLoader
                    val done = if (adLoader != null) {
                        val loading = try {
                            adLoader.isLoading
                        } catch (e: RemoteException) {
                            AppLog.error("Failed to check if ad is loading.", e)
                            false
                        }
                        !loading
                    } else {
                        false
                    }
                    if (done) {
                        val upTime = System.currentTimeMillis()
                        host.storiesProgressView?.resume()
                        click = longPressMillis < upTime - pressStartTime
                    }
                }
            }
            return click
        }
    }
}
