/*
 * Backs a photo list in which adapter position 0 is always the add tile and each later position p
 * shows items[p - 1]. Adding, removing and selecting change items in place, keep one photo
 * selected, and redraw with notifyDataSetChanged. When user is set, each photo's uri string, or
 * its url when there is no uri, is mirrored into user.photoList. photosChanged emits false after
 * an add or remove and true only after a tap selects a photo.
 */
package sk.bradedor.btrfly.ui.signup

import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.android.core.ui.widget.inflate
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.ui.seekbar.AutoUpdatableAdapter
import sk.bradedor.btrfly.data.model.MediaCreateDto
import sk.bradedor.btrfly.domain.models.PhotoModel
import sk.bradedor.btrfly.ui.dashboard.myprofile.UserItems

class PhotoAdapter(private val interaction: PhotoInteraction) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AutoUpdatableAdapter {

    var user: UserItems? = null
    /**
     * The observer fires only when the whole list is reassigned, passing old and new lists to
     * autoNotify; add and removeAt on the current list do not trigger it.
     */
    var items: MutableList<PhotoModel> by Delegates.observable(mutableListOf()) { _, oldValue, newValue ->
        autoNotify(oldValue, newValue)
    }

    private val _photosChanged = SingleLiveEvent<Boolean>()
    val photosChanged: LiveData<Boolean> get() = _photosChanged

    companion object {

        const val TYPE_ADD = 0
        const val TYPE_PHOTO = 1

    }

    /**
     * The extra row is the add tile, so an empty list still shows one row.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = if (viewType == TYPE_ADD) {
        AddPhotoViewHolder(parent.inflate(R.layout.add_photo_item))
    } else {
        PhotoViewHolder(parent.inflate(R.layout.photo_item))
    }

    fun addPhoto(bitmap: Bitmap, uri: Uri?, loading: Boolean, url: String? = null) {
        items.add(PhotoModel(bitmap = bitmap, loading = loading, uri = uri, url = url))
        // The uri is stored in its string form, or the url when there is no uri, and removeItem
        // matches on that same string.
        user?.photoList?.add(uri?.toString() ?: "$url")
        _photosChanged.value = false

        // If nothing was selected, the first photo becomes the avatar; items[0] exists here
        // because an item was just added.
        if (items.filter { it.selected }.isEmpty()) {
            items[0].selected = true
        }
        notifyDataSetChanged()
    }

    /**
     * position is an index into items, not an adapter position, as PhotoViewHolder passes it.
     */
    fun removeItem(position: Int) {
        if (user != null) {
            if (items[position].uri != null) {
                user?.photoList?.remove("${items[position].uri}")
            } else {
                user?.photoList?.remove(items[position].url)
            }
        }
        items.removeAt(position)
        // Removing the selected photo moves selection to the first remaining one; an emptied list
        // ends with no selection.
        if (items.isNotEmpty() && items.none { it.selected }) {
            items[0].selected = true
        }
        _photosChanged.value = false
        notifyDataSetChanged()
    }

    /**
     * Every item whose bitmap equals the pair's first value stops loading and takes the second
     * value as its upload id.
     */
    fun updatePhoto(uri: Pair<Bitmap, String>) {
        items.forEach {
            if (it.bitmap == uri.first) {
                it.loading = false
                it.uploadId = uri.second
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddPhotoViewHolder) {
            holder.bind(interaction, items.size)
        } else if (holder is PhotoViewHolder) {
            // The index shifts by one to skip the add tile: adapter position 1 shows items[0].
            holder.bind(this, items[position - 1], interaction, position - 1)
        }
    }

    override fun getItemViewType(position: Int): Int = if (position == 0) {
        TYPE_ADD
    } else {
        TYPE_PHOTO
    }

    /**
     * Photos that are still uploading have no uploadId and are left out; the selected photo is
     * tagged avatar and the rest profile_image.
     */
    fun getMediaIds(): List<MediaCreateDto> = items.filter { it.uploadId != null }.mapNotNull {
        it.uploadId?.let { uploadId ->  MediaCreateDto(uploadId, if (it.selected) {"avatar"} else {"profile_image"}) }
    }

    /**
     * Every flag is cleared first so only one photo stays selected; clicked true reports a user
     * tap through photosChanged.
     */
    fun setSelected(position: Int, clicked: Boolean = false) {
        items.forEach { it.selected = false }
        items[position].selected = true
        if (clicked) {
            _photosChanged.value = true
        }
        notifyDataSetChanged()
    }

    fun hasSelectedAvatar(): Boolean = items.any { it.selected }
}
