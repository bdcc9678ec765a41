/*
 * Declares the two callbacks: showing takes an x and a y, hiding only a y.
 */
package animation

/**
 * A view that animates itself in and out; written from its one implementer, FlyingInfoSnackbarView.
 */
interface Animator2 {

    fun onShow(x: Int, y: Int)

    fun onHide(y: Int)
}
