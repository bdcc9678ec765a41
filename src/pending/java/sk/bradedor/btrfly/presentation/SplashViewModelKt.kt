/*
 * Turns an auth error into text, using its own message only for OtherError and otherwise its
 * class's simple name.
 */
package sk.bradedor.btrfly.presentation

import sk.bradedor.android.core.domain.usecase.AuthError

private fun AuthError.getErrorMessage(): String {
    if (this is AuthError.OtherError) {
        return this.message
    } else {
        return javaClass.simpleName
    }
}
