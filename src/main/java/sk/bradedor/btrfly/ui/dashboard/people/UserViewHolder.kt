/*
 * Holds a user row's root view; its view type constant is 0, the same value StoryViewHolder
 * declares.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class UserViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    companion object {
        const val viewType = 0
    }
}
