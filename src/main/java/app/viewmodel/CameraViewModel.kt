package app.viewmodel

import android.app.Application
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import app.livedata.SingleLiveEvent
import java.io.File

class CameraViewModel(application: Application) : AndroidViewModel(application) {

    private val applicationReference = application
    val tempImageUri: SingleLiveEvent<Uri> = SingleLiveEvent()

    /**
     * Always returns a content uri for the same cache file, so each capture overwrites the one
     * before.
     */
    fun createCameraImageUri(): Uri {
        val path = File(applicationReference.cacheDir, "tmpImageCamera.png")
        path.createNewFile()
        // The file is removed only when the JVM exits normally.
        path.deleteOnExit()
        return FileProvider.getUriForFile(
            applicationReference.applicationContext,
            "sk.simpleoffice.btrfly.app.provider",
            path
        )
    }

    /**
     * Hands an image picked from the gallery to the tempImageUri observers, the same event a
     * camera capture feeds.
     */
    fun processGalleryResult(uri: Uri) {
        tempImageUri.value = uri
    }
}
