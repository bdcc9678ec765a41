package sk.bradedor.btrfly.ui.hexa.controller

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class VerticalOverlapDecorator2(rowSize: Int, mSpaceWidth: Float, mSpaceHeight: Float) :
    RecyclerView.ItemDecoration() {
    private val mSpaceWidth: Int
    private val mSpaceHeight: Int
    private val mRowSize: Int
    /**
     * Items alternate rows of mRowSize and mRowSize - 1; the shorter rows get horizontal padding
     * so hexagons interlock. For example, mRowSize 4 on a 800px wide list gives smallWidth 100,
     * bigWidth 66 and centerPoint 0.5.
     */
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val biggerSize = mRowSize * 2 - 1
        val smallerSize = mRowSize - 1
        //find narrow hexagon width
        val smallWidth = (parent.width / (mRowSize * 2)).toDouble()
        //width step used for the offsets of the inner items
        val bigWidth = (parent.width / (mRowSize * smallerSize)).toDouble()
        var offsetLeft = 0.0
        var offsetRight = 0.0
        // A negative bottom offset pulls the next row up by about smallWidth / sqrt(3) so rows
        // overlap, less the vertical spacing.
        val heightDecrease = -1 * (smallWidth / Math.sqrt(3.0)).toInt() + mSpaceHeight.toDouble()
        //find item position in row
        val position = itemPosition % (mRowSize + smallerSize) - mRowSize
        //first and last element are exceptions and do not need offset change
        val exceptionLeft = 0
        val exceptionRight = smallerSize - 1
        //center point is the middle of the row
        val centerPoint = smallerSize * 1.5 - mRowSize
        //if position is between exceptions both offsets depend on the distance from the center point
        if (position > exceptionLeft && position < exceptionRight) {
            val rowPositionFix = position
            offsetLeft = bigWidth * (centerPoint - (rowPositionFix - 1))
            offsetRight = bigWidth * (rowPositionFix - centerPoint)
        }
        //right exception gets the narrow width as right offset
        if (position == exceptionRight) {
            offsetRight += smallWidth
        }
        //left exception gets the narrow width as left offset
        if (position == exceptionLeft) {
            offsetLeft = smallWidth
        }
        // Sets left, top, right and bottom; top is always 0, and half the horizontal space goes on
        // each side.
        outRect[Math.ceil(offsetLeft + mSpaceWidth / 2).toInt(), Math.ceil(
            0.0
        ).toInt(), Math.ceil(offsetRight + mSpaceWidth / 2).toInt()] =
            Math.ceil(heightDecrease).toInt()
    }

    init {
        this.mSpaceHeight = mSpaceHeight.toInt()
        this.mSpaceWidth = mSpaceWidth.toInt()
        mRowSize = rowSize
    }
}
