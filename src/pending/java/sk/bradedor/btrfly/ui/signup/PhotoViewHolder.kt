/*
 * Binds one photo tile. It shows a spinner while the photo loads, draws the local bitmap when
 * there is one and otherwise loads the url, and shows the avatar overlay only on the selected
 * photo. Taps on remove, gallery and the tile itself report the photo's index in the adapter's
 * items.
 */
package sk.bradedor.btrfly.ui.signup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.photo_item.view.*
import sk.bradedor.android.core.ui.widget.loadImageAsync
import sk.bradedor.btrfly.domain.models.PhotoModel

class PhotoViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(adapter: PhotoAdapter, photo: PhotoModel, interaction: PhotoInteraction, position: Int) {
        containerView.run {
            if (photo.loading) {
                progress.visibility = View.VISIBLE
            } else {
                progress.visibility = View.GONE
            }
            if (photo.bitmap == null) {
                avatar_iv.loadImageAsync(photo.url, RequestOptions.centerCropTransform())
            } else {
                avatar_iv.loadImageAsync(photo.bitmap!!, RequestOptions.centerCropTransform())
            }
            // The listeners capture position at bind time; each change in PhotoAdapter ends in
            // notifyDataSetChanged, which rebinds the tiles with new indices.
            remove.setOnClickListener {
                interaction.removePhoto(position)
            }
            gallery.setOnClickListener {
                interaction.openGallery(position)
            }

            if (photo.selected) {
                avatar_shadow.visibility = View.VISIBLE
                avatar_info.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the overlay's space in the layout.
                avatar_shadow.visibility = View.INVISIBLE
                avatar_info.visibility = View.INVISIBLE
            }

            setOnClickListener {
                adapter.setSelected(position, true)
            }
        }
    }
}
