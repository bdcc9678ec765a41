/*
 * Turns one key and its UTF-8 URL-encoded value into "key=value" and appends it to the list passed
 * in. The key is not encoded, and a null key is written as "null".
 */
package facebook.core

import facebook.core.z_2
import java.io.IOException
import java.net.URLEncoder
import java.util.Locale

class UrlEncodedFieldAppender(
    val encodedParts: ArrayList<String>
) : z_2.e_2 {

    @Throws(IOException::class)
    override fun a(key: String?, value: String) {
        val encodedPart = String.format(
            Locale.US, "%s=%s", *arrayOf<Any?>(key, URLEncoder.encode(value, "UTF-8"))
        )
        encodedParts.apply {
            add(encodedPart)
        }
    }
}
