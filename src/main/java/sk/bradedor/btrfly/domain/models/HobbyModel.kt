/*
 * Parcelable hobby record pairing a fixed id with a name that can be changed.
 */
package sk.bradedor.btrfly.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HobbyModel(val id: String, var name: String) : Parcelable
