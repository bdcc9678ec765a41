/*
 * Holds an optional error message, which is null when none is given.
 */
package app.network.auth

data class ErrorResponse(
    val message: String? = null
)
