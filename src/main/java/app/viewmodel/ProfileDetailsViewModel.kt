package app.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.location.Geocoder
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.image.sameElements
import app.media.DeleteMediaUseCase
import app.media.UploadBitmapUseCase
import app.observers.PushNotificationViewModel
import app.usecase.GetActiveSubscriptionsUseCase2
import app.usecase.CreateUserUseCase
import app.usecase.GetHobbyUseCase
import app.usecase.GetUserUseCase
import app.usecase.JobListUseCase
import sk.bradedor.btrfly.data.model.MediaCreateDto
import com.google.firebase.analytics.FirebaseAnalytics
import sk.bradedor.btrfly.domain.models.LanguageModel
import sk.bradedor.btrfly.domain.models.PhotoModel
import sk.bradedor.btrfly.domain.models.UserItems
import sk.bradedor.btrfly.domain.models.UserModel
import app.livedata.SingleLiveEvent
import java.util.Locale
import result.Result
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.Interest

/**
 * Holds the saved and edited profile as LiveData and derives dirtyState by comparing the two field
 * by field.
 */
class ProfileDetailsViewModel(application: Application) : PushNotificationViewModel(application) {
    private val geocoder = Geocoder(getApplication(), Locale.getDefault())

    @JvmField
    val languages = MutableLiveData<List<LanguageModel>>()
    val photos = MutableLiveData<List<PhotoModel>>()
    val hobbies = MutableLiveData<List<String>>()
    val interestsFor = MutableLiveData<List<String>>()
    val lookingFor = MutableLiveData<List<String>>()
    val savedUser = MutableLiveData<UserItems>()
    val editedUser = MutableLiveData<UserItems>()
    val selectedPhoto = MutableLiveData<PhotoModel>()
    val photoPosition = MutableLiveData<Pair<PhotoModel, Int>>()
    val currentUser = MutableLiveData<UserModel>()
    val saveJob = SingleLiveEvent<Any>()
    val deleteJob = SingleLiveEvent<Any>()
    val dirtyState = MutableLiveData<Boolean>()

    val latitude = MutableLiveData<Double>()
    val longitude = MutableLiveData<Double>()
    var placeName: String? = null

    private val loadUserUseCase = GetHobbyUseCase()
    private val updateUserUseCase = JobListUseCase()
    private val photoUseCase = CreateUserUseCase()
    private val locationUseCase: GetActiveSubscriptionsUseCase2
    private val analyticsUseCase: UploadBitmapUseCase

    init {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(getApplication())
        locationUseCase = GetActiveSubscriptionsUseCase2()
        analyticsUseCase = UploadBitmapUseCase()

        loadUserUseCase.execute(
            GetHobbyUseCase.Params(),
            HobbiesResultHandler(this)
        )

    }

    /** The profile being edited, read by the profile screen; the same LiveData as editedUser. */
    @JvmField
    val userItems: MutableLiveData<UserItems> = editedUser

    /** Keys of every interest a profile can pick, in the order they are shown. */
    @JvmField
    val interests = MutableLiveData<List<String>>()

    /** Keys of the interests picked on the profile screen. */
    @JvmField
    val selectedInterests = MutableLiveData<List<String>>()

    /** Job suggestions for the text typed in the job field. */
    val jobs = MutableLiveData<List<*>>()

    /** Country of the locality last resolved from the device location. */
    var userCountryCodeIso2: String? = null

    private val getUserUseCase = GetUserUseCase()

    init {
        interests.value = Interest.createInterests(getApplication()).map { it.name }
        getUserUseCase.execute(GetUserUseCase.Params(null)) { onUserResult(it) }
    }

    private fun onUserResult(result: Result<GetUserError, UserModel>) {
        when (result) {
            is Result.Success -> onUserLoaded(result.value)
            is Result.Failure -> events.value = null
        }
    }

    /**
     * The saved and the edited items are separate copies, so edits show up as a difference; the
     * language list gets its own copies too. The user is published last, as its observers read
     * the other values.
     */
    private fun onUserLoaded(user: UserModel) {
        savedUser.value = user.toUserItems()
        editedUser.value = user.toUserItems()
        languages.value = user.languages.map { it.copy() }
        currentUser.value = user
    }

    private fun UserModel.toUserItems() = UserItems(
        name = name,
        birthDate = birthDate?.toString(),
        bio = bio,
        job = job,
        hobbies = hobbies.map { it.name }.toMutableList(),
        languages = languages.map { it.copy() },
        location = location?.locationStr,
        interestFor = interestFor?.toMutableList(),
        photoList = profilePhotos.orEmpty().filterNotNull(),
        socialNetworks = socialNetworks?.copy()
    )

    /** A change on the profile screen; the dirty state is set or compared as updateDirtyState does. */
    fun onProfileChanged(isDirty: Boolean) = updateDirtyState(isDirty)

    /** Looks up jobs matching the typed text, in the device language; results go to [jobs]. */
    fun loadJobs(query: String) {
        updateUserUseCase.execute(JobListUseCase.Params(query, Locale.getDefault().language), JobsResultHandler(this))
    }

