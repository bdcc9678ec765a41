package app.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.observers.BaseFragment
import android.widget.ImageView

import app.viewmodel.FilterViewModel2

import com.bumptech.glide.Glide

import sk.bradedor.btrfly.ui.userdetail.gallery.GalleryActivity
import sk.simpleoffice.btrfly.app.R

/**
 * Shows one gallery image, either a URL or a URI, read from the "image" argument.
 */
class GalleryPageFragment : BaseFragment() {

    private val viewCache = mutableMapOf<Int, View>()

    fun clearCache() {
        viewCache.clear()
    }

    override val viewModel: FilterViewModel2 by lazy {
        ViewModelProvider(this).get(FilterViewModel2::class.java)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Null when the fragment was created without arguments or without an "image" entry.
     */
    private val image: GalleryActivity.Image? by lazy {
        @Suppress("DEPRECATION")
        arguments?.getParcelable("image")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gallery_page, container, false)
    }

    /**
     * Se llama cuando la vista del fragmento ha sido destruida, liberando la caché de vistas.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed view, so they must be dropped before a new view
        // is created.
        clearCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cache is checked first; on a miss the view is looked up and stored. The cast throws
        // if the layout has no ImageView with this id.
        val photo = (viewCache[R.id.photo]
            ?: this.view?.findViewById<View>(R.id.photo)?.also { viewCache[R.id.photo] = it }) as ImageView
        val expr = image
        Glide.with(photo).load(when (expr) {
            is GalleryActivity.Image.Url -> {
                expr.url
            }
            is GalleryActivity.Image.Urii -> {
                expr.uri
            }
            else -> {
                // Any other image type, or a missing one, passes null to the loader.
                null
            }
        }).into(photo)
        super.onViewCreated(view, savedInstanceState)
    }
}
