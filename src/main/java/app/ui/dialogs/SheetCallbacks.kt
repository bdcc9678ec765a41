package app.ui.dialogs

/**
 * Holder the user detail screen keeps for its bottom sheets; it carries no callbacks of its own.
 */
class SheetCallbacks
