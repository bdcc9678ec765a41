/*
 * Error type for hobby creation, with a single message-carrying variant.
 */
package sk.bradedor.btrfly.data.repository.hobby

sealed class CreateHobbyError {
    data class OtherError(val message: String) : CreateHobbyError()
}
