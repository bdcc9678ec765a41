package app.usecase

import result.Result

import io.reactivex.Observable

import app.base.LiveDataUtils.GetUserRequest
import sk.bradedor.btrfly.data.repository.auth.GetFBDataError
import sk.bradedor.btrfly.domain.models.DataUserModel

class FacebookUserFlow : KoinUseCase<GetUserRequest, Result<GetFBDataError, DataUserModel>>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun createRequest(): Observable<Result<GetFBDataError, DataUserModel>> {
        // Both subscribers wrap this use case, and their outputs are combined pairwise by
        // FacebookUserCombiner.
        val albums = fm.e_2(AlbumsFetchSubscriber(this))
        val profile = fm.e_2(ProfileFetchSubscriber(this))
        val combiner = zl.a_2.a_3(androidx.fragment.app.a0_2(FacebookUserCombiner))
        val bufferSize = tl.c_2.a
        // The buffer size is checked before it is handed on to the combine call.
        n7.b_2.s(bufferSize, "bufferSize")
        // Pairs the list from the first source with the profile data of the second one
        return fm.z_2(arrayOf<tl.k_2<*>>(albums, profile), combiner, bufferSize)
    }

    object FacebookUserCombiner :
        Function2<@JvmSuppressWildcards List<Image>, FbData, Result<GetFBDataError, DataUserModel>> {
        override fun invoke(
            t1: List<@JvmSuppressWildcards Image>,
            t2: FbData
        ): Result<GetFBDataError, DataUserModel> {
            // Without an ID no user model can be built, so the album list is dropped and the whole
            // result becomes an error.
            if (t2.id == null) {
                return Result.Failure(GetFBDataError.OtherError("Facebook ID problem"))
            }
            // The third field is always null here, and every other profile field may still be
            // null.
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

    data class FbData(
        val id: String?,
        val first_name: String?,
        val email: String?,
        val birthday: String?,
        val gender: String?
    )
}
