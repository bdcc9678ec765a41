/*
 * Runnable form of KeyboardPopup.start, which does nothing until the anchor is attached.
 */
package keyboard

/**
 * Posted on the anchor view so the popup is shown only after the anchor is attached to a window.
 */
class KeyboardShowRunnable(private val popup: KeyboardPopup) : Runnable {
    override fun run() {
        popup.start()
    }
}
