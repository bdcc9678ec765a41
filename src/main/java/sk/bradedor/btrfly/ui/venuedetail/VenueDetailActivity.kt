/*
 * Shows one business, passed as the "venue" extra of the launching intent, together with its
 * stories. onCreate wires the toolbar and the favorite and visit buttons to BusinessViewModel,
 * then observes its business, navigation, detail, toast and user LiveData. The peopleAdapters
 * field holds the stories adapters; the user and toast observers and onActivityResult reach it
 * only through safe calls. Story and user clicks open StoriesActivity for the loaded business. The
 * add-story button opens CameraActivity with request code 2356, and its result becomes an image or
 * video upload on the view model.
 */
package sk.bradedor.btrfly.ui.venuedetail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.chat.ChangeObserver2
import app.image.ExifBitmapUtils
import app.observers.BaseActivity
import app.usecase.CreateStoryUseCase
import app.util.AppUtils
import app.viewmodel.BusinessViewModel
import app.viewmodel.UserPagedListMapper
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import livedata.observeWith
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.models.EMediaType
import sk.bradedor.btrfly.domain.models.StoryTextModel
import sk.bradedor.btrfly.ui.dashboard.people.PeopleAdapters
import sk.bradedor.btrfly.ui.dashboard.people.PeopleInteraction
import sk.bradedor.btrfly.ui.stories.StoriesActivity
import sk.bradedor.btrfly.ui.sylevik.CameraActivity
import sk.simpleoffice.btrfly.app.R
import ui.decoration.EdgeSpacingDecoration

