package sk.bradedor.btrfly.ui.dashboard.people

/**
 * Bottom-right corner: width multiplier +1, height multiplier +1.
 */
object RightBottom: Direction(1, 1)
