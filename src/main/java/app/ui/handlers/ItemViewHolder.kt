/*
 * Holds one bottom-sheet row and exposes it as view for click listeners.
 */
package app.ui.handlers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)
