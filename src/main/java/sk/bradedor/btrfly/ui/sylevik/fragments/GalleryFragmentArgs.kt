/*
 * Carries the gallery's single required argument, a folder path, under the key
 * CameraFragmentDirections writes. toBundle and fromBundle mirror each other.
 */
package sk.bradedor.btrfly.ui.sylevik.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class GalleryFragmentArgs(
  val rootDirectory: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("root_directory", this.rootDirectory)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
      // Set before any read, so parcelled app classes in the bundle can be instantiated.
      bundle.setClassLoader(GalleryFragmentArgs::class.java.classLoader)
      val __rootDirectory : String?
      if (bundle.containsKey("root_directory")) {
        __rootDirectory = bundle.getString("root_directory")
        // A key that is present but null gets its own message, distinct from a missing key.
        if (__rootDirectory == null) {
          throw IllegalArgumentException("Argument \"root_directory\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"root_directory\" is missing and does not have an android:defaultValue")
      }
      return GalleryFragmentArgs(__rootDirectory)
    }
  }
}
