/*
 * Keeps the form state for a multi-step sign-up and drives the use cases that save, restore and
 * upload it. Form fields live in SavedStateHandle-backed LiveData, so they survive process
 * recreation, and the *View properties are the same objects under a second name. onUserLoaded
 * picks the source of the form, either backend user data or the cached steps through
 * loadSignUpCache, and both paths go through populateFromUserData. submitSignUpStep sends a
 * snapshot of every field to the step cache, uploadPhoto appends or replaces media and deletes
 * what it replaced, and onCleared disposes every use case.
 */
package app.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.location.Geocoder
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.ArrayList
import java.util.Locale

import timber.log.Timber

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

import sk.bradedor.btrfly.data.model.LocationDto
import sk.bradedor.btrfly.data.repository.media.UploadMediaError
import sk.bradedor.btrfly.domain.models.LanguageModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import sk.bradedor.btrfly.domain.models.signup.SignUpStepsCache
import sk.bradedor.btrfly.domain.models.signup.SignUpUserData

import app.observers.PushNotificationViewModel
import app.livedata.SingleLiveEvent
import app.media.DeleteMediaUseCase
import app.media.UploadMediaUseCase
import result.Result
import app.signup.MaxRegistrationStepUseCase
import app.signup.ResetSignUpStepsUseCase
import app.signup.SaveSignUpStepsUseCase
import app.signup.UpdateMaxRegistrationStepUseCase
import app.signup.UserRegistrationStepsUseCase
import app.base.LiveDataUtils
import app.usecase.CreateUserUseCase

class SignUpViewModel(application: Application, savedStateHandle: SavedStateHandle) : PushNotificationViewModel(application) {

    /* --------------------------------------------------------------------------------------------------
     * DATA
     * ------------------------------------------------------------------------------------------------*/

    val nameData = savedStateHandle.getLiveData<String?>("name", "")
    val isFormValid = MutableLiveData<Boolean>()
    val isAgeValid = MutableLiveData<Boolean>()
    val isInterestsValid = MutableLiveData<Boolean>()

    var isDirty = false

    /** Set once "registration_finish" has been sent, so the install-referrer listener sends it only once. */
    var registrationFinished = false
    /**
     * Exposed to Java as a plain field rather than through a getter.
     */
    @JvmField
    val genderData = savedStateHandle.getLiveData<UserModel.Gender?>("gender", null)
    /**
     * getLiveData stores its initial value only when the key is absent, so a recreated model keeps
     * the saved selection instead of null.
     */
    val lookingForGenderData = savedStateHandle.getLiveData<UserModel.Gender?>("lookingForGender", null)
    val showUsersWithGenderData = savedStateHandle.getLiveData<UserModel.Gender?>("showUsersWithGender", null)
    val birthdayData = savedStateHandle.getLiveData<LocalDate?>("date", null)
    val interestsData = savedStateHandle.getLiveData<List<String>?>("interests", ArrayList())
    /**
     * Same instance as interestsData, so observers of either one see every write.
     */
    val interestsView: MutableLiveData<List<String>?> = interestsData
    val languagesData = savedStateHandle.getLiveData<List<LanguageModel>?>("languages", ArrayList())
    val languagesView: MutableLiveData<List<LanguageModel>?> = languagesData
    val avatarData = savedStateHandle.getLiveData<MediaCreateDomain?>("avatar", null)
    val avatarView = avatarData
    val profileImagesData = savedStateHandle.getLiveData<List<MediaCreateDomain>?>("profileImages", ArrayList())
    val profileImagesView = profileImagesData
    val locationData = savedStateHandle.getLiveData<LocationDto?>("location", null)
    val locationView = locationData

    /* --------------------------------------------------------------------------------------------------
     * EVENTS
     * ------------------------------------------------------------------------------------------------*/

    val updateEvent = SingleLiveEvent<Unit>()
    val updateEvents: SingleLiveEvent<Unit> = updateEvent

    val stepsCacheEvent = SingleLiveEvent<SignUpStepsCache?>()
    val stepsCacheEvents: SingleLiveEvent<SignUpStepsCache?> = stepsCacheEvent

    val userEvent = SingleLiveEvent<UserModel?>()
    val userEvents: SingleLiveEvent<UserModel?> = userEvent

