/*
 * Gives the wrapped item, or null for an ad element.
 */
@file:JvmName("DataOrAdKt")

package sk.bradedor.btrfly.domain.models

import android.os.Parcelable

fun <T : Parcelable> DataOrAd<T>.data() = (this as? DataOrAd.Data<T>)?.data
