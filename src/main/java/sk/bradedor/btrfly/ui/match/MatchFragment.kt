/*
 * Shows a swipeable stack of user cards mixed with ads, and turns horizontal swipes into like or
 * nope requests through the StoriesViewModel's favorite use case. onViewCreated wires the buttons,
 * the CardStackLayoutManager and the LiveData observers. The card-stack callbacks then scale and
 * swap the like and nope button icons while a card is dragged, and reset them when a drag is
 * cancelled, a card appears or a card is swiped. Views are found through a per-id cache that
 * onDestroyView clears. viewsReady lets onDestroy know whether the view model's list may be read
 * when native ads are released.
 */
package sk.bradedor.btrfly.ui.match

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import app.observers.BaseFragment
import app.observers.ThemeViewModel
import app.clicks.FragmentClickListener
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeableMethod
import app.dashboard.DashboardViewModel
import app.dashboard.ThemeAttrs
import dashboard.FilterStateObserver
import app.dashboard.LikesCountObserver
import kotlinx.coroutines.launch
import livedata.observeWith
import app.match.cards.MatchAdapter
import app.match.cards.UsersLoadingObserver
import matchcards.PreDrawListener
import app.util.AppUtils.Companion.startActivityWithExtras
import app.ui.handlers2.ChangeObserver
import app.ui.handlers2.SwitchChangeObserver
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.data
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity
import sk.bradedor.btrfly.ui.userdetail.UserDetailActivity
import sk.simpleoffice.btrfly.app.R
import app.viewmodel.LikeUserCallback
import app.viewmodel.MatchUserResultLambda
import app.viewmodel.StoriesViewModel
import storyactions.BackButtonClickListener
import app.chat.actions.BoostCloseClickListener
import storyactions.NopeClickListener
import app.chat.actions.StorySnackbar
import app.usecase.MatchUserUseCase
import app.ui.match.MatchObserver
import app.ui.match.MatchDataObserver
import app.ui.match.LiveDataObserver
import android.widget.ProgressBar
import android.widget.TextView

class MatchFragment : BaseFragment(), CardStackListener, StorySnackbar.StoryListener {
    /**
     * Scoped to this fragment, so it is kept across configuration changes but not shared; the
     * theme and dashboard view models below are scoped to the activity and shared with it.
     */
    private val matchViewModel: StoriesViewModel by lazy {
        ViewModelProvider(this)[StoriesViewModel::class.java]
    }
    private val themeViewModel by lazy {
        ViewModelProvider(requireActivity())[ThemeViewModel::class.java]
    }

    private val dashboardViewModel by lazy {
        ViewModelProvider(requireActivity())[DashboardViewModel::class.java]
    }


    /**
     * Dismissed as soon as a card starts being dragged.
     */
    @JvmField
    var snackbar: StorySnackbar? = null
    /**
     * Created in onViewCreated and set to null in onDestroyView, which makes onDestroy fall back
     * to the view model's list.
     */
    @JvmField
    var cardStackAdapter: MatchAdapter? = null

    // Cleared once the stack has been swiped through and more users were requested.
    @JvmField
    var loadMore = true

    /**
     * Assigned in onViewCreated; the card callbacks, updateFavorite and onCardSwiped throw if they
     * run before that.
     */
    lateinit var layoutManager: CardStackLayoutManager
    /**
     * Keyed by view id and valid only for the current view instance.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Set in onViewCreated and not reset in this class, so it stays true after the view is
     * destroyed.
     */
    var viewsReady = false
    /**
     * Built with an application factory only when the host is MainActivity; in any other host it
     * is null, and every use through ?. is skipped.
     */
    private val userViewModel: DashboardViewModel? by lazy {
        if (requireActivity() is MainActivity) {
            ViewModelProvider(requireActivity(),
                DashboardViewModel.Factory(requireActivity().application))[DashboardViewModel::class.java]
        } else {
            null
        }
    }

