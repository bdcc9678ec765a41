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
import com.google.android.gms.internal.ads.c40
import com.google.android.gms.internal.ads.ox
import com.google.android.gms.internal.ads.xm_2
import com.google.android.material.snackbar.Snackbar
import d9.z0_2
import extensions.observeEvent
import gestures.OnAdTouchListener
import gestures.OnSwipeTouchListener
import image.loadImage
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlinx.android.synthetic.main.fragment_stories.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLog
import messages.MessagesViewModel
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
import util.createLoadingDialog
import util.formatStoryDate
import viewmodel.StoriesViewModel
import viewmodel.UserViewModel

class StoriesFragment : Fragment(), StoriesProgressView.StoriesListener, StorySettingsDialog.Listener {

    private lateinit var onTouchListenerAd: LongPressAdListener
    private var currentCounterForAd = 0
    private var nativeAdLoader: gb.d_2? = null

    var pager: ViewPager2? = null
    private lateinit var arrayListStory: ArrayList<Story>

    private var loadingDialog: Dialog? = null
    private var counter = 0
    private var counterPause = 0
    private lateinit var onTouchListener: TapGestureListener

    private var imageLoadingJob: Job? = null
    private var pausedUrl: String? = null
    private var mediaType: StoryModel.MediaType = StoryModel.MediaType.IMAGE
    private var cacheDataSourceFactory: fa.n_2? = null
    private var player: d9.j0_2? = null
    private var playerListener: StoryPlayerListener? = null
    private var viewHeight: Int = 0
    private var viewWidth: Int = 0
    /**
     * API 31 and later expose the vibrator through VibratorManager; older versions use the
     * deprecated service.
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
     * Shared with the activity, so flags such as isPreview and the pause, resume and close events
     * are common to all story pages.
     */
    val userViewModel by lazy {
        ViewModelProvider(requireActivity()).get(UserViewModel::class.java)
    }

    /**
     * Scoped to this fragment, so each page has its own story user and state.
     */
    val storiesViewModel by lazy {
        ViewModelProvider(this).get(StoriesViewModel::class.java)
    }

    private val messagesViewModel by lazy {
        ViewModelProvider(requireActivity())[MessagesViewModel::class.java]
    }

    private fun reverseStory() {
        // On the first story the viewer leaves the group: previews always close, and so does the
        // first group; otherwise the pager moves back one group, clamped at 0.
        if (counter == 0) { // First story of this group
            if (!userViewModel.isPreview) {
                if (pager?.currentItem == 0) { // First group as well
                    requireActivity().finish()
                }
            } else {
                requireActivity().finish()
            }
            pager?.let {
                val moveTo = it.currentItem - 1
                it.setCurrentItem(
                    if (moveTo < 0) 0 else moveTo, true
                )
            }
        }
        // The progress view is moved back in every case, also after a group change.
        try {
            storiesProgressView.reverse()
            println("Stories: reverse click")
        } catch (e: Exception) {
            AppLog.error("Stories reverse failed!", e)
        }
    }

