/*
 * Shows a swipeable gallery of a user's photos and reports the last page back to the caller. The
 * photos come from a user_images list of PhotoModel or, when that extra is absent, from the
 * profile media of the user extra. onCreate builds the list once and hands it to both
 * GalleryPagerAdapter and the page counter. The back handler returns RESULT_OK with currentPage.
 */
package sk.bradedor.btrfly.ui.userdetail.gallery

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.transition.Fade
import android.widget.TextView
import androidx.activity.addCallback
import androidx.annotation.Keep
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.observers.BaseActivity
import app.observers.PushNotificationViewModel
import app.ui.gallery.GalleryPagerAdapter
import app.ui.gallery.PageChangeCallback
import kotlinx.parcelize.Parcelize
import app.viewmodel.ProfileViewModel
import sk.bradedor.btrfly.domain.models.PhotoModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.simpleoffice.btrfly.app.R

class GalleryActivity : BaseActivity() {

    @Keep
    sealed class Image : Parcelable {
        @Parcelize
        data class Url(val url: String) : Image()

        @Parcelize
        data class Urii(val uri: Uri) : Image()
    }

    override val viewModel: PushNotificationViewModel by lazy {
        ViewModelProvider(this).get(ProfileViewModel::class.java)
    }

    /**
     * This is null when the extra is missing or holds something other than a UserModel.
     */
    private val user: UserModel? by lazy {
        intent.getParcelableExtra<Parcelable>("user") as? UserModel
    }

    private var images: ArrayList<Image>? = null

    private val imagesFromAddProfileScreen: List<PhotoModel>? by lazy {
        intent.getParcelableArrayListExtra("user_images")
    }

    private val startPosition: Int by lazy {
        intent.getIntExtra("start_position", 0)
    }

    var currentPage = 0


    /**
     * Shows a 1-based position against the total. For example, position 0 of 5 images gives 1 and
     * 5. With no images, the total is 0.
     */
    fun updateCounter(position: Int) {
        val count = findViewById<TextView>(R.id.count)
        count.text = getString(R.string.gallery_count_text, position + 1, images?.size ?: 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        window.enterTransition = Fade()

        onBackPressedDispatcher.addCallback {
            setResult(
                RESULT_OK,
                Intent().apply { putExtra("current_page", currentPage) }
            )
            finish()
        }

        // A passed list takes precedence over the user's media. Each photo uses its url if
        // present, falls back to its uri, and is dropped when it has neither. So [url a, uri b,
        // neither] becomes [Url(a), Urii(b)].
        images = if (imagesFromAddProfileScreen != null) {
            imagesFromAddProfileScreen?.mapNotNullTo(ArrayList<Image>()) {
                if (it.url != null) {
                    Image.Url(it.url)
                } else if (it.uri != null) {
                    Image.Urii(it.uri)
                } else {
                    null
                }
            }
        } else {
            // The user's profile photos in their order, as the detail's photo row shows them, so the
            // row's index opens the photo tapped.
            user?.media?.filter { it.collection_name == "profile_image" }
                ?.mapTo(ArrayList<Image>()) { image -> Image.Url(image.url) }
        }

        title = user?.name

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(true)

        val viewPager = findViewById<ViewPager2>(R.id.viewPager)

        viewPager.adapter = GalleryPagerAdapter(
            supportFragmentManager,
            lifecycle,
            images ?: emptyList()
        )
        viewPager.registerOnPageChangeCallback(
            PageChangeCallback(this)
        )
        // Jumps to the requested page without animation, then sets the counter for that page
        // directly.
        viewPager.setCurrentItem(startPosition, false)

        updateCounter(startPosition)
    }
}