    /* --------------------------------------------------------------------------------------------------
     * UI
     * ------------------------------------------------------------------------------------------------*/

    val isUploadingData = MutableLiveData<Boolean>()
    val isUploadingView: MutableLiveData<Boolean> = isUploadingData

    /* --------------------------------------------------------------------------------------------------
     * USE CASES
     * ------------------------------------------------------------------------------------------------*/

    val uploadMediaUseCase = UploadMediaUseCase()
    val createUserUseCase = CreateUserUseCase()

    val saveStepUseCase = SaveSignUpStepsUseCase()
    val saveCacheUseCase = UserRegistrationStepsUseCase()
    val resetSignUpStepsUseCase = ResetSignUpStepsUseCase()
    val sendStepUseCase = UpdateMaxRegistrationStepUseCase()
    val maxRegistrationStepUseCase = MaxRegistrationStepUseCase()
    val deletePhotoUseCase = DeleteMediaUseCase()
    /**
     * Bound to the device's default locale at construction.
     */
    val geocoder = Geocoder(application, Locale.getDefault())
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    /* --------------------------------------------------------------------------------------------------
     * LOGIC
     * ------------------------------------------------------------------------------------------------*/

    fun deletePhoto(photoId: String) {
        // The callback ignores the deletion result and disposes the shared use case once the
        // deletion returns.
        deletePhotoUseCase(DeleteMediaUseCase.DeleteParams(photoId)) { deletePhotoUseCase.dispose() }
    }

    /**
     * Any registration status other than NotRegistered leaves the form untouched.
     */
    fun onUserLoaded(user: UserModel) {
        // wasRegistered is nullable, so only an explicit true takes this branch. The form is then
        // filled from the backend user with the avatar dropped, and the user is emitted
        // afterwards.
        if (user.registrationStatus == UserModel.RegistrationStatus.NotRegistered && user.wasRegistered == true) {
            populateFromUserData(SignUpUserData.create(user), true)

            userEvent.value = user
        } else if (user.registrationStatus == UserModel.RegistrationStatus.NotRegistered) {
            // Load the cached sign-up steps of a user who is not registered yet
            loadSignUpCache()
        }
    }

    fun loadSignUpCache() {
        // A failure resets every form field through populateFromUserData(null) and emits a null
        // cache, so observers can tell that no cached steps were restored. A success fills the
        // form from the cached steps and emits them.
        saveCacheUseCase(LiveDataUtils.GetUserRequest()) { resultData ->
            val result = resultData
            val latestSignUpStep = if (result is Result.Success) {
                result.value
            } else {
                populateFromUserData(null)
                stepsCacheEvent.value = null

                return@saveCacheUseCase
            }

            populateFromUserData(SignUpUserData.create(latestSignUpStep))
            stepsCacheEvent.value = latestSignUpStep
        }
    }

    /* --------------------------------------------------------------------------------------------------
     * Interact With Use Cases
     * ------------------------------------------------------------------------------------------------*/

    fun saveSignUpStep(step: SignUpSteps) {
        // Reports the step together with the analytics instance, and the empty callback discards
        // the result.
        sendStepUseCase(UpdateMaxRegistrationStepUseCase.Params(step, getApplication(), analytics)) {

        }
    }

