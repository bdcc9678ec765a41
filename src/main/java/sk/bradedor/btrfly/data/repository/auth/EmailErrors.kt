/*
 * Error type for email input; its one case is a badly formatted address.
 */
package sk.bradedor.btrfly.data.repository.auth

sealed class EmailErrors : Throwable() {
    object BadEmailFormatError : EmailErrors()
}
