/*
 * A RecyclerView holder that wraps the view of the add-photo tile.
 */
package app.photos.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class AddPhotoViewHolder(val view: View) : RecyclerView.ViewHolder(view)
