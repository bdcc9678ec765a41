/*
 * Builds a Glide URL whose cache key drops the query string, so one file fetched with different
 * query parameters shares a single cache entry.
 */
package app.ui.handlers

import com.bumptech.glide.load.model.GlideUrl

class UrlCacheKey(url: String) : GlideUrl(url) {

    private var cacheKey: String? = null

    init {
        // Only URLs containing '?' with a non-blank part before it get the shortened key, so
        // "a/b.jpg?t=1" is keyed as "a/b.jpg". All others keep Glide's default key.
        if (url.contains("?")) {
            val fileName: String? = url.split("?").firstOrNull()
            if (fileName?.isNotBlank() == true) {
                cacheKey = fileName
            }
        }
    }

    override fun getCacheKey(): String {
        return cacheKey ?: super.getCacheKey()
    }
}
