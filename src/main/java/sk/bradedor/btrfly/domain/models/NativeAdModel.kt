/*
 * Pairs a random UUID with a loaded ad. The ad is transient, so serialization keeps only the UUID.
 */
package sk.bradedor.btrfly.domain.models

import com.google.android.gms.ads.nativead.NativeAd
import java.io.Serializable
import java.util.UUID

data class NativeAdModel(
    val uuid: UUID,
    @Transient var nativeAd: NativeAd? = null
) : Serializable {

    companion object {
        fun create(): NativeAdModel = NativeAdModel(UUID.randomUUID(), null)
    }
}
