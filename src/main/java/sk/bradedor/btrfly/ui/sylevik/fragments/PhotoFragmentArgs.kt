/*
 * Carries the photo screen's three required arguments under the keys the camera's photo action
 * writes. toBundle mirrors that action's branches. fromBundle checks file_name, then story_type,
 * then media_type, each for presence and then for null. It throws IllegalArgumentException at the
 * first failure, so only that one is reported.
 */
package sk.bradedor.btrfly.ui.sylevik.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class PhotoFragmentArgs(
  val fileName: Uri,
  val storyType: String,
  val mediaType: EMediaType
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Uri is Parcelable, so this branch stores it and the others only guard a changed type.
    if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
      result.putParcelable("file_name", this.fileName as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
      result.putSerializable("file_name", this.fileName as Serializable)
    } else {
      throw UnsupportedOperationException(Uri::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }

    // A plain String; fromBundle rejects a null value.
    result.putString("story_type", this.storyType)
    // EMediaType's own writeToParcel stores its name, so putParcelable is used here.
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhotoFragmentArgs {
      // Set before get so EMediaType, an app class, can be rebuilt when the bundle came from a
      // parcel.
      bundle.setClassLoader(PhotoFragmentArgs::class.java.classLoader)
      val __fileName : Uri?
      if (bundle.containsKey("file_name")) {
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
            Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          // The nullable cast lets null through to the check below. A value of another type under
          // this key throws ClassCastException instead.
          __fileName = bundle.get("file_name") as Uri?
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (__fileName == null) {
          throw IllegalArgumentException("Argument \"file_name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"file_name\" is missing and does not have an android:defaultValue")
      }
      val __storyType : String?
      if (bundle.containsKey("story_type")) {
        // getString also returns null when the stored value is not a String, so that case gets the
        // null message too.
        __storyType = bundle.getString("story_type")
        if (__storyType == null) {
          throw IllegalArgumentException("Argument \"story_type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"story_type\" is missing and does not have an android:defaultValue")
      }
      val __mediaType : EMediaType?
      if (bundle.containsKey("media_type")) {
        if (Parcelable::class.java.isAssignableFrom(EMediaType::class.java) ||
            Serializable::class.java.isAssignableFrom(EMediaType::class.java)) {
          // Same read as file_name: null goes on to the check, and a wrong type fails the cast.
          __mediaType = bundle.get("media_type") as EMediaType?
        } else {
          throw UnsupportedOperationException(EMediaType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (__mediaType == null) {
          throw IllegalArgumentException("Argument \"media_type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"media_type\" is missing and does not have an android:defaultValue")
      }
      // All three were checked non-null above, so they pass as non-null values.
      return PhotoFragmentArgs(__fileName, __storyType, __mediaType)
    }
  }
}
