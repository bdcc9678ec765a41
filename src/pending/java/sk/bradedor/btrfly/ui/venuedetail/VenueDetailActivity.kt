/*
 * Shows one business, passed in the launching intent, with its stories, and turns a camera result
 * into a story upload. onCreate sets up the toolbar and buttons, then observes the view model.
 * Each business value builds a new PeopleAdapters into storiesAdapter and binds the name, opening
 * hours, address, map link and cover image. onActivityResult reads storiesAdapter to show the
 * add-story loading state, so it has an effect only after a business has been emitted. Views are
 * reached through the synthetic properties of activity_venue_detail, which resolve only once
 * setContentView has run.
 */
package sk.bradedor.btrfly.ui.venuedetail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.e1_2
import androidx.lifecycle.w0_2
import app.analytics.Analytics
import app.core.LifecycleScopeHelper
import app.extensions.observeLive
import app.extensions.offerObserve
import app.image.ExifBitmapUtils
import app.observers.BaseActivity
import app.usecase.CreateStoryUseCase
import app.util.AppUtils
import app.viewmodel.BusinessViewModel
import app.viewmodel.UserPagedListMapper
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_venue_detail.*
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.models.EMediaType
import sk.bradedor.btrfly.ui.dashboard.people.PeopleAdapters
import sk.bradedor.btrfly.ui.dashboard.people.PeopleInteraction
import sk.bradedor.btrfly.ui.stories.StoriesActivity
import sk.bradedor.btrfly.ui.sylevik.CameraActivity
import sk.simpleoffice.btrfly.app.R
import ui.decoration.EdgeSpacingDecoration

