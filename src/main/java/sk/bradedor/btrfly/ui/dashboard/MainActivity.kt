/*
 * The app's main screen: a bottom-navigation dashboard where each tab is a separate nav host
 * fragment, and only the selected tab's fragment is attached. setupNavigation builds the tabs and
 * publishes the selected tab's NavController through navControllerLiveData. It also hands shared
 * mutable holders (current tag, user-page flag, tab ids) to the tab listeners, so they all read
 * and update the same state. Push messages, taken from intent extras or passed in directly, are
 * routed by handlePushMessage into tab switches, one-shot LiveData observers or new activities.
 * setupNavigation must run after setContentView, and before anything that reads
 * navControllerLiveData.
 */
package sk.bradedor.btrfly.ui.dashboard

import analytics.Analytics
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.ImageButton
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import app.observers.ActivityEventObserver
import app.observers.BaseActivity
import app.observers.ClearStateAction
import app.observers.EventObserver
import app.observers.MultiEventObserver
import app.observers.NotificationSnackbarObserver
import app.observers.RatingDialogObserver
import app.observers.ThemeViewModel
import app.nav.BackStackListener
import app.nav.BottomNavListener
import app.nav.BottomNavReselectListener
import app.nav.NavTabSelectedHandler
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import app.dashboard.ConnectionListener
import app.dashboard.BluetoothDialogFragment
import app.dashboard.BoostVisibilityObserver
import app.dashboard.BottomNavBadgeObserver
import app.dashboard.CallbackObserver
import app.dashboard.ChatMessageObserver
import app.dashboard.DashboardViewModel
import app.dashboard.DispatchingObserver
import app.dashboard.LikesBottomSheetObserver
import app.dashboard.MainShowCaseListener
import app.dashboard.MessagesRefreshAction
import app.dashboard.NavControllerObserver
import app.dashboard.NavDestinationObserver
import app.dashboard.NavHideObserver
import app.dashboard.NavShowObserver
import app.dashboard.NavigationItemSelectedHandler
import app.dashboard.ProfileOpener
import app.dashboard.ScreenshotObserver
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.handlers.LikesPopupFragment
import app.livedata.LiveDataExtensions
import app.dashboard.MeetsNavigationObserver
import app.dashboard.ViewFinder
import app.dashboard.LikesNavigationObserver
import app.ui.handlers3.ChangeObserver
import app.dashboard.ActivityResultHandler
import listeners2.BubbleController
import sk.bradedor.btrfly.BtrflyApp
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.ui.boost.BoostActivity
import sk.bradedor.btrfly.ui.dashboard.messages.MessagesFragment
import sk.bradedor.btrfly.ui.venuedetail.VenueDetailActivity
import sk.simpleoffice.btrfly.app.R
import app.usecase.GetActiveSubscriptionsUseCase2
import app.usecase.SetOnlineUseCase
import app.viewmodel.UserViewModel
import app.util.AppUtils

/**
 * Implements the likes popup callback, so the popup can send the user to the likes list through
 * onAction.
 */
