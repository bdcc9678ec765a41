/*
 * Reduces a result of hobby DTOs to a result of their names in the same order; an empty list gives
 * an empty success, and a failure keeps its error.
 */
package app.usecase

import result.Result
import sk.bradedor.btrfly.data.model.HobbyDto

object HobbyNamesMapper : (Result<*, List<HobbyDto>>) -> Result<*, List<String>> {

    override fun invoke(it: Result<*, List<HobbyDto>>) = when (it) {
        is Result.Success ->
            Result.Success(it.value.map { hobby ->
                hobby.name
            })
        is Result.Failure -> Result.Failure(it.error)
    }
}
