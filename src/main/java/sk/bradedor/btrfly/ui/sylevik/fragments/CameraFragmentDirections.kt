/*
 * Builds the navigation actions that lead away from the camera screen: one to permissions, one to
 * the gallery and one to the photo screen. The private constructor and private action classes
 * leave the companion factories as the only way to get them. Each action pairs its action id with
 * a Bundle that is built anew on every read of arguments. The keys it writes must match the ones
 * GalleryFragmentArgs and PhotoFragmentArgs read back, or their fromBundle throws.
 */
package sk.bradedor.btrfly.ui.sylevik.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import sk.bradedor.btrfly.R

class CameraFragmentDirections private constructor() {
  /**
   * As a data class, two gallery actions with the same rootDirectory compare equal.
   */
  private data class ActionCameraToGallery(
    val rootDirectory: String
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_camera_to_gallery

    override val arguments: Bundle get() {
      val result = Bundle()
      // GalleryFragmentArgs.fromBundle reads this exact key, so renaming it on one side only makes
      // the gallery fail with a missing-argument error.
      result.putString("root_directory", this.rootDirectory)
      return result
    }
  }

  private data class ActionCameraToPhoto(
    val fileName: Uri,
    val storyType: String,
    val mediaType: EMediaType
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_camera_to_photo

    override val arguments: Bundle get() {
      val result = Bundle()
      // The checks test the class, not the instance. Uri is Parcelable, so the first branch runs;
      // the other two only matter if the field type changes.
      if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putParcelable("file_name", this.fileName as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putSerializable("file_name", this.fileName as Serializable)
      } else {
        throw UnsupportedOperationException(Uri::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      result.putString("story_type", this.storyType)
      // EMediaType implements Parcelable itself, so the media type is stored with putParcelable.
      if (Parcelable::class.java.isAssignableFrom(EMediaType::class.java)) {
        result.putParcelable("media_type", this.mediaType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EMediaType::class.java)) {
        result.putSerializable("media_type", this.mediaType as Serializable)
      } else {
        throw UnsupportedOperationException(EMediaType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      return result
    }
  }

  companion object {
    /**
     * Permissions needs no input, so this action carries only its id.
     */
    fun actionCameraToPermissions(): NavDirections = ActionOnlyNavDirections(R.id.action_camera_to_permissions)

    fun actionCameraToGallery(rootDirectory: String): NavDirections = ActionCameraToGallery(rootDirectory)

    fun actionCameraToPhoto(
      fileName: Uri,
      storyType: String,
      mediaType: EMediaType
    ): NavDirections = ActionCameraToPhoto(fileName, storyType, mediaType)
  }
}