class VenueDetailActivity : BaseActivity(),
    PeopleInteraction {

    companion object {
        const val NO_REQUEST = 0
    }

    /**
     * Null until the first business is emitted, and replaced on every later emission.
     * Callers use safe calls, so a result arriving earlier leaves the list untouched.
     */
    var peopleAdapters: PeopleAdapters? = null

    // Title image of the last bound business.
    var titleImage: String? = null
    /**
     * Built on first access, which onCreate triggers. The factory receives the "venue" extra,
     * which is null when the intent has none. ViewModelProvider keeps the instance across
     * configuration changes, so the factory only runs when this activity has no view model yet.
     */
    override val viewModel: BusinessViewModel by lazy {
        ViewModelProvider(
            this,
            BusinessViewModel.BusinessViewModelFactory(
                application,
                intent.getParcelableExtra<BusinessModel>("venue")
            )
        ).get(BusinessViewModel::class.java)
    }

    var venueUuid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run before every findViewById below. setSupportActionBar must run
        // before supportActionBar is read, because that property is otherwise null and the apply
        // block would be skipped.
        setContentView(R.layout.activity_venue_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // Both buttons only forward the tap. The view model already holds the business from its
        // factory, so no argument is passed.
        findViewById<ImageButton>(R.id.favorite).setOnClickListener {
            viewModel.favoriteBusiness()
        }
        findViewById<AppCompatButton>(R.id.visitButton).setOnClickListener {
            viewModel.visitBusinessClick()
        }

        // Added once per onCreate. A recreation inflates a new RecyclerView, so the spacing does
        // not stack.
        findViewById<RecyclerView>(R.id.stories).addItemDecoration(EdgeSpacingDecoration(resources.getDimensionPixelSize(R.dimen.stories_list_margin)))

        // Each emission rebuilds the stories adapter and rebinds every view.
        viewModel.businessLive.observeWith(this, ChangeObserver2(this, 4))
        // The emitted value is not read. Every navigation event shows the same visit_business_info
        // text in a long snackbar on the content view.
        viewModel.navigationEvents.observeWith(this) { results ->
            val view = findViewById<View>(android.R.id.content)
            Snackbar.make(view, view.resources.getText(R.string.visit_business_info), Snackbar.LENGTH_LONG)
                .show()
        }
        // Only non-null business values produce a snackbar in onCreatePostResult; null ones are
        // dropped there.
        viewModel.businessDetailLive.observeWith(this, this::onCreatePostResult)
        viewModel.userIdLive.observeWith(this) {
        }
        // A finished upload ends the add-story loading state.
        viewModel.toastEvents.observeWith(this) {
            peopleAdapters?.addStoryAdapter?.requestCreatorStoryLoading = false
            // Notifying the concat adapter rebinds all of its child adapters, which redraws the
            // add-story item.
            peopleAdapters?.concatAdapter?.notifyDataSetChanged()
        }
        viewModel.user.observeWith(this) { value ->
        }
        // switchMap follows the LiveData that UserPagedListMapper builds for the current user. A
        // null user maps to null, and switchMap then emits nothing new until a non-null user
        // arrives.
        viewModel.user.switchMap { user -> user?.let(UserPagedListMapper(viewModel)) }
            .observeWith(this) { results ->
                peopleAdapters?.addStoryAdapter?.user = results.first
                // The first part of the result is assigned directly to the add-story adapter, so
                // that adapter is notified by hand. The second part replaces the stories list
                // through submitList.
                peopleAdapters?.addStoryAdapter?.notifyDataSetChanged()
                peopleAdapters?.storiesAdapter?.submitList(results.second)
            }
        // Logged on every onCreate, including a recreation after a configuration change.
        Analytics.logEvent(this, "venue_detail_tapped", null)
    }

    fun openMaps(geolocation: LatLng?) {
        geolocation?.apply {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?&daddr=${latitude},${longitude}")
            )
            startActivity(intent)
        }
    }

    /**
     * The business already being visited is shown as a snackbar with its name.
     */
    fun onCreatePostResult(business: BusinessModel?) {
        business?.let {
            val view = findViewById<View>(android.R.id.content)
            Snackbar.make(view, it.name, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onStoryClicked(position: Int) {
        // Opens the business stories at the clicked user; only after a business has loaded.
        viewModel.businessLive.value?.let {
            AppUtils.startActivityWithExtras(
                this,
                StoriesActivity::class.java,
                arrayOf(
                    "user_position" to position,
                    "users" to peopleAdapters?.storiesAdapter?.currentList?.filterNotNull()?.let { ArrayList(it) },
                    "me" to false,
                    "show_all" to true,
                    "business_uuid" to it.id
                )
            )
        }
    }

    /**
     * userUUID is not read. The method opens the current user's own stories ("me" true) for the
     * loaded business, with no position or list, and does nothing before a business has loaded.
     */
    override fun onUserClicked(userUUID: String) {
        viewModel.businessLive.value?.let {
            AppUtils.startActivityWithExtras(
                this,
                StoriesActivity::class.java,
                arrayOf(
                    "user_position" to null,
                    "users" to null,
                    "me" to true,
                    "show_all" to true,
                    "business_uuid" to viewModel.businessLive.value?.id
                )
            )
        }
    }

    /**
     * Needs a business id, which the camera receives as business_uuid. The request code 2356 must
     * match the branch in onActivityResult.
     */
    override fun onAddStoryClicked() {
        viewModel.businessLive.value?.id?.let {
            startActivityForResult(
                AppUtils.createIntentWithExtras(this, CameraActivity::class.java, arrayOf()).putExtra("business_uuid", it),
                2356
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 2356 with RESULT_OK is handled. A cancelled camera result or any other code
        // falls through and nothing is done.
        when (requestCode) {
            2356 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The loading state is set before the extras are checked. The toastEvents
                        // observer in onCreate clears it.
                        peopleAdapters?.addStoryAdapter?.requestCreatorStoryLoading = true
                        peopleAdapters?.concatAdapter?.notifyDataSetChanged()

                        val image = data?.getParcelableExtra<Uri>("image")
                        val tags = data?.getStringArrayExtra("tags")
                        val busUuid = data?.getStringExtra("business_id")
                        val storyType = data?.getStringExtra("story_type")
                        // A missing media type is treated as an image.
                        val mediaType = data?.getParcelableExtra<EMediaType>("media_type")
                            ?: EMediaType.IMAGE
                        // Width and height default to 0 when the extra is absent. They are null
                        // only when data is null, and then image is null too, so nothing is
                        // uploaded.
                        val width = data?.getIntExtra("story_original_width", 0)
                        val height = data?.getIntExtra("story_original_height", 0)
                        val texts =
                            data?.getParcelableArrayListExtra<StoryTextModel>("story_texts")
                        // The image uri, the tags and the story type are required. The business
                        // id, the size and the texts may be null and are passed on as they are.
                        if (image != null && tags != null && storyType != null) {
                            viewModel.uploadStory(
                                when (mediaType) {
                                    EMediaType.IMAGE -> {
                                        // An image is decoded into a bitmap through
                                        // ExifBitmapUtils before uploadStory is called. A video
                                        // passes the uri itself as videoPath.
                                        CreateStoryUseCase.StoryParams.ImageParams(
                                            image = ExifBitmapUtils.loadOrientedBitmap(application, image),
                                            storyType = storyType,
                                            mediaType = mediaType,
                                            hashtags = tags.toList(),
                                            businessId = busUuid,
                                            storyOriginalWidth = width,
                                            storyOriginalHeight = height,
                                            storyTexts = texts
                                        )
                                    }
                                    EMediaType.VIDEO -> {
                                        CreateStoryUseCase.StoryParams.VideoParams(
                                            videoPath = image,
                                            storyOriginalWidth = width,
                                            storyOriginalHeight = height,
                                            storyType = storyType,
                                            mediaType = mediaType,
                                            businessId = busUuid,
                                            hashtags = tags.toList(),
                                            storyTexts = texts
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