class VenueDetailActivity : BaseActivity(),
    PeopleInteraction {

    /**
     * Replaced by the business observer on each emission and read with safe calls, so it stays
     * null until the first business arrives.
     */
    var storiesAdapter: PeopleAdapters? = null
    /**
     * Lazy, so the view model is built on first use in onCreate. The factory gets the "venue"
     * extra, or null when the intent lacks it.
     */
    override val viewModel: BusinessViewModel by lazy {
        e1_2.a(
            this,
            BusinessViewModel.BusinessViewModelFactory(
                application,
                intent.getParcelableExtra<BusinessModel>("venue")
            )
        ).a(BusinessViewModel::class.java)
    }

    var venueUuid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_venue_detail)
        // toolbar and every synthetic view used below resolve only after setContentView.
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        favorite.setOnClickListener {
            viewModel.favoriteBusiness()
        }
        visitButton.setOnClickListener {
            viewModel.visitBusinessClick()
        }

        stories.g(EdgeSpacingDecoration(resources.getDimensionPixelSize(R.dimen.stories_list_margin)))

        viewModel.businessLive.observeLive(this) { business ->
            business?.let {
                // A business without stories gets an empty mutable list, so the stories list is
                // built either way.
                val dataList = viewModel.getStoriesPagedList(
                    PeopleUi(it.stories?.content ?: emptyArray<StoryModel>().toMutableList()),
                    this
                )
                // A new adapter is built on each emission, and the RecyclerView switches to its
                // concat adapter. onActivityResult then works on this newest instance.
                storiesAdapter = PeopleAdapters(dataList, this)
                stories.adapter = storiesAdapter?.concatAdapter
                venue_name.text = it.name
                venue_time.text = it.openingHours
                // The description view shows the address.
                venue_description.text = it.address
                // Here it is the business. Its geolocation becomes a LatLng, or null, in which
                // case openMaps does nothing.
                venue_map.setOnClickListener { _ ->
                    openMaps(it.geolocation?.let { location ->
                        LatLng(
                            location.lat,
                            location.lng
                        )
                    })
                }
                venue_head_image?.let {
                    // Inside this listener it is the long-pressed view. Its tag, read as a Uri,
                    // becomes the metadata of the opened StoryImageActivity, and returning true
                    // consumes the press.
                    it.setOnLongClickListener {
                        startActivity(
                            StoryImageActivity.createIntentWithMetadata(
                                this@VenueDetailActivity,
                                StoryMetadataModel(it.tag as Uri?)
                            )
                        )
                        true
                    }
                    // it is the head image view again. The placeholder is copied only when
                    // headImagePlaceholder is non-null.
                    it.loadCovers(viewModel.getVenueCoversUrl())
                    it.headImagePlaceholder?.let { it1 ->
                        venue_head_image.placeholder = it1
                    }
                }
            }
        }
        // The value is ignored; each event shows the visit_business_info text on the content view.
        viewModel.navigationEvents.observeLive(this) { results ->
            val view = findViewById<View>(android.R.id.content)
            Snackbar.i(view, view.resources.getText(R.string.visit_business_info))
                .f()
        }
        viewModel.businessDetailLive.observeLive(this, this::onCreatePostResult)
        viewModel.userIdLive.observeLive(this) {
        }
        viewModel.toastEvents.observeLive(this) {
            // Runs the toast block on the coroutine scope bound to this activity's lifecycle
            androidx.databinding.a_2.h(
                LifecycleScopeHelper.scopeOf(lifecycle),
                null,
                { showToastBlock(this@VenueDetailActivity) },
                3
            )
        }
        viewModel.user.observeLive(this) { value ->
        }
        w0_2.b(viewModel.user, UserPagedListMapper(viewModel))
            .observeLive(this) { results ->
            }
        // Logged on every onCreate, including a recreation.
        Analytics.trackEvent(this, "venue_detail_tapped", null)
    }

    /**
     * Does nothing for a null location. Otherwise latitude and longitude fill daddr, so 48.14,
     * 17.10 gives daddr=48.14,17.10.
     */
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
     * Each value reaching the callback goes to onPagedListChanged first. The carousel starts at
     * the clicked position only for a non-null value.
     */
    override fun onStoryClicked(position: Int) {
        viewModel.pagedStories.offerObserve(this) { value ->
            onPagedListChanged(value)
            value?.let { startCarousel(position) }
        }
    }

    /**
     * userUUID is not read. The method opens the current user's stories for the loaded business
     * and does nothing before one has loaded.
     */
    override fun onUserClicked(userUUID: String) {
        viewModel.businessLive.value?.let {
            AppUtils.launchActivity(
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
     * The business id goes to the camera as business_uuid. 2356 is the request code that
     * onActivityResult matches.
     */
    override fun onAddStoryClicked() {
        viewModel.businessLive.value?.id?.let {
            startActivityForResult(
                AppUtils.createIntent(this, CameraActivity::class.java, arrayOf()).putExtra("business_uuid", it),
                2356
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only 2356 with RESULT_OK is acted on. Other codes and cancelled results leave the screen
        // unchanged.
        when (requestCode) {
            2356 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The flag is set before the extras are validated. The concat adapter is
                        // notified so the add-story item redraws.
                        storiesAdapter?.addStoryAdapter?.loading = true
                        storiesAdapter?.concatAdapter?.notifyDataSetChanged()

                        val image = data?.getParcelableExtra<Uri>("image")
                        val tags = data?.getStringArrayExtra("tags")
                        val busUuid = data?.getStringExtra("business_id")
                        val storyType = data?.getStringExtra("story_type")
                        // A missing media type defaults to IMAGE.
                        val mediaType = data?.getParcelableExtra<EMediaType>("media_type")
                            ?: EMediaType.IMAGE
                        // The defaults of 0 apply when an extra is absent. The values are null
                        // only when data is null, and then image is null too, so no upload starts.
                        val width = data?.getIntExtra("story_original_width", 0)
                        val height = data?.getIntExtra("story_original_height", 0)
                        val texts =
                            data?.getParcelableArrayListExtra<PostTextsModel>("story_texts")
                        // The uri, the tags and the story type are required; the rest may be null.
                        if (image != null && tags != null && storyType != null) {
                            viewModel.uploadStory(
                                when (mediaType) {
                                    EMediaType.IMAGE -> {
                                        // An image is decoded into a bitmap first; the video
                                        // branch passes the uri as it is.
                                        CreateStoryUseCase.StoryParams.ImageParams(
                                            image = ExifBitmapUtils.loadOrientedBitmap(application, image),
                                            originType = storyType,
                                            mediaType = mediaType,
                                            tags = tags.toList(),
                                            businessId = busUuid,
                                            originalWidth = width,
                                            originalHeight = height,
                                            texts = texts
                                        )
                                    }
                                    EMediaType.VIDEO -> {
                                        CreateStoryUseCase.StoryParams.VideoParams(
                                            uri = image,
                                            width = width,
                                            height = height,
                                            storyType = storyType,
                                            mediaType = mediaType,
                                            businessId = busUuid,
                                            tags = tags.toList(),
                                            texts = texts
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
