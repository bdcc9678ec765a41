package sk.bradedor.btrfly.ui.dashboard.people

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder for a storie_item row; views are reached through root.
 */
class StoryViewHolder(val root: View) : RecyclerView.ViewHolder(root)