    /**
     * Uses VibratorManager's default vibrator on API 31 (S) and later, and the deprecated service
     * before that; being lazy, it needs the context only on first use.
     */
    val vibrator: Vibrator by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    fun onDetachedFromCards() {

    }

    fun clearCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // A miss searches the current view and caches only a non-null result, so an absent id is
        // searched again on each call and a missing view gives null.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    /** The same cached lookup under the name the Java observers call. */
    fun `_$_findCachedViewById`(id: Int): View? = findCachedView(id)

    /**
     * The override and the JVM-named getter both return the same lazily created instance.
     */
    override val viewModel: StoriesViewModel
        get() = matchViewModel

    @JvmName("matchViewModel")
    fun getViewModel(): StoriesViewModel {
        return matchViewModel
    }

    /**
     * These getters bypass the cache and call requireView each time, so they throw when no view
     * exists.
     */
    val cardStackView: CardStackView get() = requireView().findViewById(R.id.cardStackView)
    val progress: ProgressBar get() = requireView().findViewById(R.id.progress)
    val noMoreUser: TextView get() = requireView().findViewById(R.id.noMoreUser)


    /**
     * Reads the card at the stack's current top; a missing list, an index out of range or an ad
     * entry all give null and the not-favorite icon.
     */
    fun updateFavorite() {
        val viewModel = getViewModel()
        val manager = layoutManager
        val position = manager.topPosition

        val card = viewModel.pagedListLiveData.value?.getOrNull(position)?.data()
        if (card?.isFavorite == true) {
            (findCachedView(R.id.favorite) as ImageButton)
                .setImageResource(R.drawable.ic_match_favorite_true)
        } else {
            (findCachedView(R.id.favorite) as ImageButton)
                .setImageResource(R.drawable.ic_match_favorite_false)
        }
        card?.isFavorite = card?.isFavorite ?: false
    }

    /**
     * The pressed button grows with the drag, so a ratio of 0.5 scales it to 1.1. Past 0.3, the
     * same value as the swipe threshold set in onViewCreated, it switches to its active icon.
     */
    override fun onCardDragging(direction: Direction?, ratio: Float) {
        snackbar?.dismiss()
        if (direction == Direction.Left) {
            (findCachedView(R.id.likeNo) as ImageButton).scaleX = 1.0f + ratio * 0.2f
            (findCachedView(R.id.likeNo) as ImageButton).scaleY = 1.0f + ratio * 0.2f
            if (ratio > 0.3)
                (findCachedView(R.id.likeNo) as ImageButton)
                    .setImageResource(R.drawable.ic_match_nope_true)
        } else if (direction == Direction.Right) {
            (findCachedView(R.id.likeYes) as ImageButton).scaleY = 1.0f + ratio * 0.2f
            (findCachedView(R.id.likeYes) as ImageButton).scaleX = 1.0f + ratio * 0.2f
            if (ratio > 0.3)
                (findCachedView(R.id.likeYes) as ImageButton)
                    .setImageResource(R.drawable.ic_match_like_true)

        }
    }


    /**
     * Cancel and appear reset only the scale of both buttons; the icons are left as they are.
     */
    override fun onCardCanceled() {
        (findCachedView(R.id.likeYes) as ImageButton).scaleY = 1f
        (findCachedView(R.id.likeYes) as ImageButton).scaleX = 1f
        (findCachedView(R.id.likeNo) as ImageButton).scaleY = 1f
        (findCachedView(R.id.likeNo) as ImageButton).scaleX = 1f
    }

    override fun onCardAppeared(view: View?, position: Int) {
        (findCachedView(R.id.likeYes) as ImageButton).scaleY = 1f
        (findCachedView(R.id.likeYes) as ImageButton).scaleX = 1f
        (findCachedView(R.id.likeNo) as ImageButton).scaleY = 1f
        (findCachedView(R.id.likeNo) as ImageButton).scaleX = 1f
    }

