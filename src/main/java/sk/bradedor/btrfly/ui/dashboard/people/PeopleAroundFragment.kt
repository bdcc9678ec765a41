/*
 * Shows a stories row above a two-page pager whose tabs are PEOPLE and NEARBY, and runs the
 * location and Bluetooth permission flow for that screen. Listing and story data come from a
 * StoriesViewModel2 scoped to this fragment, while the offline flag and boost state sit in a
 * DashboardViewModel scoped to the activity. The location flow starts in onActivityCreated: fine
 * location is requested first, and a grant leads to a GPS check and then to the background
 * request, each behind a rationale dialog. When a request can no longer be made, system settings
 * are opened and a pending code is stored, and onResume replays it on return. Activity results
 * from the camera and the story viewer reload the listings, the profile or the creator's story.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import storage.LocationRequestFactory
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.navArgs
import androidx.preference.PreferenceManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.callbacks.onShow
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dashboard.ThemeAttrs
import timber.log.Timber
import app.observers.BaseFragment
import app.dashboard.BluetoothDialogFragment
import app.dashboard.DashboardViewModel
import app.dashboard.FilterBottomSheet
import ui.decoration.EdgeInnerSpacingDecoration
import livedata.observeWith
import sk.bradedor.btrfly.ui.dashboard.people.PeoplePermissions.ANDROID_10_OR_NEWER
import sk.bradedor.btrfly.ui.dashboard.people.PeoplePermissions.BLUETOOTH_PERMISSIONS
import sk.bradedor.btrfly.ui.dashboard.people.PeoplePermissions.LOCATION_BACKGROUND_PERMISSIONS
import sk.bradedor.btrfly.ui.dashboard.people.PeoplePermissions.LOCATION_PERMISSIONS
import app.viewmodel.StoriesViewModel2
import sk.bradedor.btrfly.domain.models.EMediaType
import sk.bradedor.btrfly.domain.models.EStatus
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.stories.StoriesActivity
import sk.bradedor.btrfly.ui.sylevik.CameraActivity
import sk.simpleoffice.btrfly.app.R

class PeopleAroundFragment : BaseFragment(), PeopleInteraction, FilterBottomSheet.FilterListener {

    /**
     * Only openNearby is read from these arguments; onViewCreated uses it to switch to the NEARBY
     * tab.
     */
    private val navArgs by navArgs<PeopleAroundFragmentArgs>()

    /**
     * Cleared just before settings are opened and set again by every onPause, so onResume replays
     * pendingRequestCode only on a resume that follows a pause.
     */
    private var returnedFromSettings = false

    /**
     * Kept so onDestroyView can detach the mediator from the tab layout and pager.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Assigned in onViewCreated; onDestroyView and the observers read it, so touching it before
     * that assignment throws.
     */
    lateinit var storiesAdapter: PeopleAdapters

    /**
     * Assigned in onAttach; holds the two permission try counters whose keys are in the companion.
     */
    lateinit var prefs: SharedPreferences

    private var filterMenuItem: MenuItem? = null

    private var filterView: ActionMenuItemView? = null

    /**
     * Zero means nothing is pending; otherwise it holds one of the two WITH_OPEN_SETTINGS codes
     * until onResume consumes it and sets it back to zero.
     */
    private var pendingRequestCode: Int = 0

    /**
     * These getters search the view on every access and go through requireView, so they throw when
     * the fragment has no view.
     */
    private val fragment_people_around_tabLayout: TabLayout get() = requireView().findViewById(R.id.fragment_people_around_tabLayout)
    private val view_pager_around: ViewPager2 get() = requireView().findViewById(R.id.view_pager_around)
    private val fragment_people_around_swipe: SwipeRefreshLayout get() = requireView().findViewById(R.id.fragment_people_around_swipe)
    private val fragment_people_around_stories: RecyclerView get() = requireView().findViewById(R.id.fragment_people_around_stories)

    /**
     * Unlike the getters above, searches on each call and returns null instead of throwing when
     * there is no view.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /** Starts [T] for a result with the given extras (plain Fragment API). */
    private inline fun <reified T : Activity> startActivityForResult(requestCode: Int, vararg extras: Pair<String, Any?>) =
        startActivityForResult(Intent(requireContext(), T::class.java).putExtras(bundleOf(*extras)), requestCode)

    /**
     * Scoped to this fragment and created on first access.
     */
    private val peopleViewModel: StoriesViewModel2 by lazy {
        ViewModelProvider(this).get(StoriesViewModel2::class.java)
    }

    /**
     * Scoped to the activity, so any other owner that asks the activity's provider for
     * DashboardViewModel gets this same instance and sees isOffline and the boost fields set here.
     */
    private val locationViewModel: DashboardViewModel by lazy {
        val factory = DashboardViewModel.Factory(requireActivity().application)
        ViewModelProvider(requireActivity(), factory).get(DashboardViewModel::class.java)
    }

    override val viewModel: StoriesViewModel2
        get() = peopleViewModel

    /**
     * The camera's result arrives in onActivityResult under ADD_STORY_REQUEST_CODE and is turned
     * into a story by handleNewStory.
     */
    override fun onAddStoryClicked() {
        startActivityForResult<CameraActivity>(ADD_STORY_REQUEST_CODE)
    }

    /**
     * A changed filter reloads the listings of both tabs.
     */
    override fun onFiltersUpdated() {
        peopleViewModel.observeListings()
    }

    /**
     * Does the same reload as a filter change.
     */
    fun refreshStories() {
        peopleViewModel.observeListings()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here because onAttach is the first callback with a context, so every later callback
        // can use prefs.
        prefs = PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_stories, menu)
        filterMenuItem = menu.findItem(R.id.filter)
        // Waits 1000 ms in the lifecycle scope, then looks the filter action view up in the
        // activity; if the lifecycle is destroyed first, the coroutine is cancelled and filterView
        // stays as it was.
        lifecycle.coroutineScope.launch {
            delay(1000L)
            filterView = activity?.findViewById(R.id.filter)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity() as? MainActivity)?.run {
            // Runs only when the host is MainActivity and its snackbar is shown; for any other
            // host this block is skipped.
            if (this.isSnackbarShown) {
                locationViewModel.currentUser.observeWith(viewLifecycleOwner) {
                    // ignore
                }
            }
        }

        val preferencesShowcase =
            requireActivity().getSharedPreferences("BubbleShowCasePrefs", Context.MODE_PRIVATE)
        // A missing key reads as true, so the showcase is launched until the flag is stored as
        // false.
        val showCase = preferencesShowcase.getBoolean("show_case_main_1", true)
        if (showCase) {
            lifecycle.coroutineScope.launch { ShowCaseMainUtil.show(this@PeopleAroundFragment) }
        }

        // Without this the options menu callbacks below are not called for this fragment.
        setHasOptionsMenu(true)

        // Colors the whole activity window, not only this fragment's layout.
        requireActivity().window.decorView.setBackgroundColor(
            ThemeAttrs.color(requireContext(), R.attr.white)
        )
        return inflater.inflate(R.layout.fragment_people_around, container, false)
    }

    override fun onDestroyView() {
        // Resets the shared flag so the activity-scoped model does not keep the NEARBY state once
        // this view is gone.
        locationViewModel.isOffline.value = false

        fragment_people_around_tabLayout?.let {
            it.clearOnTabSelectedListeners()
        }
        tabMediator?.detach()
        tabMediator = null

        view_pager_around?.let {
            it.adapter = null
        }

        // Drops the adapter's link back to this fragment, so the adapter holds no reference to it
        // after the view is destroyed.
        storiesAdapter.interaction = null

        fragment_people_around_swipe?.setOnRefreshListener(null)

        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onUserClicked(userUUID: String) {
        // Opens the story viewer with me and show_all set to true and null user_position and
        // users; on return, onActivityResult reloads the profile.
        startActivityForResult<StoriesActivity>(
            STORIES_REQUEST_CODE,
            "user_position" to null,
            "users" to null,
            "me" to true,
            "show_all" to true,
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.filter -> {
                // The sheet gets this fragment as its listener, so a changed filter comes back
                // through onFiltersUpdated.
                FilterBottomSheet(this).show(childFragmentManager, "filter_dialog")
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Every pause sets this, including the pause caused by leaving for system settings, which
        // is what onResume waits for.
        returnedFromSettings = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked; an empty array, as on a cancelled request, gives
        // null and counts as a denial.
        when (requestCode) {
            LOCATION_FINE_PERMISSION_REQUEST_CODE -> {
                val granted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
                // A denial ends here silently, leaving the try counter and dialogShowCount as they
                // are.
                if (!granted) {
                    return
                }

                checkLocationEnabled()

                // Reset so the background rationale can show although the fine-location rationale
                // already used up the count.
                dialogShowCount = 0
                requestBackgroundLocation()
            }
            LOCATION_BACKGROUND_PERMISSION_REQUEST_CODE -> {
                val granted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
                if (!granted) {
                    return
                }

                // Resets the background try counter and starts background updates.
                setBackgroundPermissionAsked()
            }
            BLUETOOTH_LOCATION_PERMISSION_REQUEST_CODE -> {
                val granted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
                if (!granted) {
                    // commitAllowingStateLoss does not throw if the result arrives after the
                    // fragment state was saved.
                    val dialog = BluetoothDialogFragment()
                    childFragmentManager.beginTransaction()
                        .add(dialog, "bluetooth_dialog").commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Example: with four tries used, settings were opened with pendingRequestCode 2401 and
        // returnedFromSettings false; leaving calls onPause, which sets it true; back here, 2401
        // is consumed and requestLocationPermissions runs again with dialogShowCount at zero, so
        // its rationale can show.
        if (returnedFromSettings && (pendingRequestCode > 0)) {
            Timber.d("handleOnActivityResult manually - requestCode %d", pendingRequestCode)
            val currentRequestCode = pendingRequestCode
            // Cleared before the request runs, so the same code is replayed only once even if the
            // request opens settings again and stores a new one.
            pendingRequestCode = 0
            dialogShowCount = 0
            when (currentRequestCode) {
                LOCATION_FINE_PERMISSION_WITH_OPEN_SETTINGS_REQUEST_CODE -> {
                    requestLocationPermissions()
                }
                LOCATION_BACKGROUND_PERMISSION_WITH_OPEN_SETTINGS_REQUEST_CODE -> {
                    requestBackgroundLocation()
                }
            }
        }

        // The old timer is cancelled and cleared before resumeBoostTimer is called.
        locationViewModel.boostTimer?.cancel()
        locationViewModel.boostTimer = null
        locationViewModel.resumeBoostTimer()
        locationViewModel.boostState.observeWith(this) { boostRequest ->
            when (boostRequest?.status) {
                is EStatus.BoostFailure -> {
                    // The first success or failure shows its dialog and sets boostClosedByUser;
                    // later statuses show nothing while that flag stays true.
                    if (!locationViewModel.protectionKeeper.boostClosedByUser) {
                        BoostClosedDialogUtility.showBoostingInterruptedDialog(requireContext())
                        locationViewModel.protectionKeeper.boostClosedByUser = true
                    }
                }
                is EStatus.BoostSuccess -> {
                    if (!locationViewModel.protectionKeeper.boostClosedByUser) {
                        SuccessBoostDialogUtility.showSuccessBoostDialog(requireContext())
                        locationViewModel.protectionKeeper.boostClosedByUser = true
                    }
                }
                else -> {
                    // ignore
                }
            }
        }
        locationViewModel.updateGPSAndBackgroundLocationPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These callbacks read storiesAdapter, which is assigned further down in this method, so
        // they rely on not being called before that assignment.
        peopleViewModel.getCurrentUserListing()
            .observeWith(this) {
                // The pair holds the user first and that user's stories second; the loading flag
                // set in onActivityResult for a new story is cleared once fresh data arrives.
                storiesAdapter.addStoryAdapter.user = it.first
                storiesAdapter.storiesAdapter.submitList(it.second)
                storiesAdapter.addStoryAdapter.requestCreatorStoryLoading = false
                storiesAdapter.addStoryAdapter.notifyDataSetChanged()
            }

        // Each retry event reloads the listings in the fragment's lifecycle scope.
        peopleViewModel.retryEvents.observeWith(viewLifecycleOwner) {
            lifecycle.coroutineScope.launch {
                peopleViewModel.observeListings()
            }
        }

        // Any new count, whatever its value, stops the swipe-refresh spinner.
        peopleViewModel.listingCount.observeWith(this) {
            setLoading(false)
        }

        peopleViewModel.restrictedListingsLive.observeWith(this) {
            // ignore
        }

        fragment_people_around_stories
            .addItemDecoration(
                EdgeInnerSpacingDecoration(
                    resources.getDimensionPixelSize(R.dimen.stories_list_margin),
                    resources.getDimensionPixelSize(R.dimen.stories_list_margin_middle)
                )
            )

        // This fragment is passed as the interaction, so clicks in the stories row come back to
        // onAddStoryClicked, onStoryClicked and onUserClicked.
        storiesAdapter = PeopleAdapters(null, this, showCreatorItem = true, showAddStoryCreator = true)

        fragment_people_around_stories.adapter = storiesAdapter.concatAdapter

        val tabsAdapter = AroundTabsAdapter(this@PeopleAroundFragment)
        view_pager_around.adapter = tabsAdapter
        // Pager position maps to AroundTabs by enum order, so PEOPLE is page 0 and NEARBY page 1,
        // and a pager with more than two pages would index past the enum.
        tabMediator = TabLayoutMediator(
            fragment_people_around_tabLayout,
            view_pager_around
        ) { tab, position ->
            val aroundTab = AroundTabs.values()[position]
            // The enum id is copied onto each tab so findTabById and the selection listener can
            // tell the tabs apart.
            tab.id = aroundTab.id
            tab.text = getString(aroundTab.titleStrRes)
        }
        tabMediator?.attach()

        fragment_people_around_tabLayout
            .addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        val tabId = tab?.id
                        // PEOPLE sets an orange indicator and isOffline false, NEARBY a light blue
                        // indicator and isOffline true; a tab with any other id changes nothing.
                        if (tabId == PeopleAroundFragment.AroundTabs.PEOPLE.id) {
                            fragment_people_around_tabLayout
                                .setSelectedTabIndicatorColor(
                                    ThemeAttrs.color(
                                        requireContext(),
                                        R.attr.primaryOrange
                                    )
                                )
                            locationViewModel.isOffline.value = false
                        } else if (tabId == PeopleAroundFragment.AroundTabs.NEARBY.id) {
                            fragment_people_around_tabLayout
                                .setSelectedTabIndicatorColor(
                                    ThemeAttrs.color(
                                        requireContext(),
                                        R.attr.primaryBlueLight
                                    )
                                )
                            locationViewModel.isOffline.value = true
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        // ignore
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        // ignore
                    }
                }
            )

        fragment_people_around_swipe
            .setOnRefreshListener {
                // The spinner started by the swipe is stopped when listingCount emits.
                peopleViewModel.observeListings()
            }

        if (navArgs.openNearby) {
            // Waits 500 ms after the lifecycle reaches CREATED, then selects NEARBY; the selection
            // goes through the listener above and sets isOffline to true, and nothing happens if
            // the tab is not found.
            lifecycle.coroutineScope.launchWhenCreated {
                delay(500)
                findTabById(
                    id = PeopleAroundFragment.AroundTabs.NEARBY.id
                )?.select()
            }
        }
    }

    override fun onStoryClicked(userPosition: Int) {
        // Waits until the loaded people list is non-empty: a null or empty value opens nothing and
        // keeps waiting, while the first non-empty value opens the viewer at the clicked position.
        peopleViewModel.listingLoading
            .observe(viewLifecycleOwner) { loadedPeople ->
                if (!loadedPeople.isNullOrEmpty()) {
                    startActivityForResult<StoriesActivity>(
                        STORIES_LIST_REQUEST_CODE,
                        "user_position" to userPosition,
                        "users" to loadedPeople.toList(),
                    )
                    // Removes every observer of listingLoading tied to the view lifecycle, not
                    // only this one, so the viewer is not opened again on a later value.
                    peopleViewModel.listingLoading.removeObservers(viewLifecycleOwner)
                }
            }
    }

    override fun setLoading(loading: Boolean) {
        fragment_people_around_swipe.isRefreshing = loading
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Location is asked first through a rationale dialog, while missing Bluetooth permissions
        // are requested directly below with no rationale; the Bluetooth result arrives under 1016.
        requestLocationPermissions()

        val context = requireContext()
        val bluetoothPermissionsGranted = BLUETOOTH_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!bluetoothPermissionsGranted) {
            requestPermissions(
                BLUETOOTH_PERMISSIONS,
                BLUETOOTH_LOCATION_PERMISSION_REQUEST_CODE
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            ADD_STORY_REQUEST_CODE -> {
                // Only a successful camera result marks the creator item as loading and creates
                // the story; a cancelled one changes nothing.
                if (resultCode == Activity.RESULT_OK) {
                    storiesAdapter.addStoryAdapter.requestCreatorStoryLoading = true
                    storiesAdapter.addStoryAdapter.notifyDataSetChanged()

                    handleNewStory(intent = intent)
                }
            }
            STORIES_REQUEST_CODE -> {
                // The profile and the listings are reloaded whatever the result code is.
                peopleViewModel.getProfile()
            }
            STORIES_LIST_REQUEST_CODE -> {
                peopleViewModel.observeListings()
            }
        }
    }

    /**
     * Linear search over the tabs by the id set in the mediator; returns null when no tab has that
     * id or the layout has no tabs.
     */
    fun findTabById(id: Int): TabLayout.Tab? {
        val tabLayout = fragment_people_around_tabLayout
        for (index in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(index)
            if (tab?.id == id) {
                return tab
            }
        }
        return null
    }

    private fun handleNewStory(intent: Intent?) {
        val imageUri = intent?.getParcelableExtra<Uri>("image")
        val tags = intent?.getStringArrayExtra("tags")
        val businessUuid = intent?.getStringExtra("business_id")
        val storyType = intent?.getStringExtra("story_type")
        // Missing extras fall back to IMAGE for the media type and to 0 for width and height; with
        // a null intent every value is null and no story is created.
        val mediaType =
            intent?.getParcelableExtra<EMediaType>("media_type") ?: EMediaType.IMAGE
        val originalWidth =
            intent?.getIntExtra("story_original_width", 0)
        val originalHeight =
            intent?.getIntExtra("story_original_height", 0)

        val storyTexts =
            intent?.getParcelableArrayListExtra<Parcelable>("story_texts")

        // The story is created only when image, tags and story type are all present; business id,
        // size and texts may be null.
        if (imageUri != null && tags != null && storyType != null) {
            peopleViewModel.createStory(
                imageUri,
                tags.toList(),
                storyType,
                businessUuid,
                mediaType,
                originalWidth,
                originalHeight,
                storyTexts
            )
        }
    }

    private fun setBackgroundPermissionAsked() {
        // Setting the background try counter back to zero means the next request for it starts
        // from the first try again.
        prefs.edit()
            .putInt(KEY_LOCATION_BACKGROUND_PERMISSION_ASKED, 0)
            .apply()
        // the background location is held here: its updates go to the location tracker
        LocationRequestFactory.requestBackgroundUpdates(requireContext())
    }

    private fun checkLocationEnabled() {
        // A successful fine-location path resets its try counter to zero before checking GPS.
        prefs.edit().putInt(KEY_LOCATION_PERMISSION_ASKED, 0)
            .apply()

        var gpsEnabled = false
        val context = requireContext()
        try {
            val lm =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // If the lookup throws, gpsEnabled stays false and the disabled-location dialog is
            // shown.
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            Timber.e("Cannot detect location status!", ex)
        }

        if (!gpsEnabled) {
            val activity = requireActivity()
            val dialog = MaterialDialog(activity).apply {
                title(res = R.string.permission_location_disabled_title)
                message(res = R.string.permission_location_disabled_desc)
                positiveButton(R.string.permission_location_disabled_settings) {
                    // Opens location settings without setting pendingRequestCode, so onResume
                    // replays nothing on return.
                    startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                negativeButton(R.string.cancle)
            }
            dialog.onShow { materialDialog ->
                materialDialog.getActionButton(WhichButton.POSITIVE)
                    .updateTextColor(
                        ThemeAttrs.color(activity, R.attr.primaryBlueLight)
                    )
                materialDialog.getActionButton(WhichButton.NEGATIVE)
                    .updateTextColor(ThemeAttrs.color(activity, R.attr.new_black_color))
            }
            dialog.show()
        }
    }

    private fun requestBackgroundLocation() {
        // Below Android 10 no separate background permission is requested; background updates are
        // started right away.
        if (ANDROID_10_OR_NEWER) {
            val permissions = LOCATION_BACKGROUND_PERMISSIONS

            val context = requireContext()
            val allPermissionsGranted = permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
            if (!allPermissionsGranted) {
                val tries =
                    prefs.getInt(KEY_LOCATION_BACKGROUND_PERMISSION_ASKED, 0)
                // A try count of zero always allows the system request; after that it needs every
                // background permission denied with a rationale available.
                val showDenialMessage = PermissionHelper.hasPermissions(
                    requireActivity(),
                    permissions,
                    tries
                )
                // Only one rationale dialog per process until dialogShowCount is reset, which
                // happens after the fine-location grant and on return from settings; otherwise a
                // second call does nothing if a dialog was already shown.
                if (dialogShowCount < 1) {
                    PermissionHelper.showLocationRationale(
                        this,
                        R.string.permission_location_background_title,
                        R.string.permission_location_background_desc
                    ) {
                        // Example: tries 0 asks the system and stores 1; tries 1 and 2 ask again
                        // while a rationale is available; tries 3, or no rationale, opens settings
                        // instead. The stored count is incremented from prefs at click time, not
                        // from tries.
                        if (showDenialMessage && tries < 3) {
                            prefs.edit()
                                .putInt(
                                    KEY_LOCATION_BACKGROUND_PERMISSION_ASKED,
                                    prefs.getInt(KEY_LOCATION_BACKGROUND_PERMISSION_ASKED, 0) + 1
                                )
                                .apply()
                            requestPermissions(
                                permissions,
                                LOCATION_BACKGROUND_PERMISSION_REQUEST_CODE
                            )
                        } else {
                            // Stored with returnedFromSettings false so that the pause from
                            // leaving and the next resume replay requestBackgroundLocation.
                            pendingRequestCode =
                                LOCATION_BACKGROUND_PERMISSION_WITH_OPEN_SETTINGS_REQUEST_CODE
                            returnedFromSettings = false
                            PermissionHelper.openLocationSettings(requireActivity())
                            Toast.makeText(
                                requireActivity().applicationContext,
                                "Permission is required to obtain location",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            } else {
                setBackgroundPermissionAsked()
            }
        } else {
            setBackgroundPermissionAsked()
        }
    }

    private fun requestLocationPermissions() {
        val permissions = LOCATION_PERMISSIONS
        val context = requireContext()
        val allPermissionsGranted = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!allPermissionsGranted) {
            val currentTry =
                prefs.getInt(KEY_LOCATION_PERMISSION_ASKED, 0)
            val showDenialMessage =
                PermissionHelper.hasPermissions(requireActivity(), permissions, currentTry)
            // Shares the single dialog allowance with requestBackgroundLocation, since both read
            // the same counter.
            if (dialogShowCount < 1) {
                PermissionHelper.showLocationRationale(
                    this,
                    if (ANDROID_10_OR_NEWER) {
                        R.string.permission_location_title
                    } else {
                        R.string.permission_location_background_title
                    },
                    if (ANDROID_10_OR_NEWER) {
                        R.string.permission_location_desc
                    } else {
                        R.string.permission_location_background_desc
                    }
                ) {
                    // Same counting as the background path: tries 0 to 2 ask the system while
                    // allowed, tries 3 or more go to settings.
                    if (showDenialMessage && currentTry < 3) {
                        prefs.edit()
                            .putInt(
                                KEY_LOCATION_PERMISSION_ASKED,
                                prefs.getInt(KEY_LOCATION_PERMISSION_ASKED, 0) + 1
                            )
                            .apply()
                        requestPermissions(
                            permissions,
                            LOCATION_FINE_PERMISSION_REQUEST_CODE
                        )
                    } else {
                        // Stored for onResume, which calls requestLocationPermissions again after
                        // the return from settings.
                        pendingRequestCode =
                            LOCATION_FINE_PERMISSION_WITH_OPEN_SETTINGS_REQUEST_CODE
                        returnedFromSettings = false
                        PermissionHelper.openLocationSettings(requireActivity())
                        Toast.makeText(
                            requireActivity().applicationContext,
                            "Permission is required to obtain location",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        } else {
            // With fine location already granted, the flow goes straight to the GPS check and the
            // background step, the same two steps that follow a grant in
            // onRequestPermissionsResult.
            checkLocationEnabled()

            requestBackgroundLocation()
        }
    }

    /**
     * Holds the preference keys, the request codes and the process-wide dialog counter, and is
     * also reached by the name PermissionHelper.
     */
    companion object PermissionHelper {

        /**
         * Preference keys for the try counters; each is incremented before a system request and
         * set back to zero once its permission is granted.
         */
        private const val KEY_LOCATION_PERMISSION_ASKED = "KEY_LOCATION_PERMISSION_ASKED"
        private const val KEY_LOCATION_BACKGROUND_PERMISSION_ASKED = "KEY_LOCATION_BACKGROUND_PERMISSION_ASKED"

        /**
         * Codes 2256, 2301 and 2302 come back through onActivityResult and 1016 to 1018 through
         * onRequestPermissionsResult; fragment request codes must fit in the lower 16 bits, which
         * these do.
         */
        private const val ADD_STORY_REQUEST_CODE = 2256
        private const val STORIES_REQUEST_CODE = 2301
        private const val STORIES_LIST_REQUEST_CODE = 2302
        private const val BLUETOOTH_LOCATION_PERMISSION_REQUEST_CODE = 1016
        private const val LOCATION_FINE_PERMISSION_REQUEST_CODE = 1017
        private const val LOCATION_BACKGROUND_PERMISSION_REQUEST_CODE = 1018
        /**
         * These two codes are never sent to the system; they only live in pendingRequestCode and
         * are matched in onResume.
         */
        private const val LOCATION_FINE_PERMISSION_WITH_OPEN_SETTINGS_REQUEST_CODE = 2401
        private const val LOCATION_BACKGROUND_PERMISSION_WITH_OPEN_SETTINGS_REQUEST_CODE = 2402

        private var dialogShowCount = 0

        // True when nothing was asked yet, or when a rationale can be shown for every denied permission.
        fun hasPermissions(
            activity: FragmentActivity,
            permissions: Array<String>,
            currentTryFromPrefs: Int
        ): Boolean {
            // Example: tries 0 returns true at once; tries 1 with two permissions returns false as
            // soon as one is granted or has no rationale, and true only after the last one passes.
            if (currentTryFromPrefs != 0) {
                if (permissions.isNotEmpty()) {
                    permissions.forEachIndexed { index, s ->
                        val permissionDenied =
                            PermissionChecker.checkSelfPermission(activity, s) == PermissionChecker.PERMISSION_DENIED
                        // A granted permission counts as failing this check, so the result is true
                        // only when every permission is denied and shows a rationale.
                        val hasPermission = if (permissionDenied) {
                            ActivityCompat.shouldShowRequestPermissionRationale(activity, s)
                        } else {
                            false
                        }
                        if (!hasPermission) {
                            return false
                        }

                        if ((permissions.size - 1) == index) {
                            return true
                        }
                    }
                }
                // Reached when the array is empty, so an empty array after the first try gives
                // false.
                return false
            } else {
                return true
            }
        }

        fun openLocationSettings(activity: FragmentActivity) {
            var appSettingsIntent =
                Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // The package URI is tried on the location settings action first; if no activity
            // matches it, the app details screen for the package is opened instead.
            appSettingsIntent.data = Uri.parse("package:" + activity.packageName)

            val packageManager = activity.packageManager
            val resolveInfoList = packageManager.queryIntentActivities(
                appSettingsIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            if (resolveInfoList.isEmpty()) {
                appSettingsIntent =
                    Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                appSettingsIntent.data = Uri.parse("package:" + activity.packageName)
            }

            activity.startActivity(appSettingsIntent)
        }

        fun showLocationRationale(
            fragment: Fragment,
            @StringRes title: Int,
            @StringRes message: Int,
            onAllow: () -> Unit
        ) {
            val activity = fragment.requireActivity()
            val dialog = MaterialDialog(activity).apply {
                // The positive button runs onAllow; the negative button only closes the dialog.
                title(res = title)
                message(res = message)
                positiveButton(R.string.permission_location_allow) {
                    onAllow()
                }
                negativeButton(R.string.cancle)
            }
            dialog.onShow { materialDialog ->
                materialDialog.getActionButton(WhichButton.POSITIVE)
                    .updateTextColor(
                        ThemeAttrs.color(activity, R.attr.primaryBlueLight)
                    )
                materialDialog.getActionButton(WhichButton.NEGATIVE)
                    .updateTextColor(ThemeAttrs.color(activity, R.attr.new_black_color))
            }
            dialog.show()

            // Counted in the companion, so the limit holds for the whole process: after one
            // rationale dialog, no later fragment instance shows another until a fine-location
            // grant or a return from settings resets the count.
            dialogShowCount++
        }
    }

    /**
     * Declaration order sets the page and tab order used by the mediator.
     */
    @Keep
    enum class AroundTabs(val id: Int, @StringRes val titleStrRes: Int) {

        PEOPLE(
            id = View.generateViewId(),
            titleStrRes = R.string.gps_title
        ),
        NEARBY(
            id = View.generateViewId(),
            titleStrRes = R.string.bluetooth
        );

        companion object
    }
}
