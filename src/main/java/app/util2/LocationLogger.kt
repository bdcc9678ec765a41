/*
 * Prints the location to standard output when setting it succeeded; failures are ignored.
 */
package app.util2

import android.location.Location
import result.Result
import sk.bradedor.btrfly.data.repository.user.SetLocationError

/**
 * The location is kept only for the success message.
 */
class LocationLogger(
    private val location: Location
) : (Result<Unit, SetLocationError>) -> Unit {

    override fun invoke(result: Result<Unit, SetLocationError>) {
        when (result) {
            is Result.Success -> {
                println("Location receive: $location")
            }
            is Result.Failure -> {}
        }
    }
}
