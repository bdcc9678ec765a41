/*
 * Sealed error base declaring no subtypes, so it cannot be instantiated.
 */
package sk.bradedor.btrfly.data.repository.auth

sealed class SetFilterError {
}
