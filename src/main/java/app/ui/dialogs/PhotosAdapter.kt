/*
 * Shows each url of items as a centre-cropped Glide image and reports taps by position through
 * OnPhotoClickListener; assigning items redraws every row.
 */
package app.ui.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import sk.simpleoffice.btrfly.app.R

/**
 * Row of a user's profile photos on the detail screen; tapping a photo hands its position to the
 * listener.
 */
class PhotosAdapter(private val listener: OnPhotoClickListener) :
    RecyclerView.Adapter<PhotosAdapter.PhotoViewHolder>() {

    interface OnPhotoClickListener {
        fun openGallery(index: Int)
    }

    /**
     * Photo urls; a null url shows an empty tile.
     */
    var items: List<String?> = emptyList()
        set(value) {
            field = value
            // Old and new lists are not compared, so every row is rebound.
            notifyDataSetChanged()
        }

    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.photo_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder =
        PhotoViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_user_detail_photo, parent, false)
        )

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // into() clears any earlier request on this recycled view, so an old photo cannot land in
        // a reused tile.
        Glide.with(holder.image)
            .load(items[position])
            .apply(RequestOptions().centerCrop())
            .into(holder.image)
        // Read at tap time rather than bind time, so the index stays right after rows move; it is
        // NO_POSITION while the row is not bound.
        holder.itemView.setOnClickListener { listener.openGallery(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
