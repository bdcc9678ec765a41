/*
 * Builds the navigation action that moves from the camera screen to the photo screen, packing the
 * file Uri, optional story type and media type into a Bundle under fixed keys that the destination
 * reads back.
 */
package app.sylevik

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sk.bradedor.btrfly.domain.models.EMediaType
import sk.simpleoffice.btrfly.app.R

data class ActionCameraToPhoto(
  val fileName: Uri,
  val storyType: String?,
  val mediaType: EMediaType
): NavDirections {
  override val actionId: Int = R.id.action_camera_to_photo

  override val arguments: Bundle
    get() = Bundle().apply {
      // Each argument's class is checked at runtime, Parcelable first and then Serializable;
      // android.net.Uri is Parcelable, so the first branch stores it.
      if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
        putParcelable("file_name", this@ActionCameraToPhoto.fileName)
      } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
        putSerializable("file_name", this@ActionCameraToPhoto.fileName as Serializable)
      } else {
        throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A null story type is stored as a null string entry.
      putString("story_type", this@ActionCameraToPhoto.storyType)
      if (Parcelable::class.java.isAssignableFrom(EMediaType::class.java)) {
        putParcelable("media_type", this@ActionCameraToPhoto.mediaType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EMediaType::class.java)) {
        putSerializable("media_type", this@ActionCameraToPhoto.mediaType as Serializable)
      } else {
        throw UnsupportedOperationException(EMediaType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
}
