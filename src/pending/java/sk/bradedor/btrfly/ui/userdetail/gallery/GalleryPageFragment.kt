/*
 * Shows one gallery image in a zoomable PhotoView. The image travels through the fragment
 * arguments: newInstance stores it as a parcelable under the IMAGE key, and the lazy image
 * property reads it back on first use. onViewCreated then takes the url or uri from that image and
 * passes it to loadImageAsync.
 */
package sk.bradedor.btrfly.ui.userdetail.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.github.chrisbanes.photoview.PhotoView
import sk.bradedor.android.core.ui.widget.loadImageAsync
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.arch.BaseFragment
import sk.bradedor.btrfly.presentation.GalleryPageViewModel

/**
 * This is the bundle key shared by newInstance and the image property.
 */
const val IMAGE = "image"

/**
 * A simple [Fragment] subclass.
 * Use the [GalleryPageFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class GalleryPageFragment: BaseFragment() {

    companion object {
        fun newInstance(image: GalleryActivity.Image) = GalleryPageFragment().apply {
            arguments = Bundle().apply {
                putParcelable(IMAGE, image)
            }
        }
    }

    override val viewModel: GalleryPageViewModel by lazy { ViewModelProviders.of(this).get(GalleryPageViewModel::class.java) }
    /**
     * This is null when there are no arguments or nothing is stored under IMAGE.
     */
    private val image: GalleryActivity.Image? by lazy { arguments?.getParcelable(IMAGE) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gallery_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val photo = requireView().findViewById<PhotoView>(R.id.photo)
        // A Url image gives its url and a Urii image gives its uri. Any other case, including a
        // null image, sends null to the loader.
        photo.loadImageAsync(when(image) {
            is GalleryActivity.Image.Url -> (image as? GalleryActivity.Image.Url)?.url
            is GalleryActivity.Image.Urii -> (image as? GalleryActivity.Image.Urii)?.uri
            else -> null
        })

        super.onViewCreated(view, savedInstanceState)
    }
}
