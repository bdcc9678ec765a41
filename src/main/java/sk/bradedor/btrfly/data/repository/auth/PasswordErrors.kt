/*
 * Password validation failures, thrown as Throwable objects without their own messages.
 */
package sk.bradedor.btrfly.data.repository.auth

sealed class PasswordErrors: Throwable() {
    object InvalidPasswordError: PasswordErrors()
    object FewCharactersPasswordError: PasswordErrors()
}
