/*
 * Holds a GPS permission value read from the JSON key gps-permission.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class UserGPSPermissionDto(

    @SerializedName("gps-permission") val gpsPermission: GPSPermissionEnum

)
