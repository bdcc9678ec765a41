package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

/**
 * Social network handles of a user, each null when not set.
 */
data class SocialNetworksDto(
    @SerializedName("facebook") val facebook: String?,
    @SerializedName("tiktok") val tiktok: String?,
    @SerializedName("instagram") val instagram: String?,
    @SerializedName("snapchat") val snapchat: String?,
    @SerializedName("twitter") val twitter: String?,
    @SerializedName("onlyfans") val onlyfans: String?
)
