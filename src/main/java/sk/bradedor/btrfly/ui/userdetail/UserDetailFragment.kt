/*
 * Shows another user's profile, or the viewer's own, from navigation arguments and a user that
 * UserDetailViewModel loads. onCreate sets up shared element transitions and postpones entry.
 * onViewCreated fills the header straight from the arguments and then binds the view model's
 * LiveData streams to observer objects, while loadImage releases the postponed entry once the
 * picture arrives. The options menu, built only for other users, offers favoriting and a report
 * bottom sheet, and after a delay queues onboarding bubbles. Chat, gallery and social links leave
 * through activities, and any result coming back reloads the user and marks the host activity
 * RESULT_OK.
 */
package sk.bradedor.btrfly.ui.userdetail

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.camera.DeletedUserObserver
import app.dashboard.CallbackObserver
import app.dashboard.DashboardViewModel
import app.dashboard.DispatchingObserver
import app.livedata.LiveDataExtensions
import app.observers.ActivityEventObserver
import app.observers.BaseFragment
import app.observers.BusinessSnackbarObserver
import app.observers.EventObserver
import app.observers.MultiEventObserver
import app.observers.NotificationSnackbarObserver
import app.observers.RatingDialogObserver
import app.profile.InterestSuggestionObserver
import app.profile.LanguageListObserver
import app.profile.ProfileChangeObserver
import app.profile.ProfileDataObserver
import app.ui.dialogs.BottomSheetActionHandler
import app.ui.dialogs.PhotosAdapter
import app.ui.dialogs.SheetCallbacks
import app.ui.dialogs.SocialMediaBottomSheet
import app.ui.dialogs.UserDetailFragmentArgs
import app.ui.handlers.BottomSheetAdapter
import app.ui.handlers.createProgressDialog
import app.ui.handlers.formatDistance
import app.ui.handlers3.ChangeObserver
import app.ui.listeners.DismissListener
import app.ui.observers.FragmentObserver
import app.ui.observers.TabBadgeObserver
import app.usecase.NullableSubscriptionMapper
import app.usecase.SubscriptionsRepositoryHolder
import app.util.AppUtils
import functional.Some
import listeners2.BubbleController
import listeners2.ShowCaseSequence
import app.viewmodel.UserDetailViewModel
import sk.bradedor.btrfly.core.arch.observeOnce
import sk.bradedor.btrfly.core.loadImageAsyncListener
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.BottomSheetDataHolder
import sk.bradedor.btrfly.domain.models.BottomSheetDataModel
import sk.bradedor.btrfly.domain.models.BottomSheetModelType
import sk.bradedor.btrfly.domain.models.UserStatus
import sk.bradedor.btrfly.domain.models.getUserStatus
import sk.bradedor.btrfly.ui.chat.ChatActivity
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.userdetail.gallery.GalleryActivity
import sk.simpleoffice.btrfly.app.R
import ui.decoration.DividerDecoration
import ui.decoration.EdgeSpacingDecoration

/**
 * Passes itself to PhotosAdapter as the photo click listener when the adapter field is
 * initialised.
 */
class UserDetailFragment : BaseFragment(), PhotosAdapter.OnPhotoClickListener {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Lazy, so it is resolved only on first use, which must happen while the fragment is attached
     * because requireContext throws otherwise. From API 31 (S) the default vibrator comes from
     * VibratorManager; older versions use VIBRATOR_SERVICE directly.
     */
    val vibrator: Vibrator by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    /**
     * Set when the options menu is inflated; stays null for the own profile, where no menu is
     * requested.
     */
    var reportMenuItem: MenuItem? = null
    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    var loadingDialog: Dialog? = null

