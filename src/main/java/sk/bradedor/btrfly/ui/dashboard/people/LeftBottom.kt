package sk.bradedor.btrfly.ui.dashboard.people

/**
 * Bottom-left corner: width multiplier -1, height multiplier +1.
 */
object LeftBottom: Direction(-1, 1)
