/*
 * A RecyclerView holder that wraps the view of a single photo tile.
 */
package app.photos.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PhotoViewHolder(val view: View) : RecyclerView.ViewHolder(view)
