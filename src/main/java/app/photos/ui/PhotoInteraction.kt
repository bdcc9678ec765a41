/*
 * Callbacks that PhotoAdapter's tiles use to report clicks back to their host.
 */
package app.photos.ui

interface PhotoInteraction {
    fun onRemovePhoto(position: Int)
    fun onEditPhoto(position: Int)
    fun onAddPhotoClick()
    fun onGalleryClick()
    fun onPhotoClick(position: Int)
}
