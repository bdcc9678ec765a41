/*
 * Saves the user's sign-up progress. The signed-in Firebase user's uid is combined with every
 * field of Params into a SignUpStepsCache, and the repository's save Observable is returned as
 * this use case's request. KoinUseCase supplies params before it calls createRequest, and the
 * repository is resolved from Koin. When no user is signed in, nothing is saved and the request
 * completes without emitting any Result, so subscribers get neither success nor failure.
 */
package app.signup

import app.base.LiveDataUtils.GetUserRequest
import result.Result
import app.usecase.KoinUseCase
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.model.LocationDto
import sk.bradedor.btrfly.data.repository.signup.SignUpRepository
import sk.bradedor.btrfly.domain.models.LanguageModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import sk.bradedor.btrfly.domain.models.signup.SignUpStepsCache

/**
 * Use case for saving registration steps
 */

class SaveSignUpStepsUseCase : KoinUseCase<SaveSignUpStepsUseCase.Params, Result<Unit, SignUpStepsCache?>>() {
    /**
     * inject() is lazy, so the repository is looked up in Koin only on first use.
     */
    private val repository: SignUpRepository by inject()

    override fun createRequest(): Observable<Result<Unit, SignUpStepsCache?>> {
        // The current user's uid becomes the first field of the cache entry; any null along the
        // chain falls through to the empty return.
        FirebaseAuth.getInstance().currentUser?.uid?.let {
            return repository.saveUserRegistrationSteps(
                SignUpStepsCache(
                    it,
                    signUpLastStep = params.signUpLastStep,
                    name = params.name,
                    gender = params.gender,
                    lookingForGender = params.lookingForGender,
                    showUsersWithGender = params.showUsersWithGender,
                    birthday = params.birthday,
                    hashtags = params.hashtags,
                    languages = params.languages,
                    avatar = params.avatar,
                    profileImages = params.profileImages,
                    location = params.location
                )
            )
        }

        // Observable.empty() emits no item and no error, only completion.
        return Observable.empty()
    }

    /**
     * Every field except signUpLastStep may be null, and each value is copied into the cache as
     * given, nulls included.
     */
    data class Params(
        val signUpLastStep: SignUpSteps,
        val name: String?,
        val gender: UserModel.Gender?,
        val lookingForGender: UserModel.Gender?,
        val showUsersWithGender: UserModel.Gender?,
        val birthday: String?,
        val hashtags: List<String>?,
        val languages: List<LanguageModel>?,
        val avatar: MediaCreateDomain?,
        val profileImages: List<MediaCreateDomain>?,
        val location: LocationDto?,
    ) : GetUserRequest()
}
