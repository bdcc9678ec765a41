package sk.bradedor.btrfly.ui.dashboard.people

/**
 * Top-right corner: width multiplier +1, height multiplier -1.
 */
object RightTop: Direction(1, -1)
