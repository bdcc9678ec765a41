package sk.bradedor.btrfly.domain.usecase

import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import io.reactivex.Observable

import org.koin.standalone.inject

import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.stories.StoriesDataSourceFactory
import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel

class GetStoryUsersUseCase : BtrflyAuthenticatedUseCase<GetStoryUsersUseCase.Params, Either<GetStoryUsersError, Listing<StoryUserModel>>>() {

    override val autoSignIn: Boolean = true

    val repository: UserRepository by inject()

    data class Params(val businessUUID: String?, val filter: FilterModel) : UseCase.Params()

    override fun onAuthError(error: AuthError): Either<GetStoryUsersError, Listing<StoryUserModel>> {
        return GetStoryUsersError.NotAuthenticatedError.left()
    }

    override fun onAuthSuccess(token: String): Observable<Either<GetStoryUsersError, Listing<StoryUserModel>>> {

        // A new factory is made on every call, so each result is tied to the token and filter in
        // effect at that moment.
        val sourceFactory = StoriesDataSourceFactory(token, params.businessUUID, params.filter)

        // Placeholders are off, so the list grows only as pages arrive; the first load and every
        // later page are PAGE_SIZE items each.
        val config = PagedList.Config.Builder()
                .setInitialLoadSizeHint(PAGE_SIZE)
                .setPageSize(PAGE_SIZE)
                .setEnablePlaceholders(false)
                .build()

        val pagedList = LivePagedListBuilder(sourceFactory, config).build()

        // switchMap moves to each new source the factory emits, so these values stay correct
        // across refreshes.
        val userCount = Transformations.switchMap(sourceFactory.sourceLiveData) {
            it.count
        }

        val userLoading = Transformations.switchMap(sourceFactory.sourceLiveData) {
            it.isLoading
        }

        // Invalidating the current source starts a fresh load from the factory; if no source has
        // been created yet, it does nothing.
        val userRefresh = { sourceFactory.sourceLiveData.value?.invalidate(); Unit }

        val errorList = Transformations.switchMap(sourceFactory.sourceLiveData) {
            it.error
        }


        // The Either here is always Right; load failures arrive through errorList instead.
        return Observable.just(Listing(pagedList, userCount, userLoading, userRefresh, errorList).right())
    }

    companion object {
        const val PAGE_SIZE = 11
    }
}
