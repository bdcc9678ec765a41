/*
 * Drives sign-in as a chain of use-case calls, with the outcome exposed as LiveData for a screen
 * to observe. next() checks authentication, then getUser() reads the current user and, depending
 * on registration status, emits goToMain, posts goToSignUp, or fires getFBPhoto so the screen
 * calls getFBPhotos(), which posts Facebook data to goToSignUp. The loading flag is set in next()
 * and cleared at each end of that chain. Errors are logged to Crashlytics and reported through
 * genericError. A separate helper writes a Bitmap as a JPEG to shared storage.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.core.arch.BaseViewModel
import sk.bradedor.btrfly.domain.models.FacebookUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.usecase.ControlAuthUseCase
import sk.bradedor.btrfly.domain.usecase.GetFacebookDataUseCase
import sk.bradedor.btrfly.domain.usecase.GetMeUseCase

class AuthViewModel(application: Application) : BaseViewModel(application) {
    val imagesList = mutableListOf<Uri>()

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    /**
     * MutableLiveData keeps the last posted value, so an observer attaching later still receives
     * it; null means sign-up without Facebook data.
     */
    private val _goToSignUp = MutableLiveData<FacebookUserModel?>()
    val goToSignUp: LiveData<FacebookUserModel?> get() = _goToSignUp

    private val _goToMain = SingleLiveEvent<Unit>()
    val goToMain: LiveData<Unit> get() = _goToMain

    private val _signInMessage = MutableLiveData<String>()
    val singInMessage: LiveData<String> get() = _signInMessage

    private val _getFBPhoto = SingleLiveEvent<Unit>()
    val getFBPhoto: LiveData<Unit> get() = _getFBPhoto

    private val controlAuthUseCase = ControlAuthUseCase()
    private val getMeUseCase = GetMeUseCase()
    private val getFacebookData = GetFacebookDataUseCase()

    /**
     * On the Facebook path, this is where the loading flag set in next() is cleared, on both
     * success and failure.
     */
    fun getFBPhotos() {
        getFacebookData.subscribe(UseCase.Params()) {
            it.fold({ error ->
                _loading.postValue(false)
                FirebaseCrashlytics.getInstance().log("Network problem: getFBPhotos $error")
                genericError.call()
            }) {
                _loading.postValue(false)

                val userModel: FacebookUserModel = it
                goToSignUp(userModel)
            }
        }
    }

    /**
     * facebook selects which branch getUser() takes when the user is missing or not registered.
     */
    fun next(facebook: Boolean) {
        _loading.postValue(true)
        controlAuthUseCase.subscribe(UseCase.Params()) {
            it.fold({ error ->
                stopLoading()
                FirebaseCrashlytics.getInstance().log("Network problem: next $error")
                genericError.call()
            }) {
                // The user lookup is started only from this success branch, so it always follows a
                // successful auth check.
                getUser(facebook)
            }
        }
    }

    private fun getUser(facebook: Boolean) {
        getMeUseCase.subscribe(UseCase.Params()) {
            // A failed lookup is handled like NotRegistered: on the Facebook path loading stays on
            // and the screen is asked for Facebook data; otherwise loading stops and sign-up opens
            // with no data.
            it.fold({
                if (facebook) {
                    _getFBPhoto.call()
                } else {
                    stopLoading()
                    goToSignUp(null)
                }
            }) {
                when (it.registrationStatus) {
                    UserModel.RegistrationStatus.NotRegistered -> {
                        if (facebook) {
                            _getFBPhoto.call()
                        } else {
                            stopLoading()
                            goToSignUp(null)
                        }
                    }

                    // Only loading is stopped and no navigation event is emitted, so the screen
                    // stays put; the else branch below behaves the same way.
                    UserModel.RegistrationStatus.NotVerifiedEmail -> {
                        stopLoading()
                    }

                    UserModel.RegistrationStatus.Registered -> {
                        stopLoading()
                        goToMain()
                    }

                    else -> {
                        stopLoading()
                    }
                }
            }
        }
    }

    fun stopLoading() {
        _loading.postValue(false)
    }

    private fun goToMain() {
        _goToMain.call()
    }

    fun goToSignUp(user: FacebookUserModel?) {
        // Both branches forward user unchanged, so goToSignUp(x) always posts x.
        val exhaustive: Any = when (user) {
            null -> {
                goToSignUpWithData(null)
            }

            else -> {
                goToSignUpWithData(user)
            }
        }
        exhaustive
    }

    private fun goToSignUpWithData(user: FacebookUserModel?) {
        _goToSignUp.postValue(user)
    }

    override fun onCleared() {
        controlAuthUseCase.clear()
        getMeUseCase.clear()
        getFacebookData.clear()
        super.onCleared()
    }

    /**
     * Returns a content URI on API 29 (Q) and later, or a file URI on older versions. It returns
     * null when the MediaStore insert yields no row or the Pictures directory can't be created.
     */
    private fun saveImage(image: Bitmap, imageFileName: String): Uri? {
        var savedImageURI: Uri? = null
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val resolver = context.contentResolver
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM")
            val imageUri =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            // The inserted row's URI is returned even if no output stream opens, so a non-null
            // result doesn't prove the JPEG was written.
            savedImageURI = imageUri
            var fos: OutputStream? = null
            if (imageUri != null) {
                fos = resolver.openOutputStream(imageUri)
            }
            fos?.use {
                //Finally writing the bitmap to the output stream that we opened
                image.compress(Bitmap.CompressFormat.JPEG, 100, it)
                it.close()
            }
        } else {
            val imagesDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString()
            )

            // mkdirs is tried only when the directory is missing; if both checks fail, nothing is
            // written and the method returns null.
            val savedImagePath: String? = if (imagesDir.exists() || imagesDir.mkdirs()) {
                val imageFile = File(imagesDir, imageFileName)
                val imagePath = imageFile.absolutePath

                try {
                    val outputStream: OutputStream = FileOutputStream(imageFile)
                    image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    outputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                imagePath
            } else {
                null
            }

            // The media scanner is notified so the picture can appear in the gallery before the
            // file URI is returned.
            savedImagePath?.let { fileFullPath ->
                galleryAddPic(fileFullPath)
                savedImageURI = Uri.fromFile(File(fileFullPath))
            }
        }
        return savedImageURI
    }

    private fun galleryAddPic(imagePath: String) {
        // This broadcast asks the system media scanner to index the single file given as the
        // intent data.
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(imagePath)
        val contentUri: Uri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        context.sendBroadcast(mediaScanIntent)
    }
}
