/*
 * Loads the matching files from the given folder once, in onCreate, into mediaList. That list
 * backs both the pager adapter and the share and delete handlers, which index it by the pager's
 * current page. A delete removes the entry from the list and notifies the adapter, so list
 * positions and pages stay aligned. The share and delete buttons are enabled only while the list
 * has entries.
 */
package sk.bradedor.btrfly.ui.sylevik.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import sk.simpleoffice.btrfly.app.R
import java.io.File
import java.util.Locale

/** Whitelist of extensions that this gallery will show */
val EXTENSION_WHITELIST = arrayOf("JPG")

/**
 * Pages through the captures in the camera's folder (argument root_directory), newest first, and
 * lets the user share or delete the one shown. Back returns to the camera.
 */
class GalleryFragment : Fragment() {

    // Filled only in onCreate and shrunk only by delete. Each index is a pager page, so every
    // change needs a matching adapter notification.
    private val mediaList = mutableListOf<File>()

    // Items are plain ImageViews built in code, with no item layout.
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            // No per-item fields are needed; the ImageView is itemView itself.
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only creates ImageViews.
            val image = holder.itemView as ImageView
            // Glide decodes the file off the main thread. A new load into a recycled view replaces
            // its earlier request.
            Glide.with(image).load(mediaList[position]).into(image)
        }

        override fun getItemCount(): Int = mediaList.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fromBundle throws if root_directory is absent. listFiles returns null for a missing or
        // non-directory path, which leaves the list empty. For example, "a.jpg" becomes "JPG" and
        // is kept, while "b.mp4" is dropped.
        val rootDirectory = File(GalleryFragmentArgs.fromBundle(requireArguments()).rootDirectory)
        // Only whitelisted files; the timestamped names sort by capture time, so descending name
        // order puts the newest first.
        rootDirectory.listFiles { file ->
            EXTENSION_WHITELIST.contains(file.extension.uppercase(Locale.ROOT))
        }?.sortedDescending()?.let { mediaList.addAll(it) }
    }

    // attachToRoot is false because the fragment manager adds the returned view itself.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gallery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.photo_view_pager)
        // Keeps two pages on each side bound, so neighbouring images are already loaded when
        // swiped to.
        pager.offscreenPageLimit = 2
        pager.adapter = adapter
        // Starts disabled when the folder had no matching files.
        updateButtons(view)

        view.findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.fragment_container).navigateUp()
        }

        view.findViewById<ImageButton>(R.id.share_button).setOnClickListener {
            // With an empty adapter currentItem is 0, and getOrNull turns that into a no-op.
            val mediaFile = mediaList.getOrNull(pager.currentItem) ?: return@setOnClickListener
            // The authority must match a FileProvider declared for this package whose paths cover
            // the file; otherwise getUriForFile throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                requireContext(), requireContext().packageName + ".provider", mediaFile
            )
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/jpeg"
                putExtra(Intent.EXTRA_STREAM, uri)
                // Without this grant the receiving app could not open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(intent, getString(R.string.gallery_share)))
        }

        view.findViewById<ImageButton>(R.id.delete_button).setOnClickListener {
            // The position is captured before the list changes, and later steps use it.
            val position = pager.currentItem
            val mediaFile = mediaList.getOrNull(position) ?: return@setOnClickListener
            // The page goes away only when the file was really deleted.
            if (mediaFile.delete()) {
                mediaList.removeAt(position)
                // Later pages shift down by one. With three files, deleting page 1 moves the
                // former page 2 to index 1, which the pager then shows.
                adapter.notifyItemRemoved(position)
                // Disables the buttons once the last file is gone.
                updateButtons(view)
                // With nothing left to show the gallery closes.
                if (mediaList.isEmpty()) {
                    Navigation.findNavController(requireActivity(), R.id.fragment_container).navigateUp()
                }
            }
        }
    }

    private fun updateButtons(view: View) {
        val enabled = mediaList.isNotEmpty()
        view.findViewById<ImageButton>(R.id.share_button).isEnabled = enabled
        view.findViewById<ImageButton>(R.id.delete_button).isEnabled = enabled
    }
}