    private fun showStory(url: String, story: StoryModel) {
        adStories.isVisible = false
        progressAd.isVisible =
            false
        pauseImageLoading(url)
        layout_texts.apply {
            mMatricesForChild.clear()
            removeAllViews()
        }
        // Text overlays are laid out only when the original media size is known and there is at
        // least one text; otherwise the container stays empty after the clear above.
        if (story.originalHeight != null && story.originalWidth != null && story.text
                ?.isNotEmpty() == true
        ) {
            val fOriginalWidth = story.originalWidth!!.toFloat()
            val fOriginalHeight = story.originalHeight!!.toFloat()
            val fWidth = viewWidth.toFloat()
            val fHeight = viewHeight.toFloat()

            // Scale the texts like the centre-cropped media
            val scale = Math.max(fWidth / fOriginalWidth, fHeight / fOriginalHeight)

            // Negative when the scaled media is wider than the view. In the example above this is
            // round((1080 - 1920) / 2) = -420 and the vertical offset is 0, so the texts shift
            // left by the cropped half.
            val paddingHorizontal = Math.round((fWidth - (fOriginalWidth * scale)) / 2.0f)
            val paddingVertical = Math.round((fHeight - (fOriginalHeight * scale)) / 2.0f)

            val matrix = Matrix()
            matrix.postScale(scale, scale)
            matrix.postTranslate(paddingHorizontal.toFloat(), paddingVertical.toFloat())

            // The parent applies this matrix when drawing the text layer, so the texts keep their
            // positions relative to the cropped media.
            layout_texts_parent.mMatricesForChild[layout_texts] = matrix
            layout_texts.invalidate()
            layout_texts_parent.invalidate()

            val matrixValues = FloatArray(9)
            matrix.getValues(matrixValues)
            story.text!!.forEach {
                PhotoFragment.addTextView(
                    requireContext(),
                    null,
                    layout_texts,
                    TextSpec.fromModel(it),
                    true,
                    TextClickListener(it, this)
                )
            }
        }
        when (story.media_type) {
            StoryModel.MediaType.IMAGE -> {
                mediaType = StoryModel.MediaType.IMAGE
                releasePlayer(reset = false)
                videoStories.isVisible = false
                imageStories?.let { imageView ->
                    com.bumptech.glide.b_2.c(context).g(this)
                        .d(url.takeIf { it.isNotEmpty() }?.let { UrlCacheKey(it) }).K().A(h6.h_2().c())
                        .G(ImageLoadListener(this, url)).E(imageView)
                }
            }
            StoryModel.MediaType.VIDEO -> {
                mediaType = StoryModel.MediaType.VIDEO
                imageStories?.let {
                    com.bumptech.glide.b_2.c(context).g(this).b(
                        com.bumptech.glide.o_2.b_2(it)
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
     * Only the first group in the arguments is used; returns null when counter is past the last
     * file, e.g. after onNext raised it to files.size.
     */
    fun getCurrentStory(): DataOrAd<StoryModel>? = arrayListStory[0].files.getOrNull(counter)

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
     * Does nothing for images or a missing URL, so it can be called from onStart and onResume
     * without checking the media type.
     */
    fun playVideo(url: String?) {
        if (url == null || mediaType != StoryModel.MediaType.VIDEO) return

        // Any earlier player is released first so only one player holds the video surface.
        releasePlayer()
        pauseImageLoading(url)

        val builder = d9.o_2.b_2(requireContext())
        // Set in onCreate and cleared in onDestroy, so this must only run between those two.
        val mediaSourceFactory = cacheDataSourceFactory!!
        com.google.android.gms.internal.mlkit_vision_face_bundled.b_2.h(!builder.t)
        builder.d = d9.r_2(mediaSourceFactory)
        com.google.android.gms.internal.mlkit_vision_face_bundled.b_2.h(!builder.t)
        builder.t = true
        val exoPlayer = d9.j0_2(builder)

        exoPlayer.apply {
            val mediaItemBuilder = z0_2.a_2()
            mediaItemBuilder.b = Uri.parse(url)
            X(mediaItemBuilder.a())
            F(0)
            o0(false)
            V(0, 0L, false)
            b()
        }
        playerListener?.let(exoPlayer::u)
        val listener = StoryPlayerListener(playerArg = exoPlayer, host = this, url = url)
        exoPlayer.l.a(listener)
        playerListener = listener

        videoStories.setPlayer(exoPlayer)
        player = exoPlayer
    }

    /**
     * Remembers which URL is pending; the spinner and the progress pause appear only if that URL
     * is still pending 300 ms later, so media that loads fast never flashes the spinner.
     */
    private fun pauseImageLoading(url: String) {
        pausedUrl = url
        // Only one pending check may exist; a newer story cancels the older one so it cannot pause
        // the wrong story.
        imageLoadingJob?.cancel()
        imageLoadingJob = lifecycle.coroutineScope.launch {
            try {
                delay(300L)
                // A later call may have replaced pausedUrl, and then this run does nothing.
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
     * Delayed 150 ms like resumeStory, so a pause and a resume sent close together run in the
     * order they were sent.
     */
    private fun pauseStory() {
        lifecycle.coroutineScope.launch {
            delay(150L)
            pausePlayback()
        }
    }

    private fun pausePlayback() {
        player?.a()
        storiesProgressView?.pause()
    }

    private fun releasePlayer(reset: Boolean? = null) {
        player?.k0()
        player = null
    }

    private fun resumeStory() {
        lifecycle.coroutineScope.launch {
            delay(150L)
            resumePlayback()
        }
    }

    private fun resumePlayback() {
        player?.f()
        storiesProgressView?.resume()
    }

    override fun onNext() {
        println("Stories: on next")
        // counter may reach files.size here; getCurrentStory then returns null and nothing is
        // shown.
        if (counter < arrayListStory[0].files.size) {
            println("Stories: on next load")
            counter++

            dispatchCurrentStory(
                onStory = { currentStory ->
                    showStory(currentStory.url, currentStory)
                    updateDateText()
                    storiesViewModel.markAsSeen(currentStory.id)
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

    override fun onDismissed() {
        resumePlayback()
    }

    override fun onComplete() {
        // Without a pager the target is 0. The activity closes in preview mode or when the target
        // is past the last group.
        val moveTo = pager?.let { it.currentItem + 1 } ?: 0
        val nextItem = if (moveTo >= 0) moveTo else 0
        val itemCount = pager?.adapter?.itemCount ?: 1
        pager?.setCurrentItem(nextItem, true)
        if (userViewModel.isPreview || nextItem >= itemCount) {
            requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        arrayListStory = arguments?.getSerializable("storiesData") as ArrayList<Story>
        storiesViewModel.storyUser = arrayListStory[0].user

        // Keys must match those written in onSaveInstanceState.
        savedInstanceState?.let {
            mediaType = it.getSerializable("actualMediaType") as StoryModel.MediaType
            pausedUrl = it.getString("jobPauseUrl")
            counter = it.getInt("counter")
            counterPause = it.getInt("counterPause")
            currentCounterForAd = it.getInt("currentCounterForAd")
        }

        val cacheDataSourceFactory =
            fa.n_2(
                bb.q_2.a_2(requireContext()),
                i9.f_2()
            )
        cacheDataSourceFactory.e(ImageLoadListenerCounter())
        this.cacheDataSourceFactory = cacheDataSourceFactory

        // When the group starts with an ad, the user's stories are not loaded from the view model.
        if (arrayListStory.size >= 1 && arrayListStory[0].files.firstOrNull() is DataOrAd.Ad) {
            return
        }
        storiesViewModel.loadUserStories(storiesViewModel.storyUser.id, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_stories, container, false)

    /**
     * counterPause keeps the position so onResume restarts the progress from the same story.
     */
    override fun onPause() {
        imageLoadingJob?.cancel()
        imageLoadingJob = null
        // The dialog is dropped so the next showLoadingDialog builds a new one for the current
        // window.
        loadingDialog = null
        counterPause = counter
        super.onPause()
        releasePlayer(reset = true)
    }

    private fun bindLikeButton(storyUser: StoryUserModel) {
        // A like without a chat offers a boosted message; a like with a chat or a match opens the
        // chat; no status or a dislike offers a like.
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

    private fun showMessageButton(storyUser: StoryUserModel) {
        firstButton.setImageResource(R.drawable.ic_stories_message)
        firstText.text =
            getString(R.string.bubbleTitle7)
        firstButton.setOnClickListener {
            userViewModel.openChat(storyUser)
        }
    }

    /**
     * Action buttons are hidden in preview and when no story is current, for example on an ad.
     */
    private fun updateActionButtons(currentStory: StoryModel?) {
        if (currentStory != null && !userViewModel.isPreview) {
            val liked = storiesViewModel.isLiked(currentStory)

            firstButton.isVisible = true
            firstText.isVisible = true
            secondButton.isVisible = true
            secondText.isVisible = true

            secondButton
                .setImageDrawable(
                    wn.b0_2.i(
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
     * Reuses one dialog until onPause clears it.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(requireContext())
        }
        loadingDialog?.show()
    }

    /**
     * Not opened when the stories came from user detail or in preview, so the detail screen is not
     * stacked again.
     */
    private fun openUserDetail(storyUser: StoryUserModel) {
        if (!userViewModel.isFromUserDetail && !userViewModel.isPreview) {
            val intent = context?.let {
                bu.a_2.j(it, UserDetailActivity::class.java, UserDetailActivity.createArguments(storyUser))
            }
            startActivityForResult(intent, REQUEST_CODE_STORY_USER_DETAIL)
        }
    }

    private fun updateDateText() {
        // Does nothing when the current item is an ad or missing.
        val currentStory = getCurrentStory()?.data() ?: return
        if (currentStory.isDeleted) {
            user_date?.let { textView ->
                textView.text = getString(R.string.story_deleted)
                textView.setTextColor(androidx.activity.r_2.f(requireContext(), R.attr.red))
            }
        } else {
            user_date?.let { textView ->
                textView.text = formatStoryDate(requireContext(), currentStory.createdAt)
                textView.setTextColor(androidx.activity.r_2.f(requireContext(), R.attr.white_opacity))
            }
        }
    }

    override fun onResume() {
        // counter is overwritten from counterPause, so the position saved in onPause wins over
        // changes made while paused.
        val counterPauseTemp = counterPause
        storiesProgressView?.setStoriesCount(arrayListStory[0].files.size)
        storiesProgressView?.setStoryDuration(4000L)
        counter = counterPauseTemp
        storiesProgressView?.startStories(counter)

        // With no player a video is rebuilt from pausedUrl; an existing one is rewound to the
        // start of its current item and restarted.
        if (player == null) {
            playVideo(url = pausedUrl)
        } else {
            pausedUrl?.let(::pauseImageLoading)
            player?.let { it.V(it.D(), 0L, false) }
            player?.o0(true)
        }
        // Images are shown again here; a video is already handled by the player branch above.
        if (mediaType == StoryModel.MediaType.IMAGE) {
            dispatchCurrentStory(ShowStoryCallback(false, this), ShowAdCallback(this))
        }
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("actualMediaType", mediaType as Serializable)
        outState.putString("jobPauseUrl", pausedUrl)
        outState.putInt("counter", counter)
        outState.putInt("counterPause", counterPause)
        outState.putInt("currentCounterForAd", currentCounterForAd)
    }

    /**
     * Each native ad in the group is released and its reference cleared so the ads do not outlive
     * the fragment.
     */
    override fun onDestroy() {
        arrayListStory[0].files.forEach {
            val ad = (it as? DataOrAd.Ad)?.ad
            if (ad != null) {
                ad.nativeAd?.a()
                ad.nativeAd = null
            }
        }
        nativeAdLoader = null
        pager = null
        cacheDataSourceFactory = null

        super.onDestroy()
    }

    /**
     * The progress view is destroyed with the view, since it belongs to the view hierarchy.
     */
    override fun onDestroyView() {
        pager = null
        storiesProgressView?.destroy()
        super.onDestroyView()
    }

    private fun showNativeAd(nativeAd: NativeAdModel) {
        val adLoadingView = adStories
        adStories?.isVisible = true
        progressAd?.isVisible = true
        firstButton?.isVisible = false
        firstText?.isVisible = false
        secondButton?.isVisible = false
        secondText?.isVisible = false
        ad_native_view?.isVisible = false
        // The story progress pauses while the ad loads; the ad touch listener resumes it once
        // loading ends.
        pauseStory()

        // Records which story index the ad occupies.
        currentCounterForAd = counter
        val adLoaderBuilder = gb.d_2.a_2(adLoadingView.context, "ca-app-pub-0000000000000000/0000000000")
        val loaderDelegate = adLoaderBuilder.b
        val nativeAdListener = NativeAdLoadedListener(this, nativeAd)
        try {
            // Failures to register the listener or options are only logged, and loading still
            // starts.
            loaderDelegate.i0(ox(nativeAdListener))
        } catch (e: RemoteException) {
            c40.h("Failed to add google native ad listener", e)
        }
        adLoaderBuilder.b(StoryAdListener(this))
        try {
            loaderDelegate.c4(xm_2(4, false, -1, false, 1, null, false, 0, 0, false))
        } catch (e: RemoteException) {
            c40.h("Failed to specify native ad options", e)
        }
        val adLoader = adLoaderBuilder.a()
        nativeAdLoader = adLoader
        adLoader.a(gb.e_2(gb.e_2.a_2()))
    }

    override fun onPrev() {
        println("Stories: on prev")
        // Stops at index 0; going back past the first story is handled by reverseStory.
        if (counter > 0) {
            println("Stories: on prev load")
            counter--
            dispatchCurrentStory(
                onStory = { currentStory ->
                    showStory(currentStory.url, currentStory)
                    updateDateText()
                    storiesViewModel.markAsSeen(currentStory.id)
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
     * Stories are reloaded after user detail returns, since likes or the match may have changed
     * there.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_STORY_USER_DETAIL) {
            storiesViewModel.loadUserStories(storiesViewModel.storyUser.id, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pager = (requireActivity() as StoriesActivity).findViewById<ViewPager2>(R.id.users)

        storiesProgressView.setStoriesListener(this)
        closeButton.setOnClickListener {
            requireActivity().finish()
        }
        onTouchListener = TapGestureListener(this, requireContext())
        onTouchListenerAd = LongPressAdListener(this, requireContext())

        val rootLayout = stories_root_layout
        d2.a0_2.a(rootLayout, LayoutReadyRunnable(rootLayout, this))

        storiesViewModel.storyLiked.observeEvent(this, Observer {
            updateActionButtons(getCurrentStory()?.data())
        })

        storiesViewModel.storyDeleted.observeEvent(this, Observer {
            updateDateText()
        })

        storiesViewModel.loading.observeEvent(this, Observer {
            showLoadingDialog()
        })

        storiesViewModel.userLiked.observeEvent(this, Observer {
            @Suppress("DEPRECATION")
            vibrator.vibrate(100L)
            bindLikeButton(storiesViewModel.storyUser)
        })

        storiesViewModel.error.observeEvent(this, Observer {
            loadingDialog?.dismiss()
        })

        storiesViewModel.storyUserChanged.observeEvent(this, Observer { storyUser ->
            bindLikeButton(storyUser)
        })

        userViewModel.boostSuccess.observeEvent(this, Observer<Void> {
            val rootView = getView()
            if (rootView != null) {
                Snackbar.i(rootView, rootView.resources.getText(R.string.success_boost)).f()
            }
        })

        userViewModel.pauseStories.observeEvent(this, Observer {
            pauseStory()
        })

        userViewModel.resumeStories.observeEvent(this, Observer {
            resumeStory()
        })

        userViewModel.closeStories.observeEvent(this, Observer {
            requireActivity().finish()
        })

        storiesViewModel.viewers.observeEvent(this, Observer { viewers ->
            viewerCount?.text = viewers.toString()
        })
    }

    /**
     * Rebuilds the video after the player was released in onStop.
     */
    override fun onStart() {
        super.onStart()
        playVideo(url = pausedUrl)
    }

    override fun onStop() {
        super.onStop()
        releasePlayer(reset = true)
    }

    companion object {
        private const val REQUEST_CODE_STORY_USER_DETAIL = 3003
    }

    /**
     * Runs once the root layout is measured; showStory needs viewWidth and viewHeight for the text
     * scaling.
     */
    private class LayoutReadyRunnable(
        private val layout: View,
        private val host: StoriesFragment,
    ) : Runnable {
        override fun run() {
            host.viewWidth = layout.measuredWidth
            host.viewHeight = layout.measuredHeight

            host.dispatchCurrentStory(ShowStoryCallback(true, host), ShowAdCallback(host))

            host.user_avatar?.let {
                val avatarUrl: Any = host.storiesViewModel.storyUser.avatar ?: R.drawable.ic_logo
                val options = h6.h_2().d().n(R.drawable.ic_logo).i(R.drawable.ic_logo)
                it.loadImage(
                    avatarUrl,
                    options,
                    b6.i_2.c(j6.a_2(300, true)),
                    null
                )
            }

            val storyUser = host.storiesViewModel.storyUser

            host.user_name?.text = storyUser.name
            host.updateDateText()

            val myStory: Boolean
            // Viewer and like counts appear only for the current user's own stories opened as own
            // stories.
            if (host.arrayListStory[0].me && host.userViewModel.isOwnStories) {
                host.countLayout.isVisible =
                    false
                host.viewerLayout.isVisible = true
                host.likeGroup.isVisible = true
                myStory = true
            } else {
                // The count of other stories appears only when it is above zero and these are not
                // own stories.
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
            host.linearPauseResume
                ?.setOnTouchListener(host.onTouchListener)
            host.adPauseResume
                ?.setOnTouchListener(host.onTouchListenerAd)

            host.settingButton.setOnClickListener {
                host.pauseStory()
                StorySettingsDialog(host.requireContext(), myStory, storyUser, host).show()
            }

            host.viewersTouchView.setOnClickListener {
                host.userViewModel.openViewers(host.getCurrentStory()?.data())
            }
            host.likeTouchView.setOnClickListener {
                host.userViewModel.openLikes(host.getCurrentStory()?.data())
            }

            host.secondButton.setOnClickListener {
                val currentStory = host.getCurrentStory()?.data()
                if (currentStory != null) {
                    host.storiesViewModel.toggleLike(currentStory)
                    host.updateActionButtons(currentStory)
                }
            }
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

            host.bindLikeButton(host.storiesViewModel.storyUser)
        }
    }

    private class ImageLoadListenerCounter : bb.u_2(9999)

    private class StoryPlayerListener(
        private val playerArg: d9.j0_2,
        private val host: StoriesFragment,
        private val url: String,
    ) : d9.v1_2.c_2 {
        override fun L(i: Int) {
            if (i == 3) {
                // Player is ready, the progress takes the video's duration
                playerArg.e0().takeIf { it > 0L }?.let { duration ->
                    host.storiesProgressView?.setDurationForCurrentStory(
                        playerArg.T(),
                        duration,
                    )
                }
                host.imageLoadingJob?.cancel()
                // Only the player for the URL still pending resumes the progress; a player for an
                // earlier story must not resume the current one.
                if (host.pausedUrl == url) {
                    host.progressImage?.let { it.visibility = View.GONE }
                    host.storiesProgressView?.resume()
                }
                playerArg.f()
            }
        }
    }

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
            // The 150 ms wait lets the touch release resume playback before the story changes.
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

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            super.onTouch(v, event)
            var click = false
            when (event.action) {
                // Pressing pauses both the progress and the video; releasing or cancelling always
                // resumes both.
                MotionEvent.ACTION_DOWN -> {
                    lastDownTime = System.currentTimeMillis()
                    host.storiesProgressView?.pause()
                    try {
                        host.player?.a()
                    } catch (e: Exception) {
                        AppLog.error("Cannot pause video!", e)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val upTime = System.currentTimeMillis()
                    host.storiesProgressView?.resume()
                    try {
                        host.player?.f()
                    } catch (e: Exception) {
                        AppLog.error("Cannot start video!", e)
                    }
                    // Returns true only when the press lasted over 500 ms, i.e. a hold to pause,
                    // so short taps go on as left or right taps.
                    click = tapTimeoutMillis < upTime - lastDownTime
                }
            }
            return click
        }
    }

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

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            super.onTouch(v, event)
            var click = false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressStartTime = System.currentTimeMillis()
                    host.storiesProgressView?.pause()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The progress resumes only when a loader exists and reports it is no longer
                    // loading; otherwise it stays paused until a later release.
                    val adLoader = host.nativeAdLoader
                    val done = if (adLoader != null) {
                        val loading = try {
                            adLoader.c.zzi()
                        } catch (e: RemoteException) {
                            c40.h("Failed to check if ad is loading.", e)
                            false
                        }
                        !loading
                    } else {
                        false
                    }
                    if (done) {
                        val upTime = System.currentTimeMillis()
                        host.storiesProgressView?.resume()
                        // A press longer than 500 ms counts as handled; a shorter one is left to
                        // the gesture detector.
                        click = longPressMillis < upTime - pressStartTime
                    }
                }
            }
            return click
        }
    }
}
