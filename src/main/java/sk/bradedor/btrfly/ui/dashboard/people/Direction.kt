/*
 * Sealed base for corner directions, each holding a sign per axis.
 */
package sk.bradedor.btrfly.ui.dashboard.people

sealed class Direction(val widthMultiplier: Int, val heightMultiplier: Int) {
    companion object {

        internal fun initial(): Direction {
            return LeftTop
        }
    }
}
