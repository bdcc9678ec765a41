/*
 * Wraps either a parcelable data item or a native ad as one element of a mixed list.
 */
package sk.bradedor.btrfly.domain.models

import android.os.Parcelable

import java.io.Serializable

sealed class DataOrAd<D : Parcelable> : Serializable {
    data class Data<T : Parcelable>(val data: T) : DataOrAd<T>()
    data class Ad<T : Parcelable>(var ad: NativeAdModel) : DataOrAd<T>()
}
