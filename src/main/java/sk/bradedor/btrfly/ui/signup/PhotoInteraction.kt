/*
 * Declares the callbacks that a photo list uses to report taps on its tiles.
 */
package sk.bradedor.btrfly.ui.signup

interface PhotoInteraction {

    fun addPhoto()
    fun openGallery(position: Int)
    fun removePhoto(position: Int)
    fun showLimit()

}
