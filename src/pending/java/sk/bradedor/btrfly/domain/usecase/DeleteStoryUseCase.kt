/*
 * Deletes one story, identified by the storyID in its Params, through StoriesRepository. With
 * autoSignIn set, the authenticated base class handles the token. Auth failures become
 * NotAuthenticatedError, and on success the repository's Either is returned unchanged, with Unit
 * signalling completion.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.stories.DeleteStoryError
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository

class DeleteStoryUseCase : BtrflyAuthenticatedUseCase<DeleteStoryUseCase.Params, Either<DeleteStoryError, Unit>>() {

    // ###################################################################################
    // Constructor
    // ###################################################################################
    override val autoSignIn: Boolean = true

    /**
     * Carries the ID of the story to delete; as a data class, two Params with the same storyID are
     * equal.
     */
    data class Params(val storyID: String) : UseCase.Params()

    // ###################################################################################
    // Stored Objects
    // ###################################################################################
    val repository: StoriesRepository by inject()

    // ###################################################################################
    // BtrflyAuthenticatedUseCase implementation
    // ###################################################################################
    override fun onAuthError(error: AuthError): Either<DeleteStoryError, Unit> {
        return DeleteStoryError.NotAuthenticatedError.left()
    }

    override fun onAuthSuccess(token: String): Observable<Either<DeleteStoryError, Unit>> {
        // storyID is read from the inherited params when this runs. The repository result is
        // emitted with no mapping, so its errors reach callers unchanged.
        return repository.deleteStory(token, params.storyID)
    }

}
