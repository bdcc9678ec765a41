/*
 * Wraps the liked story IDs from StoriesRepository in a Success, and never produces a Failure.
 */
package app.usecase

import app.base.BaseUseCase
import app.base.LiveDataUtils.GetUserRequest
import io.reactivex.rxjava3.core.Single
import java.util.HashSet
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository

class LikedStoryIdsUseCase : BaseUseCase<GetUserRequest, Result<Unit, HashSet<String>>>() {

    val storiesRepository: StoriesRepository by inject()

    override fun buildSource(): Single<Result<Unit, HashSet<String>>> {
        // Single.just means likedStoryIds runs when buildSource is called, and every subscriber to
        // that Single gets that same set.
        return Single.just(Result.Success(storiesRepository.likedStoryIds()))
    }

}
