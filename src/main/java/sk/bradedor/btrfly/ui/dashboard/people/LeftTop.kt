package sk.bradedor.btrfly.ui.dashboard.people

/**
 * Top-left corner, the initial direction: both multipliers are -1.
 */
object LeftTop: Direction(-1, -1)
