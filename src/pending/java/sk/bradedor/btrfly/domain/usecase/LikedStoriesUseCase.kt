/*
 * Returns the IDs of stories the user has liked, read from the stories repository and wrapped as a
 * Right in a single-item Observable; Left is never produced.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.right
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository

class LikedStoriesUseCase : BtrflyUseCase<UseCase.Params, Either<Unit, HashSet<String>>>() {

  val repository: StoriesRepository by inject()

  override fun build(): Observable<Either<Unit, HashSet<String>>> {
    // Observable.just takes an already computed value, so the repository is read when build runs,
    // not when a subscriber attaches.
    return Observable.just(likedStoryIds().right())
  }

  fun likedStoryIds() : HashSet<String> {
    return repository.likedStoryIds()
  }

}
