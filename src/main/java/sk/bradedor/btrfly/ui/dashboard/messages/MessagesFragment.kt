/*
 * Hosts a tabbed screen whose ViewPager2 pages are bound to a TabLayout through a mediator, and
 * sets the shared dashboard loading and empty flags as tabs are selected. onCreateView paints the
 * window background and observes the current user. onViewCreated then builds the tabs before the
 * observers, can jump to the likes tab when the navigation arguments ask for it, and schedules
 * showcase bubbles. Views are looked up through a per-view cache of findViewById results, which
 * onDestroyView clears after it detaches the mediator and the adapter. Two view models are scoped
 * to the activity and shared with it; the other four live with this fragment.
 */
package sk.bradedor.btrfly.ui.dashboard.messages

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.viewpager2.widget.ViewPager2
import app.ui.match.TabsPagerAdapter
import listeners2.BubbleController
import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.dashboard.DashboardViewModel
import livedata.observeWith
import app.ui.handlers2.ChangeObserver
import app.ui.handlers2.SwitchChangeObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.observers.FragmentObserver
import messaging.LikesBubbleListener
import app.ui.observers.MessageCheckObserver
import app.ui.observers.MessageRefreshObserver
import app.ui.observers.MessageUpdateObserver
import app.ui.observers.MessagesArgs
import app.ui.observers.TabBadgeObserver
import app.ui.observers.WhoSawObserver
import sk.bradedor.btrfly.presentation.ThreadsViewModel
import sk.simpleoffice.btrfly.app.R
import app.core4.TabConfigurator
import app.base.LiveDataUtils
import app.viewmodel.FavoritesViewModel
import app.viewmodel.LikesViewModel
import app.viewmodel.SeenViewModel
import app.viewmodel.SetSeenCountResultHandler
import app.viewmodel.UserViewModel
import java.lang.ref.WeakReference

class MessagesFragment : Fragment() {

    /**
     * Read lazily from the fragment's Bundle on first access, which happens in onViewCreated; a
     * fragment started without arguments throws IllegalStateException at that point.
     */
    private val argsViewModel: MessagesArgs by NavArgsLazy(MessagesArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Created in setupTabs, then detached and nulled in onDestroyView, so each new view gets its
     * own mediator.
     */
    private var tabMediator: TabLayoutMediator? = null

    /* -----------------------------------------------------
     * Cache of findViewById lookups
     * ----------------------------------------------------- */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * A hit returns the cached view. A miss falls back to view?.findViewById and stores the result
     * only when it is non-null, so an id missing from the layout is looked up again on each call.
     * Before the view exists, or after it is destroyed, a miss returns null.
     */
    fun findCachedView(@IdRes id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    /**
     * Matches on tab.id, not on position, by a linear scan of the tabs. Returns null when the
     * TabLayout cannot be found or no tab carries that id.
     */
    fun findTabById(tabId: Int): TabLayout.Tab? {
        val tabs = findCachedView(R.id.tabs) as? TabLayout ?: return null
        for (i in 0 until tabs.tabCount) {
            val tab = tabs.getTabAt(i)
            if (tab != null && tab.id == tabId) return tab
        }
        return null
    }

    /* -----------------------------------------------------
     * View models
     * ----------------------------------------------------- */
    private val sharedViewModel: UserViewModel by lazy {
        // Keyed by the activity, so every fragment in that activity that asks for UserViewModel
        // gets the same instance.
        val factory = UserViewModel.Factory(requireActivity().application)
        ViewModelProvider(requireActivity(), factory)[UserViewModel::class.java]
    }

    private val threadsViewModel: ThreadsViewModel by lazy {
        // Scoped to this fragment, so it outlives view recreation but not the fragment itself.
        ViewModelProvider(this)[ThreadsViewModel::class.java]
    }

    private val likesViewModel: LikesViewModel by lazy {
        ViewModelProvider(this)[LikesViewModel::class.java]
    }

    private val whoSawViewModel: SeenViewModel by lazy {
        ViewModelProvider(this)[SeenViewModel::class.java]
    }

    private val favoritesViewModel: FavoritesViewModel by lazy {
        ViewModelProvider(this)[FavoritesViewModel::class.java]
    }

    /**
     * Activity-scoped, so the loading and isEmpty values set here stay visible to the activity
     * after this screen goes away; onDestroyView resets them for that reason.
     */
    val messagesViewModel: DashboardViewModel by lazy {
        val factory = DashboardViewModel.Factory(requireActivity().application)
        ViewModelProvider(requireActivity(), factory)[DashboardViewModel::class.java]
    }

    /**
     * Reset at the start of each bubble pass and set once the likes bubble is queued. While it is
     * set, the who-saw bubble does not also switch tabs.
     */
    var bubbleShown = false

    /* -----------------------------------------------------
     * Fragment lifecycle
     * ----------------------------------------------------- */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Falls back to Color.WHITE when the theme does not resolve the attribute.
        requireActivity().window.decorView
            .setBackgroundColor(MaterialColors.getColor(requireContext(), R.attr.white, Color.WHITE))

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
        messagesViewModel.currentUser.observeWith(
            viewLifecycleOwner,
            ChangeObserver(this@MessagesFragment, 1)
        )

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_messages, container, false)
    }

