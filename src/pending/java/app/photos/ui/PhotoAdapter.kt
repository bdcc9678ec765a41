/*
 * Shows an add-photo tile followed by one tile per photo and forwards clicks to a
 * PhotoInteraction. Assigning a new list to photos goes through PhotoChangeObserver, which passes
 * the old and new lists to dispatchDiff. selectPhoto changes the models in place, emits on
 * selectionChanges and rebinds every item. Adapter positions are one ahead of list indices because
 * position 0 is the add tile.
 */
package app.photos.ui

import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.inflate
import app.core.load
import app.diff.DiffDispatcher
import app.livedata.SingleLiveEvent

import com.bumptech.glide.request.RequestOptions.centerCropTransform

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

import sk.bradedor.btrfly.domain.models.PhotoModel
import sk.bradedor.btrfly.domain.models.UserItems
import sk.simpleoffice.btrfly.app.R

class PhotoAdapter(val interaction: PhotoInteraction) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DiffDispatcher {
    var userItems: UserItems? = null

    /**
     * Holds the list behind photos, which starts empty.
     */
    val selectionObserver = PhotoChangeObserver(ArrayList())
    val selectionChanges = SingleLiveEvent<Boolean>()

    /**
     * Only assigning a new list triggers the diff. Changing a model's fields, as selectPhoto does,
     * triggers nothing, so that path calls notifyDataSetChanged itself.
     */
    var photos: List<PhotoModel> by selectionObserver

    // Dispatches a diff of the old and new photo lists whenever the list is replaced
    inner class PhotoChangeObserver(initialValue: List<PhotoModel>) : ObservableProperty<List<PhotoModel>>(initialValue) {

        /**
         * Runs after every assignment, even when the new list equals the old one.
         */
        override fun afterChange(property: KProperty<*>, oldValue: List<PhotoModel>, newValue: List<PhotoModel>) {
            dispatchDiff(oldValue, newValue)
        }
    }

    /**
     * Returns false for an empty list.
     */
    fun hasSelection(): Boolean {
        return photos.find { it.selected } != null
    }

    /**
     * position is a list index, not an adapter position. With three photos the valid values are 0
     * to 2, and adapter position 1 is index 0. Clearing every flag first leaves exactly one photo
     * selected.
     */
    fun selectPhoto(position: Int, event: Boolean = true) {
        photos.forEach {
            it.selected = false
        }
        photos[position].selected = true
        // With event false the flags and views still update, but observers of selectionChanges get
        // nothing.
        if (event) {
            selectionChanges.value = true
        }
        notifyDataSetChanged()
    }


    // One extra item at position 0 for the "add photo" button
    override fun getItemCount(): Int {
        // For example, two photos give three items: position 0 is the add tile, and positions 1
        // and 2 show photos 0 and 1.
        return photos.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder relies on these values: 0 is the add tile and 1 is any photo.
        return if (position == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddPhotoViewHolder) {
            val v = holder.itemView

            // The photo count is captured when the tile is bound, so the listener keeps the size
            // from the last bind of this tile.
            v.setOnClickListener(ThresholdClickListener(photos.size, interaction))
        }
        else if (holder is PhotoViewHolder) {
            // Undo the add-tile offset: adapter position 3 reads photos[2].
            val pos = position - 1
            val photo = photos[pos]
            val v = holder.itemView

            if (photo.loading) {
                v.findViewById<ProgressBar>(R.id.progress)!!.visibility = VISIBLE
            } else {
                v.findViewById<ProgressBar>(R.id.progress)!!.visibility = GONE
            }

            // A local bitmap is used first. Without one the thumbnail URL is used, or the full url
            // when urlThumb is null.
            if (photo.bitmap == null) {
                v.findViewById<ImageView>(R.id.avatar_iv)!!.load(photo.urlThumb ?: photo.url, options = centerCropTransform())
            }
            else {
                v.findViewById<ImageView>(R.id.avatar_iv)!!.load(photo.bitmap, options = centerCropTransform())
            }

            // Only one of edit and gallery is shown: edit needs an uncropped original, and gallery
            // appears otherwise.
            val canEdit = photo.originalUncroppedUri != null
            v.findViewById<ImageButton>(R.id.ibEdit)!!.visibility = if (canEdit) VISIBLE else GONE
            v.findViewById<ImageButton>(R.id.gallery)!!.visibility = if (canEdit) GONE else VISIBLE

            // Listeners are rebuilt on each bind with the current index because holders get reused
            // at other positions.
            v.findViewById<ImageButton>(R.id.remove)!!.setOnClickListener(InteractionFirstClickListener(pos, interaction))
            v.findViewById<ImageButton>(R.id.gallery)!!.setOnClickListener(InteractionSecondClickListener(pos, interaction))
            v.findViewById<ImageButton>(R.id.ibEdit).setOnClickListener(InteractionThirdClickListener(pos, interaction))

            if (photo.selected) {
                v.findViewById<ImageView>(R.id.avatar_shadow)!!.visibility = VISIBLE
                v.findViewById<TextView>(R.id.avatar_info)!!.visibility = VISIBLE
            }
            else {
                // INVISIBLE keeps the overlay's space in the layout, so the tile does not shift
                // when the selection changes.
                v.findViewById<ImageView>(R.id.avatar_shadow)!!.visibility = INVISIBLE
                v.findViewById<TextView>(R.id.avatar_info)!!.visibility = INVISIBLE
            }
            // A click on the whole tile passes this adapter and the list index to
            // AdapterClickListener.
            v.setOnClickListener(AdapterClickListener(this, pos))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 inflates a photo tile.
        return when (viewType) {
            0 -> AddPhotoViewHolder(parent.inflate(R.layout.add_photo_item))
            else -> PhotoViewHolder(parent.inflate(R.layout.photo_item))
        }
    }
}
