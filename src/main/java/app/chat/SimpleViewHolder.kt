package app.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Simple ViewHolder that contains a component view
 */
class SimpleViewHolder(val view: View) : RecyclerView.ViewHolder(view)
