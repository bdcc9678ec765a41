/*
 * Span size rule for the hexagon grid's alternating short and full rows.
 */
package hexagonlayout

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Span sizes of the hexagon grid: one period is a short row of [columnSize] items followed by a
 * full row of [rowSize] items. Items of the short row take [rowSize] spans and items of the full
 * row [columnSize] spans, so both rows fill rowSize * columnSize spans (row size 3: positions 0, 1
 * take 3 spans, positions 2, 3, 4 take 2 spans, then the pattern repeats).
 */
class HexagonSpanSizeLookup(
    private val rowSize: Int,
    private val columnSize: Int
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val itemsInTwoRows = rowSize + columnSize
        // With rowSize 3 and columnSize 2 the period is 5: position 6 gives 6 % 5 = 1, a short-row
        // slot of 3 spans, and position 7 gives 2, a full-row slot of 2.
        return if (position % itemsInTwoRows <= columnSize - 1) rowSize else columnSize
    }
}
