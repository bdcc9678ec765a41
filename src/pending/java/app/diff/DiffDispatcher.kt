/*
 * Contract for telling an adapter the changes between an old and a new list.
 */
package app.diff

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.v_2

interface DiffDispatcher {
    fun <T> dispatchDiff(
        adapter: RecyclerView.Adapter<*>,
        oldList: List<T>,
        newList: List<T>,
        itemCallback: v_2
    )
}
