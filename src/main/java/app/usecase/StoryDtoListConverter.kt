/*
 * Converts a stories result from DTOs to domain models while keeping its error untouched.
 */
package app.usecase

import result.Result

import sk.bradedor.btrfly.data.model.StoryDto
import sk.bradedor.btrfly.data.repository.stories.GetUserStoriesError
import sk.bradedor.btrfly.domain.models.StoryModel

object StoryDtoListConverter :Function1<Result<GetUserStoriesError,List<StoryDto>>, Result<GetUserStoriesError,List<StoryModel>>> {

    override fun invoke(p1: Result<GetUserStoriesError, List<StoryDto>>): Result<GetUserStoriesError,List<StoryModel>> {
        // A Success holding two StoryDto becomes a Success of two StoryModel in the same order; an
        // empty list stays empty; a Failure is rebuilt with the same error.
        return when (p1) {
            is Result.Success -> Result.Success(p1.value.map{ StoryModel.fromDto(it) })

            is Result.Failure -> Result.Failure(p1.error)
        }
    }
}
