/*
 * Makes the add-photo tile offer a new photo while fewer than six exist, and show the limit
 * otherwise.
 */
package sk.bradedor.btrfly.ui.signup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

class AddPhotoViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(interaction: PhotoInteraction, size: Int) {
        containerView.apply {
            this.setOnClickListener {
                // The size is captured at bind time: a size of 5 adds a photo, while 6 shows the
                // limit.
                if (size < 6) {
                    interaction.addPhoto()
                } else {
                    interaction.showLimit()
                }
            }
        }
    }
}
