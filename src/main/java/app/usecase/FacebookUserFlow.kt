/*
 * Builds a Facebook user from two observables: one emits album strings and the other emits profile
 * fields. zip pairs their emissions one to one, and FacebookUserCombiner turns each pair into a
 * result. A value comes out only after both sources have emitted, so if either source never emits,
 * nothing is produced. Both subscribers receive this flow instance.
 */
package app.usecase

import result.Result

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import app.base.LiveDataUtils.GetUserRequest
import sk.bradedor.btrfly.data.repository.auth.GetFBDataError
import sk.bradedor.btrfly.domain.models.DataUserModel

class FacebookUserFlow : KoinUseCase<GetUserRequest, Result<GetFBDataError, DataUserModel>>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun createRequest(): Observable<Result<GetFBDataError, DataUserModel>> {
        val albums = Observable.create<List<String>>(AlbumsFetchSubscriber(this))
        val profile = Observable.create<FbData>(ProfileFetchSubscriber(this))
        // Pairs the list from the first source with the profile data of the second one
        return Observable.zip(albums, profile, BiFunction(FacebookUserCombiner::invoke))
    }

    object FacebookUserCombiner :
        Function2<@JvmSuppressWildcards List<String>, FbData, Result<GetFBDataError, DataUserModel>> {
        override fun invoke(
            t1: List<@JvmSuppressWildcards String>,
            t2: FbData
        ): Result<GetFBDataError, DataUserModel> {
            // When the id is missing, no model is built and the albums and other fields are
            // dropped.
            if (t2.id == null) {
                return Result.Failure(GetFBDataError.OtherError("Facebook ID problem"))
            }
            // The third constructor argument is always null here. The other profile fields may be
            // null and are passed on as they are.
            return Result.Success(
                DataUserModel(
                    t2.id,
                    t1,
                    null,
                    t2.first_name,
                    t2.email,
                    t2.birthday,
                    t2.gender
                )
            )
        }
    }

    /**
     * All the fields are nullable, but the combiner checks only id.
     */
    data class FbData(
        val id: String?,
        val first_name: String?,
        val email: String?,
        val birthday: String?,
        val gender: String?
    )
}