    // Dirty unless the edited user matches the saved one in every compared field.
    fun updateDirtyState(isDirty: Boolean){
        if(isDirty){
            dirtyState.value = true
        }else {
            // Without both users and the language list there is nothing to compare, so dirtyState
            // keeps its previous value.
            val edited = editedUser.value ?: return
            val saved = savedUser.value ?: return
            val languages = languages.value ?: return
            // Photo equality ignores order: same size and every edited photo is contained in the
            // saved list.
            val photos = if(edited.photoList.size == saved.photoList.size){
                edited.photoList.all { saved.photoList.contains(it) }
            }else false
            // Languages are compared by position on tag and level; a differing count yields true
            // here, so size changes are caught only through sameElements below.
            val editLangs = if(edited.languages.size == saved.languages.size){
               var newLanguages = true
                for(i in 0 until edited.languages.size) {
                    // Stops at the first mismatching index, so the result is false once any pair
                    // differs.
                    newLanguages = edited.languages[i].tag == saved.languages[i].tag &&
                            edited.languages[i].level == saved.languages[i].level
                    if(!newLanguages) break
                }
                newLanguages
            }else true
            // Null job and social network handles are treated as empty strings, so null and ""
            // count as unchanged.
            val equals = edited.bio == saved.bio &&
                    edited.location == saved.location &&
                    edited.birthDate == saved.birthDate &&
                    edited.hobbies == saved.hobbies &&
                    edited.interestFor.sameElements(saved.interestFor) &&
                    (edited.job?:"") == (saved.job?:"") &&
                    edited.languages.sameElements(languages) &&
                    (edited.socialNetworks?.facebook?:"") == (saved.socialNetworks?.facebook?:"")&&
                    (edited.socialNetworks?.tiktok?:"") == (saved.socialNetworks?.tiktok?:"")&&
                    (edited.socialNetworks?.instagram?:"") == (saved.socialNetworks?.instagram?:"")&&
                    (edited.socialNetworks?.snapchat?:"") == (saved.socialNetworks?.snapchat?:"")&&
                    (edited.socialNetworks?.twitter?:"") == (saved.socialNetworks?.twitter?:"")&&
                    (edited.socialNetworks?.onlyfans?:"") == (saved.socialNetworks?.onlyfans?:"")&&
                    editLangs &&
                    photos
            if(equals){
                dirtyState.value = false
            }  else dirtyState.value = true
        }
    }



    /**
     * A new use case is created per call and cleared inside its own callback, so each request
     * releases itself once it completes.
     */
    fun submitRequest(mediaId: String) {
        val submitRequestUseCase = DeleteMediaUseCase()
        submitRequestUseCase.execute(DeleteMediaUseCase.DeleteParams(mediaId)
        ){
            submitRequestUseCase.dispose()
        }
    }

    /** Failed photo uploads; the same event as [events], so the screen shows the error dialog. */
    val failureEvents: SingleLiveEvent<Any?> = events

    /** Photos uploaded on this screen and not saved yet, as MediaCreateDto of the profile's images. */
    private val uploadedMedia = mutableListOf<MediaCreateDto>()

    /** Uploads a picked photo (POST media/upload); the answer goes to [photoPosition] at [index]. */
    fun uploadPhoto(bitmap: Bitmap, uri: Uri, index: Int) {
        analyticsUseCase.execute(UploadBitmapUseCase.BitmapParams(bitmap), UploadPhotoCallback(this, bitmap, uri, index))
    }

    /** A photo uploaded on this screen joins the profile on the next save. */
    fun addUploadedPhoto(photo: PhotoModel) {
        photo.uploadId?.let { uploadedMedia.add(MediaCreateDto(it, "profile_image")) }
        updateDirtyState(true)
    }

    /** Sends the edited profile with PUT user (the whole profile); the answer goes to UpdateMeCallback. */
    fun saveUser() {
        val user = currentUser.value ?: return
        val edited = editedUser.value ?: return
        val location = user.location ?: return
        photoUseCase.execute(
            CreateUserUseCase.Params(
                edited.name, edited.birthDate, user.ageHidden,
                latitude.value ?: location.coordinates[1], longitude.value ?: location.coordinates[0],
                edited.location ?: location.locationStr.orEmpty(), edited.bio, edited.hobbies,
                (languages.value ?: edited.languages).map { it.tag to it.level },
                user.media.orEmpty().map { MediaCreateDto(it.id, it.collection_name) } +
                    uploadedMedia.filter { added -> user.media.orEmpty().none { it.id == added.id } },
                user.extendedGender?.stringName, edited.interestFor?.toTypedArray(), user.lookingFor?.stringName,
                user.gdprAccepted, location.countryCode, edited.socialNetworks, edited.job, user.gender?.stringName
            ),
            UpdateMeCallback(this, "")
        )
    }

    /**
     * Both coordinates are set with value, so this must run on the main thread.
     */
    fun setLocation(latitude: Double, longitude: Double) {
        this.latitude.value = latitude
        this.longitude.value = longitude
    }

    override fun onCleared() {
        loadUserUseCase.dispose()
        getUserUseCase.dispose()
        photoUseCase.dispose()
        // This line only reads the class and never clears locationUseCase.
        locationUseCase.javaClass
        analyticsUseCase.dispose()
        super.onCleared()
    }
}
