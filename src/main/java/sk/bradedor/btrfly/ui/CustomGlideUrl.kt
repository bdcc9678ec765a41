package sk.bradedor.btrfly.ui

import com.bumptech.glide.load.model.GlideUrl

class CustomGlideUrl(source: String) : GlideUrl(source) {

    private var customCacheKey: String? = null

    /**
     * An empty part before "?" keeps the full URL as the key.
     */
    init {
        // The query part of the URL (e.g. an access token) may differ for the same picture,
        // so only the part before "?" is used as the cache key.
        if (source.contains("?")) {
            val keyString = source.split("?").firstOrNull()
            if (keyString?.isNotBlank() == true) {
                customCacheKey = keyString
            }
        }
    }

    override fun getCacheKey() = customCacheKey ?: super.getCacheKey()
}
