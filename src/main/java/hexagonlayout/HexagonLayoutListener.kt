/*
 * Global layout listener that sizes the end padding of a hexagon list from its measured height,
 * then unregisters itself.
 */
package hexagonlayout

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the end padding of a hexagon list once its height is known: height / (2 * rowSize) divided
 * by sqrt(3), at the right for a horizontal list (orientation 0) and at the bottom otherwise. It
 * removes itself after the first run, because setPadding lays the list out again.
 */
class HexagonLayoutListener(
    private val recyclerView: RecyclerView,
    private val rowSize: Int,
    private val orientation: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Integer division comes first: a height of 900 with rowSize 3 gives 900 / 6 = 150, and
        // 150 / 1.732 truncates to 86.
        val padding = ((recyclerView.height / (rowSize * 2)) / Math.sqrt(3.0)).toInt()
        if (orientation == 0) {
            // setPadding also sets the other three sides to zero.
            recyclerView.setPadding(0, 0, padding, 0)
        } else {
            recyclerView.setPadding(0, 0, 0, padding)
        }
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
