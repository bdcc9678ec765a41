/*
 * Reads row size, spacing and orientation from the HexagonRecyclerView styleable and configures
 * the list for a hexagon grid during construction. The row size sets both the layout manager's
 * span count and its span-size lookup. The spacing goes to an item decoration. The orientation,
 * with the row size, goes to a global-layout listener, so inflating from XML with these attributes
 * is enough.
 */
package sk.bradedor.btrfly.ui.hexa.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.ui.decoration.HexagonItemDecoration
import hexagonlayout.HexagonLayoutListener
import hexagonlayout.HexagonSpanSizeLookup
import sk.bradedor.btrfly.core.ui.hexagon.view.HexagonLayoutManager
import sk.simpleoffice.btrfly.app.R

class HexagonRecyclerView2(
    context: Context,
    attrs: AttributeSet?,
) : RecyclerView(context, attrs) {
    init {
        val themedAttributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HexagonRecyclerView,
            0,
            0
        )

        // Attribute indices within the HexagonRecyclerView styleable
        val vertSpacing = themedAttributes.getDimension(1, 0f)
        val horSpacing = themedAttributes.getDimension(2, 0f)
        val rowSize = themedAttributes.getInt(0, 2)
        val orientation = themedAttributes.getInt(3, 0)

        // The attribute array must be recycled once all values are read; nothing reads it after
        // this line.
        themedAttributes.recycle()

        // Row sizes below 2 are rejected because the column size below would drop to zero, and the
        // span count with it.
        if (rowSize < 2) {
            throw RuntimeException("Hexagon RecyclerView row_size can't be smaller than 2")
        }

        val columnSize = rowSize - 1
        // For example, row size 3 gives column size 2 and 6 spans, and the default row size 2
        // gives 1 column and 2 spans.
        val spanCount = rowSize * columnSize

        layoutManager = HexagonLayoutManager(context, spanCount)
        (layoutManager as HexagonLayoutManager).setSpanSizeLookup(
            HexagonSpanSizeLookup(rowSize, columnSize)
        )

        // With padding not clipping, items scrolled into the padding area are still drawn.
        clipToPadding = false

        (layoutManager as HexagonLayoutManager).setOrientation(1)

        addItemDecoration(HexagonItemDecoration(vertSpacing, horSpacing, rowSize))

        viewTreeObserver.addOnGlobalLayoutListener(
            HexagonLayoutListener(
                this,
                rowSize,
                orientation
            )
        )
    }
}
