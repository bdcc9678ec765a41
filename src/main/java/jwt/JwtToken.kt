/*
 * Reads the time claims of a JWT. The constructor splits the token, base64url-decodes the middle
 * part into a Gson JsonObject and hands that to Claims, which turns the numeric exp and nbf values
 * into Dates.
 */
package jwt

import android.util.Base64
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Date

/**
 * A JSON Web Token (header.payload.signature) decoded without checking its signature: only the
 * claims of its base64url-encoded JSON payload are read. A token that is not shaped so throws
 * IllegalArgumentException.
 */
class JwtToken(token: String) {

    val claims: Claims = Claims(decodePayload(token))

    /**
     * The registered time claims, as dates; a claim that is absent (or null) is null.
     */
    class Claims(payload: JsonObject) {
        /** "exp": the time from which the token must no longer be accepted. */
        val expiresAt: Date? = payload.date("exp")

        /** "nbf": the time before which the token must not be accepted. */
        val notBefore: Date? = payload.date("nbf")
    }

    private companion object {
        fun decodePayload(token: String): JsonObject {
            val parts = token.split('.')
            // For example, "a.b" splits into 2 parts and fails here, and an empty string splits
            // into 1.
            require(parts.size == 3) { "A JWT has 3 parts, not ${parts.size}" }
            return try {
                val json = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)
                JsonParser.parseString(json).asJsonObject
            } catch (e: RuntimeException) {
                throw IllegalArgumentException("The JWT payload is not a base64url-encoded JSON object", e)
            }
        }

        /** A NumericDate claim: seconds since the epoch. */
        fun JsonObject.date(name: String): Date? {
            val value: JsonElement = get(name) ?: return null
            if (value.isJsonNull) return null
            // Seconds become milliseconds: 1000 gives Date(1000000). This runs in Claims, outside
            // decodePayload's try, so a claim that is not a number throws Gson's own exception
            // rather than IllegalArgumentException.
            return Date(value.asLong * 1000L)
        }
    }
}
