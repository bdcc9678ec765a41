/*
 * Maps the story user DTOs in a Right to domain models, placing the DTOs held by a shared Ref in
 * front. A Left is passed through with its value, widened to Any?.
 */
package app.usecase

import arrow.core.Either
import kotlin.jvm.internal.Ref
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.domain.models.StoryUserModel

/**
 * The Ref is read when invoke runs, not at construction, so changes made to its element before
 * then are seen.
 */
class StoryUsersMapper(private val excluded: Ref.ObjectRef<List<StoryUserDto>>) :
        Function1<Either<*, List<StoryUserDto>>,
                Either<Any?, List<StoryUserModel>>> {

    override fun invoke(response: Either<*, List<StoryUserDto>>): Either<Any?, List<StoryUserModel>> {
        return when (response) {
            is Either.Right -> {
                // Nulls are dropped from both lists, but duplicates are kept. A Ref holding [A]
                // with a response of [A, B] gives [A, A, B].
                val responseUsers = response.b.filterNotNull()
                // the users held by the reference come first, the response's users follow
                val filteredResponse = (excluded.element.filterNotNull() + responseUsers).filterNotNull()
                val mappedResponse = filteredResponse.map { dto ->
                    StoryUserModel.fromDto(dto)
                }
                Either.Right(mappedResponse)
            }
            is Either.Left -> Either.Left(response.a)
        }
    }
}
