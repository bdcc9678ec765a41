/*
 * Drives the sign-up and profile-edit screens: it keeps the form state (location, languages,
 * photos, hobbies, original and edited profile) in LiveData and runs use cases to load hobbies,
 * load and update the current user, set the avatar and upload images. Each use-case failure is
 * logged to Crashlytics and raised through genericError, and registration start and finish go to
 * Firebase Analytics. getUser stores the countryIso that createUser and updateUser later send, and
 * updateUser takes name, gender and age visibility from the loaded user. uploadPhotos and
 * uploadPhoto call each other to upload a photo list one item at a time, using photoIndex and
 * photoCount between callbacks. compareUsers needs setOriginUser and setUpdatedUser to have run
 * first, and UserForRegistration carries the full sign-up form through a Parcel.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import arrow.core.Either
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.arch.BaseViewModel
import sk.bradedor.btrfly.data.model.MediaCreateDto
import sk.bradedor.btrfly.domain.models.LanguageModel
import sk.bradedor.btrfly.domain.models.PhotoModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.usecase.GetHobbyUseCase
import sk.bradedor.btrfly.domain.usecase.GetMeUseCase
import sk.bradedor.btrfly.domain.usecase.SetAvatarUseCase
import sk.bradedor.btrfly.domain.usecase.UpdateMeUseCase
import sk.bradedor.btrfly.domain.usecase.UploadImageUseCase
import sk.bradedor.btrfly.ui.UtilsUi
import sk.bradedor.btrfly.ui.dashboard.myprofile.UserItems

class SignUpViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Saved by logRegistrationStart so that logRegistrationFinish can attach the same fb_id
     * parameter.
     */
    private var fbId: String? = null
    /**
     * Set by setCountry or from the loaded user's location, and passed as countryIso in both
     * createUser and updateUser.
     */
    private var countryIso: String? = null
    /**
     * Index in the list given to uploadPhotos of the next photo to upload; it goes back to 0 when
     * an upload chain ends after a success.
     */
    private var photoIndex = 0
    private var photoCount = 0

    private var _lat = MutableLiveData<Double>()
    private var _long = MutableLiveData<Double>()
    private val _languages = MutableLiveData<List<LanguageModel>>()
    private val _photos = MutableLiveData<List<PhotoModel>>()
    private val _hobbies = MutableLiveData<List<String>>()
    private val _originHobbies = MutableLiveData<List<String>>()
    private val _originUser = MutableLiveData<UserItems>()
    private val _updatedUser = MutableLiveData<UserItems>()
    private val _uploadPhoto = MutableLiveData<Pair<Bitmap, String>>()

    /**
     * Internal rather than private, so code in the same module can set these directly; everything
     * else goes through the read-only getters below.
     */
    internal val _user = MutableLiveData<UserModel>()
    internal val _goToMain = SingleLiveEvent<Any>()
    internal val _userUpdated = SingleLiveEvent<Any>()
    private val _showButton = MutableLiveData<Boolean>()

    val lat: LiveData<Double> get() = _lat
    val long: LiveData<Double> get() = _long
    val languages: LiveData<List<LanguageModel>> get() = _languages
    val photos: LiveData<List<PhotoModel>> get() = _photos
    val hobbies: LiveData<List<String>> get() = _hobbies
    val originHobbies: LiveData<List<String>> get() = _originHobbies
    val updatedUser: LiveData<UserItems> get() = _updatedUser
    val uploadPhoto: LiveData<Pair<Bitmap, String>> get() = _uploadPhoto
    val user: LiveData<UserModel> get() = _user
    val goToMain: LiveData<*> get() = _goToMain
    val userUpdated: LiveData<*> get() = _userUpdated
    val showButton: LiveData<Boolean> get() = _showButton

    /**
     * One instance of each use case is shared by every call and cleared in onCleared;
     * UploadImageUseCase is instead created fresh for each upload.
     */
    private val getHobby = GetHobbyUseCase()
    private val updateMeUseCase = UpdateMeUseCase()
    private val getMeUser = GetMeUseCase()
    private val setAvatarUseCase = SetAvatarUseCase()

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * The hobby list is requested once, when the ViewModel is created; on failure hobbies keeps no
     * value and genericError fires.
     */
    init {
        getHobby.subscribe(UseCase.Params()) { result ->
            when (result) {
                is Either.Right -> {
                    _hobbies.postValue(result.b)
                }
                is Either.Left -> {
                    val error = result.a
                    FirebaseCrashlytics.getInstance().log("Network problem: getHobby $error")
                    genericError.call()
                }
            }
        }
    }

    fun setOriginHobbies(list: List<String>) = _originHobbies.postValue(list)

    fun setLatLong(latitude: Double, longitude: Double) {
        _lat.postValue(latitude)
        _long.postValue(longitude)
    }

    fun setOriginUser(user: UserItems) = _originUser.postValue(user)

    /**
     * A null is written through value, which takes effect at once but must run on the main thread;
     * a non-null profile goes through postValue, which can be called from any thread and is
     * applied later.
     */
    fun setUpdatedUser(updatedUser: UserItems?) {
        if (updatedUser == null)
            _updatedUser.value = null
        else
            _updatedUser.postValue(updatedUser)
    }

    fun setPhotos(photos: List<PhotoModel>) = _photos.postValue(photos)

    /**
     * Keeps the current list in step with the selected tags while leaving existing entries, and
     * their levels, alone. Example: current [en, de] with tags ["de", "fr"] removes en, keeps the
     * existing de object and appends a new fr model, giving [de, fr].
     */
    fun updateLanguages(tags: Array<String>) {
        // The current list is cast and changed in place, so it must be a mutable list;
        // setDefaultLanguage and getUser both post mutable lists for this reason.
        val userLanguages = (_languages.value ?: mutableListOf()) as MutableList<LanguageModel>

        userLanguages.removeAll { !tags.contains(it.tag) }

        for (tag in tags) {
            if (userLanguages.find { it.tag == tag } == null)
                userLanguages.add(LanguageModel.fromTag(tag))
        }

        _languages.postValue(userLanguages)
    }

    fun setLanguages(langs: List<LanguageModel>) = _languages.postValue(langs)

    fun setDefaultLanguage(language: LanguageModel) {
        // Wrapped in a mutable list so that a later updateLanguages can change it in place.
        val languages = mutableListOf(language)
        _languages.postValue(languages)
    }

    /**
     * One step of the upload chain: photosValue is the full list, passed back to uploadPhotos so
     * the chain can continue. Each success posts the bitmap with the returned thumbnail URL, so an
     * observer receives one pair per uploaded photo.
     */
    fun uploadPhoto(bitmap: Bitmap, photosValue: List<PhotoModel>?) {
        UploadImageUseCase().subscribe(UploadImageUseCase.Params(bitmap)) { result ->
            when (result) {
                is Either.Right -> {
                    val thumbUrl = result.b

                    photoCount -= 1

                    _uploadPhoto.postValue(Pair(bitmap, thumbUrl))

                    // Continue while photos remain; with an empty or null list, or once photoCount
                    // reaches 0, the chain stops and the index resets for the next batch.
                    if (photosValue != null && photosValue.isNotEmpty() && photoCount > 0)
                        uploadPhotos(photosValue)
                    else
                        photoIndex = 0
                }
                is Either.Left -> {
                    val error = result.a
                    FirebaseCrashlytics.getInstance().log("Network problem: uploadPhoto $error")
                    genericError.call()
                }
            }
        }
    }

    /**
     * Sends the whole registration form in one update call, then sets the avatar if needed.
     * screenLoading is true from the start and goes back to false on every finishing path, success
     * or error.
     */
    fun createUser(
        nickname: String,
        birdDate: String,
        ageHide: Boolean,
        lat: Double,
        lng: Double,
        locationStr: String,
        bio: String,
        hobbies: List<String>,
        languages: List<Pair<String, Int>>,
        media: List<MediaCreateDto>,
        avatar: PhotoModel?,
        gender: String,
        interestFor: Array<String>,
        lookingFor: Int,
        gdprAccepted: Boolean
    ) {
        screenLoading.postValue(true)

        // The birth date string is parsed by UtilsUi and formatted as an ISO date such as
        // "1990-05-17"; if the parse returns null, null is sent.
        val isoLocalBirthDay = UtilsUi.toLocalDateTime(birdDate)?.format(DateTimeFormatter.ISO_DATE)

        // lookingFor is the id of the chosen radio button; any id other than the two listed,
        // including none, is sent as "both".
        val lookingForValue = when(lookingFor) {
            R.id.looking_for_female -> "female"
            R.id.looking_for_male -> "male"
            else -> "both"
        }


        updateMeUseCase.subscribe(
            UpdateMeUseCase.Params(
                nickname, isoLocalBirthDay, ageHide, lat, lng, locationStr,
                bio, hobbies, languages, media, gender, interestFor, lookingForValue, gdprAccepted, countryIso
            )
        ) { result ->
            when (result) {
                is Either.Right -> {
                    val user = result.b

                    // When an avatar with an uploadId is given, registration completes only after
                    // the avatar upload succeeds. An avatar without an uploadId is treated like no
                    // avatar.
                    if (avatar != null && avatar.uploadId != null) {
                        avatar.uploadId?.let { uploadId ->
                            setAvatarUseCase.subscribe(SetAvatarUseCase.Params(uploadId)) { avatarResult ->
                                when (avatarResult) {
                                    is Either.Right -> {
                                        logRegistrationFinish()

                                        _goToMain.call()
                                        screenLoading.postValue(false)
                                    }
                                    is Either.Left -> {
                                        val avatarError = avatarResult.a
                                        FirebaseCrashlytics.getInstance().log("Network problem: createUser $avatarError")
                                        genericError.call()
                                        screenLoading.postValue(false)
                                    }
                                }
                            }
                        }
                    } else {
                        logRegistrationFinish()

                        _goToMain.call()
                        screenLoading.postValue(false)
                    }
                }
                is Either.Left -> {
                    val error = result.a
                    FirebaseCrashlytics.getInstance().log("Network problem: createUser $error")
                    genericError.call()
                    screenLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Loads the signed-in user, keeping its country code for later updates and publishing the
     * model to user.
     */
    fun getUser() {
        getMeUser.subscribe(UseCase.Params()) { result ->
            when (result) {
                is Either.Right -> {
                    val userObject = result.b

                    countryIso = userObject.location?.countryCode

                    _user.postValue(userObject)

                    // An empty language list from the server does not overwrite languages already
                    // set, such as one from setDefaultLanguage; the copy is mutable so
                    // updateLanguages can change it.
                    if (userObject.languages.isNotEmpty())
                        _languages.postValue(userObject.languages.toMutableList())
                }
                is Either.Left -> {
                    val error = result.a
                    FirebaseCrashlytics.getInstance().log("Network problem: getUser $error")
                    genericError.call()
                }
            }
        }
    }

    /**
     * Saves an edited profile. Name, age visibility, gender and lookingFor are not parameters but
     * come from the user loaded by getUser; if no user has loaded yet they are sent as null.
     */
    fun updateUser(
        lat: Double,
        lon: Double,
        locationStr: String,
        birthDay: LocalDate,
        bio: String,
        hobbies: List<String>,
        languages: List<Pair<String, Int>>,
        media: List<MediaCreateDto>,
        avatar: PhotoModel?,
        interestFor: Array<String>
    ) {
        // Turns the loaded enum into the lowercase string the update call takes, or null when user
        // or its gender is missing.
        val gender = when (user.value?.gender) {
            UserModel.Gender.MALE -> "male"
            UserModel.Gender.FEMALE -> "female"
            UserModel.Gender.BOTH -> "both"
            null -> null
        }

        val lookingFor = when (user.value?.lookingFor) {
            UserModel.Gender.MALE -> "male"
            UserModel.Gender.FEMALE -> "female"
            UserModel.Gender.BOTH -> "both"
            null -> null
        }

        updateMeUseCase.subscribe(
            UpdateMeUseCase.Params(
                nick = user.value?.name,
                birthDay = birthDay.format(DateTimeFormatter.ISO_DATE),
                ageHidden = user.value?.ageHidden,
                latitude = lat,
                longitude = lon,
                location = locationStr,
                bio = bio,
                hobbies = hobbies,
                languages = languages,
                media = media,
                gender = gender,
                interestedIn = interestFor,
                lookingFor = lookingFor,
                countryIso = countryIso
            )
        ) { result ->
            when (result) {
                is Either.Right -> {
                    val user = result.b

                    // If an avatar is given, the profile counts as updated only after the avatar
                    // is set; on success the listener is notified and user takes the model
                    // returned by the update, not by the avatar call.
                    if (avatar != null) {
                        avatar.uploadId?.let { uploadId ->
                            setAvatarUseCase.subscribe(SetAvatarUseCase.Params(uploadId)) { avatarResult ->
                                when (avatarResult) {
                                    is Either.Right -> {
                                        _userUpdated.call()
                                        _user.value = user
                                    }
                                    is Either.Left -> {
                                        val avatarError = avatarResult.a
                                        FirebaseCrashlytics.getInstance().log("Network problem: setAvatarUseCase $avatarError")
                                        genericError.call()
                                    }
                                }
                            }
                        }
                    } else {
                        _userUpdated.call()
                        _user.value = user
                    }
                }
                is Either.Left -> {
                    val error = result.a
                    FirebaseCrashlytics.getInstance().log("Network problem: updateMeUseCase $error")
                    genericError.call()
                }
            }
        }
    }

    // Shows the buttons only when the edited profile differs from the original one
    fun compareUsers(forceShowButtons: Boolean = false) {
        // forceShowButtons shows the buttons without comparing; with no force and either profile
        // not yet set, nothing is posted and showButton keeps its last value.
        if (forceShowButtons)
            _showButton.postValue(true)
        else {
            val user = updatedUser.value
            val originUser = _originUser.value

            if (user != null && originUser != null) {
                // Photos match when both lists are the same size and every edited photo is in the
                // original, so order does not matter: [a, b] against [b, a] counts as equal.
                val photosAreEqual = (user.photoList.size == originUser.photoList.size && user.photoList.all { originUser.photoList.contains(it) })

                // Languages are compared by position, tag and level, and only when both lists are
                // the same size. Example: [en B2, de A1] against [en B2, de B1] fails at index 1,
                // so the buttons are shown.
                var languagesAreEqual = true
                if (user.languages.size == originUser.languages.size) {
                    for (i in 0 until user.languages.size) {
                        languagesAreEqual = user.languages[i].tag == originUser.languages[i].tag && user.languages[i].level == originUser.languages[i].level
                        if (!languagesAreEqual)
                            break
                    }
                }


                // Any single field difference shows the buttons. The size check compares the
                // edited profile with the current languages LiveData, not with the original, and
                // !! throws if languages has never been set.
                if (user.bio == originUser.bio
                    && user.location == originUser.location
                    && user.birthDate == originUser.birthDate
                    && user.hobbies == originUser.hobbies
                    && user.interestFor == originUser.interestFor
                    && user.languages.size == languages.value!!.size
                    && languagesAreEqual && photosAreEqual
                )
                    _showButton.postValue(false)
                else
                    _showButton.postValue(true)
            }
        }
    }

    /**
     * Call before createUser so the finish event carries the same fb_id; the parameter is added
     * only when an id is given.
     */
    fun logRegistrationStart(fbId: String?) {
        this.fbId = fbId

        val eventName = FirebaseEvents.EVENT_REGISTRATION_START
        val params = ParametersBuilder().apply {
            fbId?.let { param(FirebaseEvents.PARAM_FB_ID, it) }
        }
        firebaseAnalytics.logEvent(eventName, params.bundle)
    }

    /**
     * Also called by createUser after the user is updated and, if needed, the avatar is set, just
     * before the main-screen event.
     */
    fun logRegistrationFinish() {
        val eventName = FirebaseEvents.EVENT_REGISTRATION_FINISH
        val params = ParametersBuilder().apply {
            fbId?.let { param(FirebaseEvents.PARAM_FB_ID, it) }
        }
        firebaseAnalytics.logEvent(eventName, params.bundle)
    }

    /**
     * The shared use cases are cleared before the base class cleanup runs.
     */
    override fun onCleared() {
        getHobby.clear()
        updateMeUseCase.clear()
        getMeUser.clear()
        setAvatarUseCase.clear()

        super.onCleared()
    }

    /**
     * Starts uploading value from photoIndex. A photo with no bitmap starts no upload, so no
     * callback moves on to the next photo. Example with 3 photos: the count goes 3 → 2 → 1 as
     * photos 0, 1 and 2 are sent, and the third success leaves 0, ending the chain.
     */
    fun uploadPhotos(value: List<PhotoModel>) {
        // photoCount is set to the number of photos left from photoIndex on every call, and
        // uploadPhoto decrements it after each success, so the chain stops after the last photo.
        photoCount = value.size - photoIndex

        value[photoIndex].bitmap?.let {
            uploadPhoto(it, value)
        }

        // The index moves forward after the upload has been started, so the next uploadPhotos call
        // from the success callback uses the following photo.
        photoIndex += 1
    }

    fun setCountry(countryIso: String?) {
        this.countryIso = countryIso
    }

    /**
     * Event and parameter names sent to Firebase Analytics by the two log methods.
     */
    object FirebaseEvents {
        val EVENT_REGISTRATION_START = "registration_start"
        val EVENT_REGISTRATION_FINISH = "registration_finish"

        val PARAM_FB_ID = "fb_id"
    }

    /**
     * Parcelable copy of createUser's arguments, field for field, so the form can be put in a
     * Bundle or Intent and rebuilt.
     */
    data class UserForRegistration(
        val nickname: String,
        val birdDate: String,
        val ageHide: Boolean,
        val lat: Double,
        val lng: Double,
        val locationStr: String,
        val bio: String,
        val hobbies: List<String>,
        val languages: List<Pair<String, Int>>,
        val media: List<MediaCreateDto>,
        val avatar: PhotoModel?,
        val gender: String,
        val interestFor: Array<String>,
        val lookingFor: Int,
        val gdprAccepted: Boolean
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<UserForRegistration> {
            /**
             * Reads fields in exactly the order writeToParcel writes them; any change to one side
             * must be made to the other or later fields read the wrong bytes.
             */
            override fun createFromParcel(parcel: Parcel): UserForRegistration {
                return UserForRegistration(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readInt().let {
                        // Language count, then that many serialized Pair objects cast back to
                        // Pair<String, Int>.
                        val a = Array(it) { parcel.readSerializable() }
                        a.map {  it as Pair<String, Int>}.toMutableList()
                    },
                    parcel.readInt().let {
                        // Media count, then each MediaCreateDto rebuilt by its own CREATOR from
                        // the parcel's current position.
                        val a = Array(it) { MediaCreateDto.CREATOR.createFromParcel(parcel) }
                        a.map {  it as MediaCreateDto }.toMutableList()
                    },
                    if (parcel.readInt() == 0) null else PhotoModel.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.createStringArray()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                )
            }

            /**
             * Standard Parcelable.Creator method: returns an array of the given size filled with
             * null.
             */
            override fun newArray(size: Int): Array<UserForRegistration?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Booleans are written as 1 or 0, lists as a count followed by their items, and the avatar
         * as a 1 or 0 flag followed by the photo only when present; createFromParcel reads the
         * same layout back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                this.writeString(nickname)
                this.writeString(birdDate)
                this.writeInt(if (ageHide) 1 else 0)
                this.writeDouble(lat)
                this.writeDouble(lng)
                this.writeString(locationStr)
                this.writeString(bio)
                this.writeStringList(hobbies)

                this.writeInt(languages.size)
                for (language in languages)
                    // Kotlin's Pair is Serializable, so each language and level pair is written as
                    // one serialized object.
                    this.writeSerializable(language)

                this.writeInt(media.size)
                for (dto in media)
                    dto.writeToParcel(dest, flags)

                if (avatar == null)
                    this.writeInt(0)
                else {
                    this.writeInt(1)
                    avatar.writeToParcel(dest, flags)
                }

                this.writeString(gender)
                this.writeStringArray(interestFor)
                this.writeInt(lookingFor)
                this.writeInt(if (gdprAccepted) 1 else 0)
            }
        }
    }

}
