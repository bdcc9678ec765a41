/*
 * Scrolls a list so that item 0 sits flush at the top; with a null manager, run does nothing, and
 * run never reads the stored view.
 */
package app.chat

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollToTopRunnable(
    view: RecyclerView,
    val manager: LinearLayoutManager?,
) : Runnable {
    val view: View = view

    override fun run() {
        manager?.scrollToPositionWithOffset(0, 0)
    }
}
