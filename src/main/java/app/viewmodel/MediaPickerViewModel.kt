package app.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent

class MediaPickerViewModel : ViewModel() {
    val uriEvents = SingleLiveEvent<Uri?>()
    /**
     * The same object as uriEvents under a second name, not a copy.
     */
    val uriEventsView: SingleLiveEvent<Uri?> = uriEvents
    var imageUri: Uri? = null
    /**
     * Null means nothing is selected.
     */
    var selectedIndex: Int? = null

    /** The crop dialog's picture of [imageUri], handed to the uriEvents observers. */
    fun setCroppedImageUri(uri: Uri) {
        uriEvents.value = uri
    }
}
