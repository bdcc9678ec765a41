/*
 * Gson reads and writes each constant as the lowercase string in its SerializedName.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

enum class GPSPermissionEnum {
    @SerializedName("in-use") IN_USE,
    @SerializedName("always") ALWAYS,
    @SerializedName("never") NEVER,
    @SerializedName("unknown") UNKNOWN
}