class MainActivity : BaseActivity(),
   LikesPopupFragment.LikesCallback {
  @JvmField
  var bottomBar: View? = null
  @JvmField
  var fabBar: View? = null
  @JvmField
  var isSnackbarShown = false
  // Raised on each resume; the app-opened likes/seens observers observe the counters only while
  // it is raised, and lower it.
  @JvmField
  @Volatile
  var activityActive = true
  /**
   * A separate flag for the seens counter, raised in onResume together with activityActive, so
   * that lowering one leaves the other raised.
   */
  @JvmField
  @Volatile
  var activityActiveForSeens = true

  /** Looks up a view of the activity's layout by id (stands in for the synthetic view cache). */
  fun findCachedViewById(id: Int): View? = findViewById(id)
  /** The same lookup under the name the Java observers call. */
  fun `_$_findCachedViewById`(id: Int): View? = findCachedViewById(id)
  /**
   * A third alias; every variant ends in findViewById, so each call searches the view hierarchy
   * again and returns null when the id is not in the current layout.
   */
  fun findCachedView(id: Int): View? = findCachedViewById(id)

  /**
   * Stays null until the end of setupNavigation; after that it holds the selected tab's
   * NavController. goToNewLikes, the push handlers and onSupportNavigateUp all read it with a null
   * check, so before setup they do nothing.
   */
  @JvmField
  var navControllerLiveData: MutableLiveData<NavController?>? = null

  /**
   * Created lazily on first read. ViewModelProvider is scoped to this activity, so every read
   * returns the same instance, and that instance survives configuration changes.
   */
  private var mainViewModel: DashboardViewModel? = null
    get() {
      if (field == null) {
        // Use `this.application` to get the Application instance
        val factory: ViewModelProvider.Factory =
          DashboardViewModel.Factory(application)
        field = ViewModelProvider(this, factory).get(
          DashboardViewModel::class.java
        )
      }
      return field
    }

  /**
   * The same lazy pattern for the user view model, whose counters setupNavigation reads through
   * !!.
   */
  private var profileViewModel: UserViewModel? = null
    get() {
      if (field == null) {
        // Use `this.application` to get the Application instance
        val factory: ViewModelProvider.Factory = UserViewModel.Factory(application)
        field = ViewModelProvider(this, factory).get(
          UserViewModel::class.java
        )
      }
      return field
    }
  /**
   * The !! cannot fail, because the mainViewModel getter assigns the field before returning it.
   */
  override val viewModel: DashboardViewModel
    get() = mainViewModel!!

  @JvmField
  var isNavigating = false
  /**
   * Read by handlePushMessage: when it is false, NewMeets reselects the people-around tab even if
   * it is already selected, and Matching selects it a second time after 200 ms.
   */
  @JvmField
  var isRootTab = true
  // Set once the people-around screen has been shown (see NavigationDestinationListener)
  @JvmField
  var peopleAroundVisited = false

  // Creation time of this activity
  @JvmField
  val createdAtMillis = System.currentTimeMillis()

  /**
   * Registered in a property initializer, so registration happens before the activity starts, as
   * the Activity Result API requires; ActivityResultHandler receives every result.
   */
  @JvmField
  val activityResultLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(
      ActivityResultContracts.StartActivityForResult(),
      ActivityResultHandler(this)
    )
  @JvmField
  var isActive = true
  @JvmField
  var isVisible = true

  /**
   * Selects the messages tab only when it isn't already selected, so no reselect event fires. It
   * then waits 200 ms, so the one-shot observer reads the controller published after the switch.
   */
  fun goToNewLikes() {
    if (findViewById<BottomNavigationView>(R.id.nav_view).getSelectedItemId() != R.id.mobile_navigation_messages) {
      findViewById<BottomNavigationView>(R.id.nav_view)
        .setSelectedItemId(R.id.mobile_navigation_messages)
    }
    // lifecycle.coroutineScope cancels this coroutine if the activity is destroyed during the
    // delay.
    lifecycle.coroutineScope
      .launch {
        delay(200L)

        navControllerLiveData?.let { liveData ->
          LiveDataExtensions.observeOnce(
            liveData,
            this@MainActivity,
            LikesNavigationObserver(this@MainActivity)
          )
        }
      }
  }

  /**
   * Dispatches on the message subtype; a null or unmatched message does nothing. Chat and
   * Screenshot wait for the first currentUser value before acting.
   */
  fun handlePushMessage(message: PushMessageModel?) {
    if (message is PushMessageModel.Chat) {
      LiveDataExtensions.observeOnce(
        viewModel.currentUser,
        this,
        ChatMessageObserver(message, this)
      )
    } else if (message is PushMessageModel.Screenshot) {
      LiveDataExtensions.observeOnce(
        viewModel.currentUser,
        this,
        ScreenshotObserver(message, this)
      )
    } else if (message is PushMessageModel.NewMeets) {
      // Selecting an item that is already selected goes to the reselect listener instead, so the
      // tab is selected again only when it differs or the user is below its root.
      if (findViewById<BottomNavigationView>(R.id.nav_view)
          .getSelectedItemId() != R.id.mobile_navigation_people_around || !isRootTab
      ) {
        findViewById<BottomNavigationView>(R.id.nav_view)
          .setSelectedItemId(R.id.mobile_navigation_people_around)
      }
      lifecycle.coroutineScope
        .launch {
          delay(200L)
          navControllerLiveData?.let { liveData ->
            LiveDataExtensions.observeOnce(
              liveData,
              this@MainActivity,
              MeetsNavigationObserver(this@MainActivity)
            )
          }
        }
    } else if (message is PushMessageModel.NewLikes) {
      goToNewLikes()
    } else if (message is PushMessageModel.Matching) {
      // Both branches select people-around; when not at the root, the tab is selected again 200 ms
      // later.
      if (isRootTab) {
        findViewById<BottomNavigationView>(R.id.nav_view)
          .setSelectedItemId(R.id.mobile_navigation_people_around)
      } else {
        findViewById<BottomNavigationView>(R.id.nav_view)
          .setSelectedItemId(R.id.mobile_navigation_people_around)
        lifecycle.coroutineScope
          .launch {
            delay(200L)
            findViewById<BottomNavigationView>(R.id.nav_view)
              .setSelectedItemId(R.id.mobile_navigation_people_around)
          }
      }
    } else if (message is PushMessageModel.Boost) {
      // Opens the boost screen with no extras.
      AppUtils.startActivityWithExtras(this, BoostActivity::class.java, arrayOf())
    } else if (message is PushMessageModel.BusinessLog) {
      findViewById<BottomNavigationView>(R.id.nav_view)
        .setSelectedItemId(R.id.mobile_navigation_venues)
    } else if (message is PushMessageModel.BusinessAction) {
      val link: String? = message.link
      // A null or empty link opens the venue detail instead. Only the business id comes from the
      // message; the other model fields are empty or zero.
      if (link == null || link.length == 0) {
        val model = BusinessModel(
          id = message.businessId,
          name = "",
          addressName = "",
          distance = 0F,
          likes = 0L
        )

        AppUtils.startActivityWithExtras(
          this, VenueDetailActivity::class.java,
          arrayOf("venue" to model)
        )
      } else {
        // A non-empty link is parsed as a URI and handed to any app that handles ACTION_VIEW.
        val uri: Uri? = Uri.parse(link)
        this.startActivity(Intent(Intent.ACTION_VIEW, uri))
      }
    } else if (message is PushMessageModel.Custom) {
      // Custom notifications are left entirely to the view model.
      viewModel.handleNotification(message)
    }
  }

  /**
   * Creates one nav host fragment per graph and attaches only the selected one. It then wires the
   * listeners around shared holders, handles deep links and push extras, and registers the
   * view-model observers. It runs once per activity instance: from onCreate on a fresh start, or
   * from onRestoreInstanceState when the activity is recreated.
   */
  fun setupNavigation() {
    // --- 1. INITIALIZE VIEWS AND BASIC SETUP ---
    val nav_view: BottomNavigationView = findViewById<BottomNavigationView>(R.id.nav_view)
    // A graph's index in this list becomes its fragment tag. The null at index 4 is skipped, so
    // the tags are #0 to #3 and #5; settings, for example, gets "bottomNavigation#5". Both loops
    // build tags the same way, so they find the same fragments.
    val ids = listOf(
      R.xml.mobile_navigation_venues,
      R.xml.mobile_navigation_messages,
      R.xml.mobile_navigation_people_around,
      R.xml.mobile_navigation_matched,
      null,
      R.xml.mobile_navigation_settings
    )
    val fm = supportFragmentManager
    val intent = intent

    // --- 2. SETUP HELPERS AND LISTENERS ---
    val profileOpener = ProfileOpener(this)
    val messagesRefreshAction = MessagesRefreshAction(this)
    val navItemSelectedHandler =
      NavigationItemSelectedHandler(this)
    // Keyed by graph id and looked up by bottom-nav selected item id, so each graph's id has to
    // equal its menu item id.
    val mapBottomNavIdToFragTags = SparseArray<String>()
    // The selected tab's controller is published here; later the tab and back-stack listeners
    // publish into it.
    val mapBottomNavIdToNavFlow = MutableLiveData<NavController?>()
    val bottomNavigationStackListener: BottomNavListener

    // --- 3. INFLATE FRAGMENTS AND POPULATE HELPER MAPS ---
    nav_view.setSelectedItemId(R.id.mobile_navigation_people_around)
    // Mutable holders, filled in by the loop and read later by the reselect listener.
    val peopleAroundBottomNavId = Ref.IntRef()
    val matchedBottomNavId = Ref.IntRef()

    for ((index, r) in ids.withIndex()) {
      if (r == null) {
        continue
      }
      val frag_tag = "bottomNavigation#$index"
      // Find (or create) fragment
      val frag = ViewFinder.obtainNavHostFragment(fm, frag_tag, r)
      // Remember mapping between tag_frag and bottom nav id
      val tabId = frag.navController.graph.id
      mapBottomNavIdToFragTags.put(tabId, frag_tag)
      // Remember id of the "matched" tab
      if (R.xml.mobile_navigation_matched == r) {
        matchedBottomNavId.element = tabId
      }
      // Remember id of the "peopleAround" tab
      if (R.xml.mobile_navigation_people_around == r) {
        peopleAroundBottomNavId.element = tabId
      }

      val isPeopleAroundTab = tabId == R.id.mobile_navigation_people_around
      // commitNow applies each attach or detach synchronously, so the fragment state is settled
      // before the next iteration and before the listeners are created.
      if (nav_view.getSelectedItemId() == tabId) {
        // Publish the navigation controller of the selected tab
        mapBottomNavIdToNavFlow.value = frag.navController
        // Make initial fragment visible
        val transaction = fm.beginTransaction()
        transaction.attach(frag)
        // The people around tab becomes the primary navigation fragment
        if (isPeopleAroundTab) {
          // The primary navigation fragment is the one the fragment manager routes back presses
          // to, and it is what delayedMessagesRefresh and delayedMessagesReload inspect.
          transaction.setPrimaryNavigationFragment(frag)
        }
        transaction.commitNow()
      } else {
        // Detach all other fragments
        val transaction = fm.beginTransaction()
        transaction.detach(frag)
        transaction.commitNow()
      }
    }

    // --- 4. CREATE AND SET UP THE LISTENERS ---

    val currentFragTag = Ref.ObjectRef<String?>()
    // One shared reference: the tab handler, the selection listener and the reselect listener all
    // read and update this same holder.
    currentFragTag.element = mapBottomNavIdToFragTags.get(
      nav_view.getSelectedItemId()
    )
    val peopleAroundFragTag =
      mapBottomNavIdToFragTags.get(R.id.mobile_navigation_people_around)
    val isUserPage = Ref.BooleanRef()
    // True when people-around is the current tab.
    isUserPage.element = currentFragTag.element == peopleAroundFragTag

    // Create NavTabSelectedHandler
    val tabSelectedHandler = NavTabSelectedHandler(
      fm,
      peopleAroundFragTag, currentFragTag, isUserPage, mapBottomNavIdToNavFlow, mapBottomNavIdToFragTags
    )

    bottomNavigationStackListener = BottomNavListener(
      profileOpener, fm, nav_view, mapBottomNavIdToFragTags,
      currentFragTag,
      tabSelectedHandler
    )
    // Registered only after the loop; from here on, every setSelectedItemId call goes through this
    // listener.
    nav_view.setOnNavigationItemSelectedListener(bottomNavigationStackListener)

    val reselectListener = BottomNavReselectListener(
      nav_view, messagesRefreshAction, mapBottomNavIdToFragTags,
      peopleAroundBottomNavId, matchedBottomNavId, fm,
      currentFragTag,
      tabSelectedHandler, // Pass the handler
      navItemSelectedHandler
    )
    nav_view.setOnNavigationItemReselectedListener(reselectListener)

    // Handle deep linking from intent
    for ((index, r) in ids.withIndex()) {
      if (r == null) {
        continue
      }
      val frag_tag = "bottomNavigation#$index"
      val frag = ViewFinder.obtainNavHostFragment(fm, frag_tag, r)

      // Every tab is offered the intent. Each tab that accepts it is selected through the
      // listener, so if several tabs accept, the last one in list order stays selected.
      if (frag.navController.handleDeepLink(intent)) {
        // Bring the tab to the foreground if it is not already the active one
        if (nav_view.getSelectedItemId() != frag.navController.graph.id) {
          nav_view.setSelectedItemId(frag.navController.graph.id)
        }
      }
    }

    // --- 6. FINALIZE SETUP ---
    val listener = BackStackListener(isUserPage, fm, peopleAroundFragTag, nav_view, mapBottomNavIdToNavFlow)
    // Keeps the user-page flag and the published controller in step with back-stack changes.
    fm.addOnBackStackChangedListener(listener)
    // Assigned only now, so the ?.let calls in the push handling below already find it set.
    navControllerLiveData = mapBottomNavIdToNavFlow

    // Setup ActionBar
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    val actionBar = supportActionBar
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true)
      actionBar.setDisplayShowHomeEnabled(true)
      actionBar.setDisplayShowTitleEnabled(false)
      actionBar.setElevation(0f)
    }
    // --- 7. APPLY NAVIGATION OBSERVERS ---
    // Define top-level destinations
    val topLevelDestinations: Set<Int> = setOf(
      R.id.navigation_fragment_venues,
      R.id.navigation_fragment_messages,
      R.id.navigation_fragment_people_around,
      R.id.navigation_fragment_my_profile,
      R.id.navigation_fragment_settings,
      R.id.navigation_fragment_match
    )
    // Create AppBarConfiguration for top-level destinations
    val appBarConfiguration = AppBarConfiguration(topLevelDestinations)

    // AppBarConfiguration treats the listed destinations as top level, so they show no Up arrow;
    // the observer applies this to each newly published controller.
    navControllerLiveData?.observe(this, NavControllerObserver(this, appBarConfiguration))

    // Show the bluetooth dialog after sign up
    if (getIntent().getBooleanExtra("from_sign_up", false)) {
      // Shown only when the intent says the user has just signed up.
      val signupPopup = BluetoothDialogFragment()
      signupPopup.show(getSupportFragmentManager(), "bluetooth_dialog")
    }

    // Process notification type
    val extras = getIntent().getExtras()
    if (extras != null) {
      // First tries to build a message from the extras; failing that, falls back to a parcelable
      // stored under "push_message". Only the "type" extra is removed afterwards.
      var message = PushMessageModel.from(extras, this)
      if (message == null) {
        message = getIntent().getExtras()?.getParcelable<PushMessageModel>("push_message")
      }
      if (message != null) {
        handlePushMessage(message)
        getIntent().removeExtra("type")
      }
    }

    // Bring views to front
    findViewById<FragmentContainerView>(R.id.nav_host_fragment).bringToFront()
    // Raises the nav view and the heart button above the fragment container in drawing order.
    findViewById<BottomNavigationView>(R.id.nav_view).bringToFront()
    findViewById<BottomNavigationView>(R.id.heart_nav_button).bringToFront()

    // Refresh indicator handler
    LiveDataExtensions.observeEvent(
      viewModel.isRefreshing, this,
      EventObserver(this, 1)
    )

    // Themes
    val themes = ViewModelProvider(this).get(ThemeViewModel::class.java)
    // ThemeViewModel uses the default factory; its subscriptions use case runs with Params(true),
    // and ClearStateAction receives the result.
    themes.getActiveSubscriptionsUseCase.execute(
      GetActiveSubscriptionsUseCase2.Params(true),
      ClearStateAction(themes)
    )

    // Handle boost event
    LiveDataExtensions.observeEvent(
      viewModel.showBoostEvent, this,
      NavHideObserver(nav_view, this)
    )

    // Handle paywall event
    LiveDataExtensions.observeEvent(
      viewModel.showPaywallEvent, this,
      NavShowObserver(nav_view, this)
    )

    // Handle notifications
    LiveDataExtensions.observeEvent(
      viewModel.pushMessageEvent, this,
      NotificationSnackbarObserver(this, 1)
    )
    LiveDataExtensions.observeEvent(
      viewModel.refreshNewsEvent, this,
      LikesBottomSheetObserver(this)
    )
    // The !! reads through the lazy getter, so this line also creates the user view model if
    // needed.
    LiveDataExtensions.observeEvent(
      profileViewModel!!.countData, this,
      BottomNavBadgeObserver(nav_view, this)
    )

    LiveDataExtensions.observeEvent(profileViewModel!!.countEvent, this, MultiEventObserver(this, 1))

    // observeOnce reacts only to the first value, so the rating dialog observer and the likes
    // change observer run at most once per setup.
    LiveDataExtensions.observeOnce(
      viewModel.viewsCount,
      this,
      RatingDialogObserver(this, 1)
    )
    LiveDataExtensions.observeOnce(
      viewModel.likesCount,
      this,
      ChangeObserver(this, 2)
    )

    LiveDataExtensions.observeEvent(
      viewModel.boostProgress, this,
      ActivityEventObserver(this, 1)
    )
    LiveDataExtensions.observeEvent(
      viewModel.boostFinishedEvent, this,
      BoostVisibilityObserver(this)
    )

    // A second observer on the same controller LiveData, updating the nav view as destinations
    // change.
    navControllerLiveData?.observe(this, NavDestinationObserver(nav_view, this))
  }

  // Waits for the messages tab to settle, then opens the likes list in it
  private suspend fun delayedMessagesRefresh() {
    // After 500 ms, takes the last child of the primary navigation fragment. If there is no such
    // child, or it is not a MessagesFragment, nothing opens.
    delay(500L)

    val activeFragment: Fragment? = supportFragmentManager.primaryNavigationFragment
    val fragments: List<Fragment>? = activeFragment?.childFragmentManager?.fragments

    val messagesFragment = fragments?.lastOrNull() as? MessagesFragment
    messagesFragment?.openLikes()
  }

  // Waits for the messages tab to settle, then opens the viewers list in it
  private suspend fun delayedMessagesReload() {
    // The same lookup as delayedMessagesRefresh, but it opens the viewers list.
    delay(500L)

    val activeFragment: Fragment? = supportFragmentManager.primaryNavigationFragment
    val fragments: List<Fragment>? = activeFragment?.childFragmentManager?.fragments

    val messagesFragment = fragments?.lastOrNull() as? MessagesFragment
    messagesFragment?.openWhoShaw()
  }

  /**
   * Called from the likes popup; it takes the same route as a NewLikes push.
   */
  override fun onAction() {
    goToNewLikes()
  }

  /**
   * setContentView must come before setupNavigation, which looks up views. On recreation, setup is
   * left to onRestoreInstanceState, which runs after the fragments have been restored.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    // ".info/connected" is Firebase Realtime Database's special path reporting whether this client
    // is connected; ConnectionListener gets every change.
    FirebaseDatabase.getInstance()
      .getReference(".info/connected")
      .addValueEventListener(ConnectionListener())
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)
    Analytics.logEvent(this, "dashboard_created", null)
    if (savedInstanceState == null) setupNavigation()
    (getApplication() as BtrflyApp).initialized!!
      .set(false)
    val prefs = getSharedPreferences("BubbleShowCasePrefs", MODE_PRIVATE)
    // The pref defaults to true, so with no stored value the bubble stays hidden; it shows only
    // once "show_case_main_1" has been stored as false.
    if (!prefs.getBoolean("show_case_main_1", true)) {
      // Bubble show case
      val bubbleShowCase = BubbleController(this)
      bubbleShowCase.title = getString(R.string.bubbleTitle0)
      bubbleShowCase.text = getString(R.string.bubbleText0)
      bubbleShowCase.targetView =
        WeakReference<View>(findViewById<BottomNavigationView>(R.id.heart_nav_button))
      bubbleShowCase.cancelable = true
      bubbleShowCase.dismissOnTouch = true
      bubbleShowCase.prefKey = "show_case_main_1"
      bubbleShowCase.listener = MainShowCaseListener(this)
      bubbleShowCase.show()
    }

    // Since Android 13, posting notifications needs a runtime permission.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      val permissionStatus = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.POST_NOTIFICATIONS
      )

      if (permissionStatus != 0) { // 0 means PERMISSION_GRANTED
        // Registering here is allowed because the activity is not yet started; the result is
        // ignored.
        val requestPermissionLauncher = registerForActivityResult(
          ActivityResultContracts.RequestPermission(),
          ActivityResultCallback<Boolean> { }
        )
        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
      }
    }

    // Switches to the messages tab, then opens likes after 500 ms, once the tab's fragments have
    // had time to appear.
    findViewById<ImageButton>(R.id.new_likes_btn)
      .setOnClickListener {
        findViewById<BottomNavigationView>(R.id.nav_view)
          .setSelectedItemId(R.id.mobile_navigation_messages)
        lifecycle.coroutineScope.launch { delayedMessagesRefresh() }
      }
    findViewById<ImageButton>(R.id.new_views_btn)
      .setOnClickListener {
        findViewById<BottomNavigationView>(R.id.nav_view)
          .setSelectedItemId(R.id.mobile_navigation_messages)
        lifecycle.coroutineScope.launch { delayedMessagesReload() }
      }

    // Navigate to settings when opened from the boost expiration notification
    if (getIntent().getExtras()?.getBoolean("go_to_settings_from_boost_expiration_notification") == true) {
      // Set by the boost expiration notification; it selects the settings tab through the
      // listener.
      findViewById<BottomNavigationView>(R.id.nav_view).setSelectedItemId(R.id.mobile_navigation_settings)
    }

    // After sign in or sign up, react to the boost state
    if (getIntent().getExtras()?.getBoolean("from_sign_in") == true ||
      getIntent().getExtras()?.getBoolean("from_sign_up") == true
    ) {
      // Runs once after sign-in or sign-up, handing the first boost state to DispatchingObserver.
      LiveDataExtensions.observeOnce(
        viewModel.boostState,
        this,
        DispatchingObserver(this, 0)
      )
    }
  }

  override fun onResume() {
    super.onResume()
    // Both flags are raised again on every resume, so the counter observers can act once more.
    activityActive = true
    activityActiveForSeens = true

    // No signed-in user: mark as offline
    if (FirebaseAuth.getInstance().currentUser == null) {
      // With no signed-in Firebase user, the online flag is set to false and the result is
      // ignored; the first currentUser value then goes to CallbackObserver.
      viewModel.setOnlineUseCase.execute(SetOnlineUseCase.Params(false)) { }
      LiveDataExtensions.observeOnce(
        viewModel.currentUser,
        this,
        CallbackObserver(this, 0)
      )
    }
  }

  override fun onDestroy() {
    // The snackbar is dismissed and released before the base teardown.
    snackbar?.dismiss()
    snackbar = null
    super.onDestroy()
  }

  override fun onSupportNavigateUp(): Boolean {
    // Up navigation belongs to the selected tab's controller; this returns false before setup or
    // when no controller is published.
    return navControllerLiveData?.value?.navigateUp() ?: false
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    // Restores the tab setup on recreation, when onCreate skipped it.
    if (savedInstanceState != null) setupNavigation()
  }

  companion object {
    const val INITIAL_STATE = 0

    // Helper formatter for notification badge
    @JvmStatic
    fun formatBadgeCount(count: Long): String {
      // Caps the badge text: 150 gives "99+", 99 gives "99", and 0 gives "0".
      val MAX_BADGE_NUMBER = 99L
      if (count > MAX_BADGE_NUMBER) {
        return "$MAX_BADGE_NUMBER+"
      } else return count.toString() + ""
    }
  }
}
