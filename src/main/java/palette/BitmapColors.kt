/*
 * Samples every stepX-th column and every stepY-th row of a horizontal band and averages the
 * channels in Long sums. An empty sample gives black.
 */
package palette

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Average colour of the top ([top] true) or bottom quarter of the bitmap, sampled on a grid of
 * about 32 x 8 points; used to colour a gradient that continues the picture's edges.
 */
fun Bitmap.averageColor(top: Boolean): Int {
    // Example, 320x200 with top true: rows 50, stepX 10, stepY 6. Rows 0, 6 … 48 and columns 0 …
    // 310 give 288 samples. With top false the band starts at row 150.
    val rows = maxOf(1, height / 4)
    val startRow = if (top) 0 else height - rows
    val stepX = maxOf(1, width / 32)
    val stepY = maxOf(1, rows / 8)
    var r = 0L
    var g = 0L
    var b = 0L
    var count = 0L
    var y = startRow
    while (y < startRow + rows) {
        var x = 0
        while (x < width) {
            val pixel = getPixel(x, y)
            r += Color.red(pixel)
            g += Color.green(pixel)
            b += Color.blue(pixel)
            count++
            x += stepX
        }
        y += stepY
    }
    if (count == 0L) return Color.BLACK
    return Color.rgb((r / count).toInt(), (g / count).toInt(), (b / count).toInt())
}
