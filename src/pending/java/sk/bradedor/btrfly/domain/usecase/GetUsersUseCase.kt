package sk.bradedor.btrfly.domain.usecase

import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import arrow.core.Either
import arrow.core.right
import io.reactivex.Observable
import org.koin.standalone.KoinComponent
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.data.repository.user.UsersListDataSourceFactory
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel

class GetUsersUseCase :
    BtrflyAuthenticatedUseCase<GetUsersUseCase.Params, Either<GetStoryUsersError, Listing<StoryUserModel>>>(),
    KoinComponent {
    override val autoSignIn: Boolean = true

    override fun onAuthError(error: AuthError): Either<GetStoryUsersError, Listing<StoryUserModel>> {
        return Either.left(GetStoryUsersError.NotAuthenticatedError)
    }

    /**
     * Emits a single Listing right away; pages load later through LiveData, so no network errors
     * appear in this Either.
     */
    override fun onAuthSuccess(token: String): Observable<Either<GetStoryUsersError, Listing<StoryUserModel>>> {
        val sourceFactory = UsersListDataSourceFactory(token = token, filter = params.filter)
        val pagedListConfig =
            PagedList.Config.Builder()
                .setPrefetchDistance(PAGE_SIZE * 2)
                .setInitialLoadSizeHint(PAGE_SIZE * 2)
                .setPageSize(PAGE_SIZE)
                .setEnablePlaceholders(false)
                .build()

        return Observable.just(
            Listing(
                pagedList = LivePagedListBuilder(sourceFactory, pagedListConfig).build(),
                count = Transformations.switchMap(sourceFactory.sourceLiveData) { it.count },
                isLoading = Transformations.switchMap(sourceFactory.sourceLiveData) { it.isLoading },
                retry = { sourceFactory.sourceLiveData.value?.invalidate() },
                error = Transformations.switchMap(sourceFactory.sourceLiveData) { it.error }
            ).right()
        )
    }

    data class Params(val filter: FilterModel) : UseCase.Params()

    companion object {
        const val PAGE_SIZE = 18
    }
}