    /**
     * Returns null while the fragment has no view.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Decided once in onCreate; it switches the image request options and whether entry waits for
     * the image.
     */
    var hasSharedElements = false
    val sheetCallbacks = SheetCallbacks()
    val photosAdapter = PhotosAdapter(this)
    val languagesAdapter = LanguageSimpleAdapter()
    /** No navigation argument carries it any more, so chat is not forced on unless set. */
    var chatEnabled = false
    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * registration before the fragment is created. The result itself is ignored: any return
     * reloads the user and marks the host activity RESULT_OK, the same as onActivityResult.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        run {
            viewModel.loadUser(viewModel.userId, null)
            requireActivity().setResult(Activity.RESULT_OK)
        }
    }
    /**
     * Navigation arguments; userId, myProfile, image size and the header fields are all read from
     * here.
     */
    val argsViewModel: UserDetailFragmentArgs by navArgs()
    /**
     * Scoped to this fragment's own viewModelStore, with the factory given the user id from the
     * arguments, so it is not shared with other fragments. Being lazy and using requireActivity,
     * its first use must come after attachment.
     */
    override val viewModel: UserDetailViewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            UserDetailViewModel.UserDetailViewModelFactory(requireActivity().application, argsViewModel.userId)
        )[UserDetailViewModel::class.java]
    }
    /**
     * Shared with the host activity only when that host is MainActivity; in any other host this is
     * null, and because every use below goes through a safe call, those writes are skipped.
     */
    val activityViewModel: DashboardViewModel? by lazy {
        if (requireActivity() is MainActivity) {
            ViewModelProviders.of(
                requireActivity(),
                DashboardViewModel.Factory(requireActivity().application)
            )[DashboardViewModel::class.java]
        } else {
            null
        }
    }

    /**
     * Returns true when no user id was passed, and otherwise only when the active subscription's
     * status is not NONE. A repository result that is not Some becomes null before mapping.
     * Example: userId "abc" with status NONE gives false, while userId null gives true whatever
     * the status.
     */
    fun hasActiveAccess(): Boolean {
        val subscription: ActiveSubscriptionModel? = NullableSubscriptionMapper(
            (SubscriptionsRepositoryHolder().subscriptionsRepository.getActiveSubscriptions() as? Some)?.value
        )
        val status = subscription.getUserStatus()
        return argsViewModel.userId == null || status != UserStatus.NONE
    }

    /**
     * isPlaceholder picks item_image_placeholder instead of item_image. With shared elements the
     * request skips transformations and has no cross-fade; otherwise it cross-fades. Every variant
     * caches on disk with DiskCacheStrategy.ALL.
     */
    fun loadImage(location: String, isPlaceholder: Boolean) {
        val requestOptions = if (hasSharedElements) {
            RequestOptions().dontTransform().centerCrop()
        } else {
            RequestOptions().centerCrop()
        }

        val transitionFactory = if (hasSharedElements) {
            DrawableTransitionOptions()
        } else {
            DrawableTransitionOptions.withCrossFade()
        }

        requireView().findViewById<ImageView>(if (isPlaceholder) R.id.item_image_placeholder else R.id.item_image)
            .loadImageAsyncListener(location, requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL), transitionFactory) {
                // Run from the image load callback, this releases the entry postponed in onCreate;
                // without it a shared element entry would keep waiting.
                startPostponedEnterTransition()
                ObjectAnimator.ofFloat(
                    view?.findViewById<CardView>(R.id.cardImageView),
                    "cardElevation",
                    0f,
                    0f
                ).start()
            }
    }

    fun showBoostMessage() {
        // Both callbacks handed to the sheet are the no-op objects, so nothing in this fragment
        // reacts to it.
        SocialMediaBottomSheet(NoOpListener, NoOpDismissListener)
            .show(parentFragmentManager, "boost_mesage_bottom_sheet")
    }

    fun addUserToFavs() {
        viewModel.toggleFavorite()
    }

    /**
     * chatId, nickname and avatar may be null and are passed unchanged; ChatActivity receives all
     * five values under the keys listed below.
     */
    fun openChat(userId: String, chatId: String?, userNickName: String?, userAvatar: String?, boostMessage: Boolean) {
        AppUtils.startActivityWithExtras(
            requireContext(),
            ChatActivity::class.java,
            arrayOf(
                "user_uuid" to userId,
                "thread_uuid" to chatId,
                "user_name" to userNickName,
                "user_avatar" to userAvatar,
                "boost_message" to boostMessage
            )
        )
    }

    /** Instagram, OnlyFans and TikTok links open in whatever app handles the URL. */
    fun openSocialLink(url: String) {
        // startActivity is called without checking for a handler, so a URL no installed app can
        // open throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun onInstagramSelected(url: String) = openSocialLink(url)
    fun onOnlyFansSelected(url: String) = openSocialLink(url)
    fun onTikTokSelected(url: String) = openSocialLink(url)

    fun showLoadingDialog() {
        // The dialog is built once per fragment instance, so repeated calls show the same dialog
        // again.
        if (loadingDialog == null) {
            loadingDialog = requireContext().createProgressDialog()
        }
        loadingDialog?.show()
    }

    /**
     * Same reaction as the activityResultLauncher callback: whatever the request or result code,
     * the user is reloaded with the current id and the activity result becomes RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.loadUser(viewModel.userId, null)
        requireActivity().setResult(Activity.RESULT_OK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A shared element transition already set when the screen is created means it was opened
        // with a shared element, so entry waits until loadImage releases it. The fragment's own
        // list of shared element names is not public API.
        hasSharedElements = sharedElementEnterTransition != null
        if (hasSharedElements) {
            postponeEnterTransition()

            // Used only as the shared element return transition; unlike the enter set it has no
            // listener.
            val mEnterTransition: TransitionSet = TransitionSet().apply {
                addTransition(Fade())
                addTransition(ChangeBounds())
            }
            sharedElementReturnTransition = mEnterTransition
            // This set becomes the shared element enter transition below; when that entry is
            // cancelled, its listener clears the activity's showBoostEvent.
            val mExitTransition: TransitionSet = TransitionSet().apply {
                addTransition(Fade())
                addTransition(ChangeBounds())
            }
            mExitTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    // do nothing
                }

                override fun onTransitionEnd(transition: Transition) {
                    // do nothing
                }

                override fun onTransitionCancel(transition: Transition) {
                    if (hasSharedElements) {
                        activityViewModel?.showBoostEvent?.value = null
                    }
                }

                override fun onTransitionPause(transition: Transition) {
                    // do nothing
                }

                override fun onTransitionResume(transition: Transition) {
                    // do nothing
                }
            })
            sharedElementEnterTransition = mExitTransition
        } else {
            // Without a shared element entry the boost event is cleared at once, rather than only
            // when a transition is cancelled.
            activityViewModel?.showBoostEvent?.value = null
        }
    }

    /**
     * Needs the view; the favorite button is looked up in the layout, not in the options menu.
     */
    fun updateFavoriteIcon(isFavorite: Boolean) {
        if (isFavorite) {
            requireView().findViewById<ImageButton>(R.id.favorite)
                .setImageResource(R.drawable.ic_profile_favorite_true)
        } else {
            requireView().findViewById<ImageButton>(R.id.favorite)
                .setImageResource(R.drawable.ic_profile_favorite_false)
        }
    }

    /**
     * Hands the last loaded user to the activity view model before detaching; nothing is copied
     * when no user has loaded or the host is not MainActivity.
     */
    override fun onDetach() {
        viewModel.userLiveData.value?.let {
            activityViewModel?.userDetails?.value = it
        }

        super.onDetach()
    }

    /**
     * Only called for other users' profiles, because onCreateView skips setHasOptionsMenu(true)
     * for myProfile.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_profile, menu)

        reportMenuItem = menu.findItem(R.id.report)

        viewModel.userLiveData.value?.let { userModel ->
            updateFavoriteIcon(userModel.isFavorite)
        }

        // The coroutine belongs to the view lifecycle, so it is cancelled when the view is
        // destroyed, including during the 3 second delay. As a result, the requireView calls after
        // the delay only run while the view exists.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            delay(3000)

            val bubbles: MutableList<BubbleController> = mutableListOf()

            // A bubble is queued only when its stored flag is explicitly false
            view?.findViewById<ImageButton>(R.id.favorite)?.let { favoriteButton ->
                BubbleController(requireActivity()).apply {
                    title = getString(R.string.bubbleTitle5)
                    text = getString(R.string.bubbleText5)
                    targetView = WeakReference(favoriteButton)
                    prefKey = "show_case_profile_1"
                    dismissOnTouch = false
                }
            }?.let {
                // A key never written reads as true, which counts as already shown. Example: a
                // stored false queues the bubble, while a stored true or no entry skips it.
                val alreadyShown =
                    requireActivity().getSharedPreferences("BubbleShowCasePrefs", Context.MODE_PRIVATE)
                        .getBoolean(it.prefKey, true)

                if (!alreadyShown) {
                    bubbles.add(it)
                }
            }

            BubbleController(requireActivity()).apply {
                title = getString(R.string.bubbleTitle7)
                text = getString(R.string.bubbleText7)
                targetView =
                    WeakReference(requireView().findViewById<ImageButton>(R.id.chat))
                prefKey = "show_case_profile_2"
                dismissOnTouch = false
            }.let {
                // The chat bubble is considered only when the chat button is VISIBLE; INVISIBLE or
                // GONE skips it before preferences are read.
                if (requireView().findViewById<ImageButton>(R.id.chat).visibility == View.VISIBLE) {
                    val alreadyShown =
                        requireActivity().getSharedPreferences("BubbleShowCasePrefs", Context.MODE_PRIVATE)
                            .getBoolean(it.prefKey, true)

                    if (!alreadyShown) {
                        bubbles.add(it)
                    }
                }
            }

            BubbleController(requireActivity()).apply {
                title = getString(R.string.bubbleTitle6)
                text = getString(R.string.bubbleText6)
                targetView =
                    WeakReference(requireView().findViewById<ImageButton>(R.id.like))
                prefKey = "show_case_profile_3"
                dismissOnTouch = false
            }.let {
                // Same visibility rule for the like button.
                if (requireView().findViewById<ImageButton>(R.id.like).visibility == View.VISIBLE) {
                    val alreadyShown =
                        requireActivity().getSharedPreferences("BubbleShowCasePrefs", Context.MODE_PRIVATE)
                            .getBoolean(it.prefKey, true)

                    if (!alreadyShown) {
                        bubbles.add(it)
                    }
                }
            }

            // Bubbles keep the order favorite, chat, like, minus any that were skipped; show is
            // called with 0 even when the list is empty.
            val showcase = ShowCaseSequence()
            showcase.bubbles.addAll(bubbles.toList())
            showcase.show(0)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Same action as the favorite button click set in onViewCreated.
            R.id.favorite -> {
                viewModel.toggleFavorite()
                true
            }

            // A fresh bottom sheet is built on each tap, listing the USER_PROFILE actions.
            R.id.report -> {
                val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme)
                bottomSheetDialog.setContentView(
                    bottomSheetDialog.layoutInflater.inflate(
                        R.layout.layout_bottom_sheet_base,
                        null
                    )
                )

                bottomSheetDialog.findViewById<RecyclerView>(R.id.recycler_view_buttons)?.let { recyclerView ->
                    var list = BottomSheetDataModel.getListByType(BottomSheetModelType.USER_PROFILE)
                        .map { BottomSheetDataHolder(it) }
                        .toMutableList()
                    // UNBLOCK_STORIES stays only when the loaded user has storyMuted true; false,
                    // or no user loaded yet, removes it.
                    if (viewModel.userLiveData.value?.storyMuted != true) {
                        list = list.filter { it.modelType != BottomSheetDataModel.UNBLOCK_STORIES }
                            .toMutableList()
                    }
                    val bottomSheetActionHandler = BottomSheetActionHandler(bottomSheetDialog, this)

                    recyclerView.adapter = BottomSheetAdapter(
                        list,
                        bottomSheetActionHandler
                    )
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

                    recyclerView.addItemDecoration(
                        DividerDecoration(
                            ContextCompat.getDrawable(
                                recyclerView.context,
                                R.drawable.divider_grey
                            )
                        )
                    )
                }

                bottomSheetDialog.findViewById<Button>(R.id.button_close)
                    ?.setOnClickListener(DismissListener(bottomSheetDialog, 6))

                bottomSheetDialog.show()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The own profile gets no options menu, so onCreateOptionsMenu and its bubbles never run
        // for it.
        if (!argsViewModel.myProfile) {
            setHasOptionsMenu(true)
        }

        return inflater.inflate(R.layout.fragment_user_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For the own profile the chat buttons become INVISIBLE, which keeps their layout space
        // unlike GONE. Favoriting is hidden, editing is shown, and the boost status is requested.
        if (argsViewModel.myProfile) {
            view.findViewById<ConstraintLayout>(R.id.chatButtonsLayout).visibility =
                View.INVISIBLE
            view.findViewById<ImageButton>(R.id.favorite).visibility = View.GONE
            view.findViewById<ImageButton>(R.id.editProfile).visibility = View.VISIBLE

            viewModel.loadBoostStatus()
        } else {
            view.findViewById<ConstraintLayout>(R.id.chatButtonsLayout).visibility =
                View.VISIBLE
            view.findViewById<ImageButton>(R.id.favorite).visibility = View.VISIBLE
            view.findViewById<ImageButton>(R.id.editProfile).visibility = View.GONE
        }

        // Both sizes must be non-zero to be used as exact pixel sizes; a single zero falls back to
        // the ratio.
        if (argsViewModel.imageHeight != 0 && argsViewModel.imageWidth != 0) {
            val height = argsViewModel.imageHeight
            val width = argsViewModel.imageWidth

            val layoutParams = view.findViewById<CardView>(R.id.cardImageView).layoutParams
            layoutParams.height = height
            layoutParams.width = width

            view.findViewById<CardView>(R.id.cardImageView).layoutParams = layoutParams
        } else {
            val layoutParams =
                view.findViewById<CardView>(R.id.cardImageView).layoutParams as ConstraintLayout.LayoutParams
            // "H" makes the height follow the width at 364:520, so a card 364 px wide becomes 520
            // px tall.
            layoutParams.dimensionRatio = "H,364:520"

            view.findViewById<CardView>(R.id.cardImageView).layoutParams = layoutParams
        }

        view.findViewById<RecyclerView>(R.id.photos).addItemDecoration(
            EdgeSpacingDecoration(resources.getDimensionPixelSize(R.dimen.user_detail_space_start_end))
        )

        // The avatar URL from the arguments goes to the placeholder view; without one, nothing is
        // loaded here.
        argsViewModel.userAvatar?.also {
            loadImage(it, isPlaceholder = true)
        }

        // Age is appended only when positive. For example, age 25 uses name_with_age_detail, while
        // age 0 shows the name alone.
        view.findViewById<TextView>(R.id.item_name).text =
            if (argsViewModel.userAge > 0) {
                getString(
                    R.string.name_with_age_detail,
                    argsViewModel.userName,
                    argsViewModel.userAge
                )
            } else {
                argsViewModel.userName
            }

        if (argsViewModel.isNew) {
            view.findViewById<TextView>(R.id.text_badge).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.text_badge).text =
                requireContext().getString(R.string.new_label)
        } else {
            view.findViewById<TextView>(R.id.text_badge).visibility = View.GONE
        }

        if (argsViewModel.isVip) {
            view.findViewById<ImageView>(R.id.user_detail_vip_badge).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(R.id.user_detail_vip_badge).visibility = View.GONE
        }

        // Unparsable or missing distance gives null. "1.5" becomes 1.5 and is shown, while "abc"
        // or null hides the field, although its text is still set from formatDistance(null).
        val distance = argsViewModel.userDistance?.toDoubleOrNull()

        view.findViewById<TextView>(R.id.item_distance).text = requireContext().formatDistance(distance)
        view.findViewById<TextView>(R.id.item_distance).visibility =
            if (distance != null) View.VISIBLE else View.GONE

        view.findViewById<TextView>(R.id.item_job).text = argsViewModel.userJob

        if (argsViewModel.userOnline) {
            view.findViewById<ImageView>(R.id.item_online)
                .setImageResource(R.drawable.online_indicator_green)
        } else {
            view.findViewById<ImageView>(R.id.item_online)
                .setImageResource(R.drawable.custom_seekbar_thumb_gray)
        }

        // These observers use viewLifecycleOwner as owner, so they stay active only while the
        // view exists and are removed when it is destroyed.
        LiveDataExtensions.observeEvent(viewModel.userLiveData, viewLifecycleOwner, ProfileChangeObserver(this, 1))
        LiveDataExtensions.observeEvent(viewModel.userUpdateEvents, viewLifecycleOwner, NotificationSnackbarObserver(this, 2))
        LiveDataExtensions.observeEvent(viewModel.toastMessages, viewLifecycleOwner, BusinessSnackbarObserver(this, 1))
        LiveDataExtensions.observeEvent(viewModel.storyUser, viewLifecycleOwner, MultiEventObserver(this, 2))
        LiveDataExtensions.observeEvent(viewModel.matchEvents, viewLifecycleOwner, RatingDialogObserver(this, 3))
        LiveDataExtensions.observeEvent(viewModel.blockEvents, viewLifecycleOwner, ChangeObserver(this, 3))
        LiveDataExtensions.observeEvent(viewModel.shareEvents, viewLifecycleOwner, ActivityEventObserver(this, 2))
        LiveDataExtensions.observeEvent(viewModel.reportEvents, viewLifecycleOwner, FragmentObserver(this, 2))
        LiveDataExtensions.observeEvent(viewModel.closeEvents, viewLifecycleOwner, CallbackObserver(this, 1))
        LiveDataExtensions.observeEvent(viewModel.messageEvents, viewLifecycleOwner, TabBadgeObserver(this, 1))
        LiveDataExtensions.observeEvent(viewModel.deletedUserEvents, viewLifecycleOwner, DeletedUserObserver(this, 1))
        LiveDataExtensions.observeEvent(viewModel.boostResponse, viewLifecycleOwner, ProfileDataObserver(this, 1))
        LiveDataExtensions.observeEvent(viewModel.ratingScore, viewLifecycleOwner, LanguageListObserver(this, 1))
        LiveDataExtensions.observeEvent(viewModel.photoIndex, viewLifecycleOwner, InterestSuggestionObserver(this, 1))
        LiveDataExtensions.observeEvent(viewModel.favoriteEvents, viewLifecycleOwner, DispatchingObserver(this, 2))

        // The click goes straight to the view model; the icon itself is changed by
        // updateFavoriteIcon, not by this listener.
        view.findViewById<ImageButton>(R.id.favorite).setOnClickListener {
            viewModel.toggleFavorite()
        }

        // For the own profile, an extra observer receives the user once through observeOnce, on
        // top of the regular observer bound above.
        if (argsViewModel.myProfile) {
            LiveDataExtensions.observeOnce(
                viewModel.userLiveData,
                viewLifecycleOwner,
                EventObserver(this, 3)
            )
        }
    }

    /**
     * The user may be null if none has loaded yet and is passed as it is; index becomes
     * start_position.
     */
    override fun openGallery(index: Int) {
        AppUtils.startActivityWithExtras(
            requireContext(),
            GalleryActivity::class.java,
            arrayOf("user" to viewModel.userLiveData.value, "start_position" to index)
        )
    }
}
