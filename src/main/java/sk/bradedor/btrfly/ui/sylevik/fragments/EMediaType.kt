/*
 * Lets the two media kinds travel inside Bundles by writing each constant's name into the parcel
 * and rebuilding it with valueOf.
 */
package sk.bradedor.btrfly.ui.sylevik.fragments

import android.os.Parcel
import android.os.Parcelable

enum class EMediaType : Parcelable {
  IMAGE,
  VIDEO;

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {
    out.writeString(name)
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<EMediaType> {
      // valueOf throws IllegalArgumentException for an unknown name, and the !! throws on a null
      // string.
      override fun createFromParcel(parcel: Parcel): EMediaType = valueOf(parcel.readString()!!)
      override fun newArray(size: Int): Array<EMediaType?> = arrayOfNulls(size)
    }
  }
}
