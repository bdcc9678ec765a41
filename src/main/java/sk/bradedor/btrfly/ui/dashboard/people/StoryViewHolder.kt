package sk.bradedor.btrfly.ui.dashboard.people

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Holder for a storie_item row; views are reached through root.
 * Both holder classes declare view type 0, so the type alone cannot tell them apart.
 */
class StoryViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    val root: View
        get() = rootView

    companion object {
        const val viewType = 0
    }
}