    /**
     * Called by the story snackbar listener; it opens the subscriptions screen with no extras.
     */
    override fun onDismiss() {
        startActivityWithExtras(
            requireActivity(),
            SubscriptionsActivity::class.java,
            emptyArray()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered with this fragment as lifecycle owner, so results for "key" are delivered
        // only while it is started. Each result starts autoLikeCoroutine in the lifecycle scope,
        // which is cancelled when the fragment is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "key",
            this
        ) { _, _ ->
            lifecycle.coroutineScope.launch { autoLikeCoroutine(this@MatchFragment) }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tied to the view lifecycle, so this observer is removed in onDestroyView.
        userViewModel?.currentUser?.observeWith(
            viewLifecycleOwner,
            MatchObserver(this, 1)
        )

        requireActivity().window.decorView.setBackgroundColor(
            ThemeAttrs.color(
                requireContext(),
                R.attr.white
            )
        )
        val rootView =
            inflater.inflate(R.layout.fragment_match, container, false) as ConstraintLayout
        // With clipping off, cards rotated or dragged past the root's bounds are still drawn.
        rootView.clipChildren = false
        rootView.clipToPadding = false
        return rootView
    }

    override fun onDestroy() {
        // A copy of the list is iterated so the loop is unaffected if the adapter list changes
        // while native ads are released. Once the view is gone the view model's list is read; a
        // fragment whose view was never created has no list, and no view model is made for it.
        (cardStackAdapter?.currentList ?: if (viewsReady) getViewModel().pagedListLiveData.value else null)?.toList()?.forEach {
            // Only ad entries hold native ads; data entries are skipped.
            val data = (it as? DataOrAd.Ad) ?: return@forEach
            data.ad?.let {
                // The reference is cleared after destroy, so a later pass through the same list
                // skips this ad.
                it.nativeAd?.destroy()
                it.nativeAd = null
            }
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        cardStackAdapter = null
        // The refreshing flag stays true until onResume sets it back to false.
        dashboardViewModel.isRefreshing.value = true
        super.onDestroyView()
        // The cached views belong to the destroyed view, so they must not be served to the next
        // one.
        clearCache()
    }

    override fun onResume() {
        super.onResume()
        dashboardViewModel.isRefreshing.value = false
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Set before anything else, so that onDestroy may read the view model's list from this
        // point on.
        viewsReady = true
        getViewModel().refreshUserStatus(false)

        (findCachedView(R.id.likeNo) as ImageButton).setOnClickListener(
            NopeClickListener(
                this,
            )
        )
        (findCachedView(R.id.likeYes) as ImageButton?)?.setOnClickListener(
            BoostCloseClickListener(this, 3)
        )
        (findCachedView(R.id.backButton) as ImageButton).setOnClickListener(
            BackButtonClickListener(
                this,
            )
        )
        (findCachedView(R.id.favorite) as ImageButton).setOnClickListener(FragmentClickListener(this, 2))

        cardStackAdapter = MatchAdapter()
        layoutManager = CardStackLayoutManager(requireContext(), this).apply {
            setStackFrom(StackFrom.Top)
            // Two cards are drawn at once, only horizontal swipes are accepted, and a swipe
            // completes once the card passes 30 percent, matching the icon switch in
            // onCardDragging.
            setVisibleCount(2)

            setTranslationInterval(0f)
            setScaleInterval(1f)
            setSwipeThreshold(0.3f)
            setMaxDegree(99f)
            setDirections(Direction.HORIZONTAL)
            setCanScrollHorizontal(true)
            setCanScrollVertical(true)
            setSwipeableMethod(SwipeableMethod.Automatic)
        }
        (findCachedView(R.id.cardStackView) as CardStackView).run {
            adapter = cardStackAdapter
            layoutManager = this@MatchFragment.layoutManager

            // This call resolves to the fragment, because View has no such method, so the
            // fragment's enter transition waits; the pre-draw listener receives the fragment.
            postponeEnterTransition()
            viewTreeObserver.addOnPreDrawListener(PreDrawListener(this@MatchFragment))
        }

        // These three observers follow the view lifecycle and are dropped with the view.
        getViewModel().countLiveData.observeWith(viewLifecycleOwner, LikesCountObserver(this, 2))
        getViewModel().pagedListLiveData.observeWith(viewLifecycleOwner, MatchDataObserver(this, 1))
        getViewModel().loadingLiveData.observeWith(viewLifecycleOwner, UsersLoadingObserver(this))

        // The observers from here on use the fragment as owner. They stay active after the view is
        // destroyed, until the fragment itself is destroyed.
        getViewModel().storyUsersEvent.observeWith(
            this,
            SwitchChangeObserver(this, 2)
        )
        getViewModel().restrictionEvent.observeWith(
            this,
            ChangeObserver(this, 2)
        )
        getViewModel().hasFilterLiveData.observeWith(
            this,
            FilterStateObserver(this)
        )
        userViewModel?.userDetails?.observeWith(
            this,
            LiveDataObserver(this, 1)
        )
        // Each navigation event refreshes the favorite icon for the current top card.
        getViewModel().navigationEvent.observeWith(
            this,
            Observer {
                updateFavorite()
            }
        )
        // Disable clipping for the view and all of its parent containers
        var group: ViewGroup? = view as ViewGroup
        while (group != null) {
            group.clipChildren = false
            group.clipToPadding = false
            // The walk ends at the first parent that is not a ViewGroup, such as the root of the
            // window.
            group = if (group.parent is ViewGroup) group.parent as ViewGroup else null
        }

    }

    /**
     * A card click only refreshes the favorite icon.
     */
    fun onCardClicked(view: View) {
        updateFavorite()
    }

    /**
     * For horizontal swipes, the card at topPosition - 1 is sent to the favorite use case. For
     * example, after the first card is swiped the top is 1, so index 0 is read. A right swipe
     * sends the user's id with true and a LikeUserCallback; a left swipe sends it with false and a
     * MatchUserResultLambda. pageNumber grows on every horizontal swipe, ads included, but ad
     * entries and null data send no request. The favorite icon is reset whatever the direction.
     */
    override fun onCardSwiped(direction: Direction) {
        // Handle swipe direction
        if (direction == Direction.Right) {
            (findCachedView(R.id.likeYes) as ImageButton).scaleX = 1.0f
            (findCachedView(R.id.likeYes) as ImageButton).scaleY = 1.0f

            val viewModel = getViewModel()
            val manager = layoutManager
            val position = manager.topPosition
            viewModel.pageNumber++
            val card = viewModel.pagedListLiveData.value?.getOrNull(position - 1)
            if (card is DataOrAd.Data) {
                card.data?.let {
                    viewModel.favoriteUseCase.execute(
                        MatchUserUseCase.Params(
                            it.id,
                            true
                        ), LikeUserCallback(viewModel, it)
                    )
                }
            }
        } else if (direction == Direction.Left) {
            (findCachedView(R.id.likeNo) as ImageButton).scaleX = 1.0f
            (findCachedView(R.id.likeNo) as ImageButton).scaleY = 1.0f

            val viewModel = getViewModel()
            val manager = layoutManager
            val position = manager.topPosition
            viewModel.pageNumber++
            val card = viewModel.pagedListLiveData.value?.getOrNull(position - 1)
            if (card is DataOrAd.Data) {
                card.data?.let {
                    viewModel.favoriteUseCase.execute(
                        MatchUserUseCase.Params(
                            it.id,
                            false
                        ), MatchUserResultLambda(viewModel, it)
                    )
                }
            }
        }
        (findCachedView(R.id.favorite) as ImageButton)
            .setImageResource(R.drawable.ic_match_favorite_false)
    }


    /**
     * Opens the detail screen with extras built from the selected story user.
     */
    override fun onStorySelected(model: StoryUserModel) {
        startActivityWithExtras(
            requireActivity(),
            UserDetailActivity::class.java,
            UserDetailActivity.ExtrasBuilder.buildExtras(model)
        )
    }

    companion object {
        const val REQUEST_CODE2 = 0
    }

}
