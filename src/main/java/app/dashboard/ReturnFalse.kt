package app.dashboard

// A top-level object that implements a function returning Boolean false.

object ReturnFalse : () -> Boolean {
    /**
     * Always false, whatever the caller.
     */
    override fun invoke(): Boolean = false
}
