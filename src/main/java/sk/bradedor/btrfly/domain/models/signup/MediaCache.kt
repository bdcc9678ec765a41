/*
 * Converts media to and from MediaCreateDomain, keeping the URI as a plain string instead of a
 * Uri. Both directions live in the companion, and both return null when given null.
 */
package sk.bradedor.btrfly.domain.models.signup

import android.net.Uri

data class MediaCache(
    val id: String,
    val collectionName: String,
    val uri: String?
){

    companion object {

        fun fromMediaCreateDomain(mediaCreateDomain: MediaCreateDomain?): MediaCache? =
            mediaCreateDomain?.let { safeMediaCreateDomain ->
                MediaCache(
                    id = safeMediaCreateDomain.id,
                    collectionName = safeMediaCreateDomain.collectionName,
                    uri = safeMediaCreateDomain.uri?.toString()
                )
            }

        /**
         * A round trip loses originalUncroppedImageUri and url, because this form stores neither.
         * The result always has originalUncroppedImageUri null and url at its default.
         */
        fun toMediaCreateDomain(mediaCache: MediaCache?) =
            mediaCache?.let { safeMediaCache ->
                MediaCreateDomain(
                    id = safeMediaCache.id,
                    collectionName = safeMediaCache.collectionName,
                    uri = safeMediaCache.uri?.let { uri -> Uri.parse(uri) },
                    originalUncroppedImageUri = null
                )
            }
    }
}
