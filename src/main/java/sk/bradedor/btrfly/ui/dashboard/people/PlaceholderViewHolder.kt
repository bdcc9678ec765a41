/*
 * ViewHolder that only wraps its root view, with view type constant 0.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
    companion object {
        const val PLACEHOLDER_TYPE = 0
    }
}