    /**
     * The teardown runs before super.onDestroyView while view is still set, so cache misses can
     * still reach findViewById.
     */
    override fun onDestroyView() {
        messagesViewModel.setLoading(false)
        (findCachedView(R.id.tabs) as? TabLayout)?.run {
            clearOnTabSelectedListeners()
        }
        // Detaching stops the mediator from syncing tabs with a pager that is about to lose its
        // adapter.
        tabMediator?.detach()
        tabMediator = null
        (findCachedView(R.id.view_pager) as? ViewPager2)?.adapter = null
        // Clears the shared flags so the activity does not keep this screen's loading or empty
        // state.
        messagesViewModel.setLoading(false)
        messagesViewModel.isEmpty.value = false
        super.onDestroyView()
        // Cleared after super so no lookup can refill the cache with views from the destroyed
        // hierarchy.
        viewCache.clear()
    }

    /* -----------------------------------------------------
     * Setup
     * ----------------------------------------------------- */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tabs must be populated before openLikes and showBubbles search them by id, otherwise
        // findTabById returns null and nothing is selected.
        setupTabs()
        setupObservers()

        // With showLikes false the pager stays on whatever tab the mediator selected.
        if (argsViewModel.showLikes) {
            openLikes()
        }
        showBubbles()
    }

    /* -----------------------------------------------------
     * Tabs
     * ----------------------------------------------------- */
    private fun setupTabs() {
        // These are hard casts, so a layout without these ids makes setup throw.
        val pager = findCachedView(R.id.view_pager) as ViewPager2
        val tabs = findCachedView(R.id.tabs) as TabLayout

        pager.adapter = TabsPagerAdapter(this)
        // Swiping is disabled, so pages change only through tab selection.
        pager.isUserInputEnabled = false

        tabMediator = TabLayoutMediator(tabs, pager, TabConfigurator(this, 2))

        // Maps the selected tab's id to the shared flags. For example, LIKES sets isEmpty to true
        // and loading to false, while MESSAGES sets loading to true and isEmpty to false.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.id) {
                    MessagesTabs.MESSAGES.id -> {
                        messagesViewModel.setLoading(true)
                        messagesViewModel.isEmpty.value = false
                    }
                    MessagesTabs.LIKES.id -> {
                        messagesViewModel.isEmpty.value = true
                        messagesViewModel.setLoading(false)
                    }
                    MessagesTabs.WHO_SAW.id -> {
                        // Each selection of the who-saw tab runs the seen-count use case again,
                        // with the result going to whoSawViewModel.
                        whoSawViewModel.setSeenCountUseCase.execute(
                            LiveDataUtils.GetUserRequest(),
                            SetSeenCountResultHandler(whoSawViewModel)
                        )
                        messagesViewModel.setLoading(false)
                        messagesViewModel.isEmpty.value = false
                    }
                    else -> {
                        messagesViewModel.setLoading(false)
                        messagesViewModel.isEmpty.value = false
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // A second listener recolors the indicator on every selection, using Color.BLUE when the
        // attribute does not resolve.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (findCachedView(R.id.tabs) as TabLayout).setSelectedTabIndicatorColor(
                    MaterialColors.getColor(
                        requireContext(),
                        R.attr.primaryBlueDark,
                        Color.BLUE
                    )
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Both listeners are registered before attach, so they are already in place when the
        // mediator fills the TabLayout from the adapter.
        tabMediator?.attach()
    }

    /* -----------------------------------------------------
     * Observers
     * ----------------------------------------------------- */
    private fun setupObservers() {

        // These observe with the view's lifecycle, so a recreated view does not add duplicates.
        sharedViewModel.countData.observeWith(
            viewLifecycleOwner,
            FragmentObserver(this@MessagesFragment, 0)
        )

        /* ---------------- Likes tab ---------------- */

        likesViewModel.likeUsers.observeWith(
            viewLifecycleOwner,
            MessageCheckObserver()
        )

        // The like count drives an observer that receives this fragment, alongside the like list
        // observed above.
        likesViewModel.likeCount.observeWith(
            viewLifecycleOwner,
            TabBadgeObserver(this, 0)
        )

        /* ---------------- Who saw me ---------------- */

        whoSawViewModel.restrictedLive.observeWith(
            viewLifecycleOwner,
            MessageRefreshObserver()
        )


        // The visit count comes from the activity-scoped model rather than from whoSawViewModel.
        messagesViewModel.visitsCount.observeWith(
            viewLifecycleOwner,
            WhoSawObserver(this, 0)
        )

        /* ---------------- Favorites ---------------- */

        favoritesViewModel.pagedListLive.observeWith(
            viewLifecycleOwner,
            MessageUpdateObserver()
        )


        // The favorites count is observed separately from the paged list above.
        favoritesViewModel.countLive.observeWith(
            viewLifecycleOwner,
            SwitchChangeObserver(this, 1)
        )

        // Kept current, as who-saw-me's restriction is with its list, so the favourites page binds
        // its rows with it at once: its later rebind is lost when the pager detaches the page mid-scroll.
        // It stays with the fragment's lifecycle (observed by the view's, the favourites page often
        // bound its rows too early); a recreated view adds one more observer that does nothing.
        favoritesViewModel.subscriptionLive.observeWith(this) {}
    }

    /* -----------------------------------------------------
     * Tab actions
     * ----------------------------------------------------- */
    fun openLikes() {
        // The coroutine is tied to the fragment's lifecycle and suspends until the fragment is
        // resumed. It then waits TAB_OPEN_DELAY before selecting the tab by id, and does nothing
        // if the tab is not found.
        lifecycleScope.launchWhenResumed {
            delay(TAB_OPEN_DELAY)
            findTabById(MessagesTabs.LIKES.id)?.let {
                (findCachedView(R.id.tabs) as TabLayout).selectTab(it, true)
            }
            delay(TAB_OPEN_DELAY)
        }
    }

    /**
     * Same pattern as openLikes, but it targets the who-saw tab.
     */
    fun openWhoShaw() {
        lifecycleScope.launchWhenResumed {
            delay(TAB_OPEN_DELAY)
            findTabById(MessagesTabs.WHO_SAW.id)?.let {
                (findCachedView(R.id.tabs) as TabLayout).selectTab(it, true)
            }
            delay(TAB_OPEN_DELAY)
        }
    }

    /* -----------------------------------------------------
     * Bubble showcase
     * ----------------------------------------------------- */
    private fun showBubbles() {
        // Runs once the fragment is created and waits 500 ms. Bubbles are built only for tabs
        // whose view already exists.
        lifecycleScope.launchWhenCreated {
            delay(500)

            val likesBubble =
                findTabById(MessagesTabs.LIKES.id)?.view?.let {
                    BubbleController(requireActivity()).apply {
                        title = getString(R.string.bubbleTitle8)
                        text = getString(R.string.bubbleText8)
                        // The bubble holds its target tab view only weakly.
                        targetView = WeakReference(it)
                        cancelable = false
                        dismissOnTouch = true
                        prefKey = PREF_KEY_MESSAGES_LIKES
                        // Only the likes bubble gets a listener, and that listener receives this
                        // fragment.
                        listener = LikesBubbleListener(this@MessagesFragment)
                    }
                }

            val whoSawBubble =
                findTabById(MessagesTabs.WHO_SAW.id)?.view?.let {
                    BubbleController(requireActivity()).apply {
                        title = getString(R.string.bubbleTitle9)
                        text = getString(R.string.bubbleText9)
                        targetView = WeakReference(it)
                        cancelable = false
                        dismissOnTouch = true
                        prefKey = PREF_KEY_MESSAGES_WHO_SAW
                    }
                }

            bubbleShown = false
            val bubbles = buildList {
                // A bubble is queued only when its stored flag is false. A missing key reads as
                // true and is therefore skipped: absent gives true, which is negated to false, so
                // nothing is queued.
                likesBubble?.takeIf {
                    requireActivity()
                        .getSharedPreferences(SHOWCASE_PREFS, Context.MODE_PRIVATE)
                        .getBoolean(it.prefKey, true).not()
                }?.let {
                    // The tab is selected at once here, and openLikes selects it again after its
                    // delay once the fragment is resumed.
                    findTabById(MessagesTabs.LIKES.id)?.select()
                    openLikes()
                    add(it)
                    bubbleShown = true
                }

                whoSawBubble?.takeIf {
                    requireActivity()
                        .getSharedPreferences(SHOWCASE_PREFS, Context.MODE_PRIVATE)
                        .getBoolean(it.prefKey, true).not()
                }?.let {
                    // Both bubbles can be queued, but the who-saw tab is selected only when the
                    // likes bubble was not.
                    if (!bubbleShown) {
                        findTabById(MessagesTabs.WHO_SAW.id)?.select()
                        openWhoShaw()
                    }
                    add(it)
                }
            }

            // Shows the collected showcase bubbles
            lifecycleScope.launch {
                // Bubbles are shown in list order, so likes comes before who-saw when both are
                // queued.
                bubbles.forEach { it.show() }
            }
        }
    }

    /* -----------------------------------------------------
     * Tabs enum
     * ----------------------------------------------------- */
    @Keep
    enum class MessagesTabs(val id: Int, val titleStrRes: Int) {
        /**
         * The ids are produced by View.generateViewId when the enum class is initialized. They
         * stay fixed for the life of the process but are not stable across processes.
         */
        MESSAGES(View.generateViewId(), R.string.messages),
        LIKES(View.generateViewId(), R.string.liked),
        WHO_SAW(View.generateViewId(), R.string.who_saw_me),
        FAVORITES(View.generateViewId(), R.string.favorites);

        companion object
    }

    companion object {
        /**
         * Index of the tab shown first (messages).
         */
        const val DEFAULT_TAB_INDEX = 0
        /**
         * The delay is in milliseconds and is used before and after each programmatic tab
         * selection.
         */
        private const val TAB_OPEN_DELAY = 200L
        private const val SHOWCASE_PREFS = "BubbleShowCasePrefs"
        /**
         * The preference keys are read from the SHOWCASE_PREFS file, one key per bubble.
         */
        private const val PREF_KEY_MESSAGES_LIKES = "show_case_messages_1"
        private const val PREF_KEY_MESSAGES_WHO_SAW = "show_case_messages_2"
    }
}