    /**
     * Sends the current value of every field with the step, so unset fields go as null. The
     * birthday is formatted as zero-padded day-month-year, e.g. 7 March 2000 becomes 07-03-2000,
     * which is the pattern populateFromUserData parses back.
     */
    fun submitSignUpStep(step: SignUpSteps) {
        saveStepUseCase(
            SaveSignUpStepsUseCase.Params(
                step,
                name = nameData.value,
                gender = genderData.value,
                lookingForGender = lookingForGenderData.value,
                showUsersWithGender = showUsersWithGenderData.value,
                birthday = birthdayData.value?.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                hashtags = interestsData.value,
                languages = languagesData.value,
                avatar = avatarData.value,
                profileImages = profileImagesData.value,
                location = locationData.value
            )
        ) { result ->
            if (result is Result.Success) {
                // The treeCount check skips logging, and building the message, when no Timber tree
                // is planted.
                if (Timber.treeCount() > 0) Timber.d(
                    "Saved signup step cache: $step"
                )
            } else if (result is Result.Failure) {
                if (Timber.treeCount() > 0) Timber.e(
                    "Did not save signup step cache: $step"
                )
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Overwrites every form field from userData. A null userData sets name, genders, birthday,
     * avatar and location to null, and sets interests, languages and profile images to empty
     * lists.
     */
    fun populateFromUserData(userData: SignUpUserData?, fromBackend: Boolean = false) {
        nameData.value = userData?.name
        genderData.value = userData?.gender
        lookingForGenderData.value = userData?.lookingForGender
        showUsersWithGenderData.value = userData?.showUsersWithGender
        // A birthday that does not match dd-MM-yyyy, e.g. 2000-03-07, is logged and stored as null
        // rather than aborting the population.
        val date = userData?.birthday?.let { date ->
            try {
                LocalDate.parse(
                    date, DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH)
                )
            } catch (e: Exception) {
                Timber.e(e, "Cannot parse date!")
                null
            }
        }
        birthdayData.value = date
        val interests = userData?.hashtags ?: emptyList()
        interestsData.value = interests
        val languages = userData?.languages ?: emptyList()
        languagesData.value = languages
        // The avatar is not taken over when the data comes from the backend

        val avatar = if (fromBackend) null else userData?.avatar
        avatarData.value = avatar
        val profileImages = userData?.profileImages
        profileImagesData.value = profileImages ?: emptyList()
        val location = userData?.location
        locationData.value = location
    }

    /**
     * Languages are matched by tag rather than by equality. With en and de selected, toggling a
     * model tagged de leaves [en], and toggling fr gives [en, de, fr]. A null list stays null.
     */
    fun toggleLanguage(language: LanguageModel) {
        val hasLanguage = languagesData.value?.find { it.tag == language.tag}

        // Remove an already selected language, otherwise add it
        if (hasLanguage != null) {
            languagesData.value = languagesData.value?.minus(hasLanguage)
        } else {
            languagesData.value = languagesData.value?.plus(language)
        }
    }

    fun uploadPhoto(uri: Uri, bitmap: Bitmap, type: String, position: Int?) {
        // Set before the request starts and cleared first in the callback on either outcome.
        isUploadingData.value = true

        uploadMediaUseCase(UploadMediaUseCase.UploadParams(uri, bitmap, type)) { resultData ->
            isUploadingData.value = false
            uploadMediaUseCase.dispose()

            val result: Result<UploadMediaError, MediaCreateDomain> = resultData

            if (result is Result.Success) {
                val media = result.value

                // Only the type string "avatar" fills the avatar slot, and any other type goes to
                // the profile images.
                if (type == "avatar") {
                    val avatar = avatarData.value

                    // A previous avatar that has an id is passed to deletePhoto before the new
                    // media replaces it.
                    avatar?.id?.let {
                        deletePhoto(it)
                    }

                    avatarData.value = media
                } else {
                    // Without a position, the media is appended, so [a, b, c] becomes [a, b, c,
                    // m]. With position 1, b is passed to deletePhoto and the list becomes [a, m,
                    // c].
                    val photos: List<MediaCreateDomain>? =
                        if (position == null) {
                            profileImagesData.value?.plus(media)
                        } else {
                            val oldPosition = profileImagesData.value?.getOrNull(position)

                            oldPosition?.let {
                                deletePhoto(it.id)
                            }

                            // position must lie inside the current list, because setting a missing
                            // index throws IndexOutOfBoundsException. A null list leaves the
                            // images null.
                            profileImagesData.value?.toMutableList()?.also {
                                it[position] = media
                            }
                        }

                    profileImagesData.value = photos
                }
            } else if (result is Result.Failure) {
                val error = result.error

                // The error is logged to Crashlytics, and the same null signal as showError is
                // emitted on events.
                FirebaseCrashlytics.getInstance().log("Network problem: uploadPhoto $error")

                events.value = null
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /** Shows the shared error dialog. */
    fun showError() {
        events.value = null
    }

    override fun onCleared() {
        super.onCleared()

        // Disposes all eight use case fields after the base class clears.
        uploadMediaUseCase.dispose()
        createUserUseCase.dispose()
        saveStepUseCase.dispose()
        saveCacheUseCase.dispose()
        sendStepUseCase.dispose()
        maxRegistrationStepUseCase.dispose()
        resetSignUpStepsUseCase.dispose()
        deletePhotoUseCase.dispose()
    }
}
