/*
 * Watches Firestore for the one app-version document whose platform is Android and republishes it
 * through version as a one-shot Event. loadAppVersion attaches a snapshot listener tied to the
 * given activity. Each snapshot is mapped to AppVersionModel.Data, or to Empty when nothing
 * matches or parsing throws.
 */
package sk.bradedor.btrfly.data.repository.version

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.QuerySnapshot
import sk.bradedor.btrfly.core.arch.Event
import sk.bradedor.btrfly.data.model.AppVersionModel

class VersionRepository {

    private val _version = MutableLiveData<Event<AppVersionModel>>()
    val version: LiveData<Event<AppVersionModel>>
        get() = _version

    fun loadAppVersion(activity: Activity) {

        val snapshotListener = EventListener<QuerySnapshot> { values, error ->

            val version = try {
                values?.documents?.firstOrNull()?.data?.let { AppVersionModel.Data.create(it) } ?: AppVersionModel.Empty
            } catch (e: Exception) {
                AppVersionModel.Empty
            }

            // Compares against the content of the last Event without consuming it, so a snapshot
            // carrying an equal model posts nothing new.
            if (version != _version.value?.peekContent()) {
                _version.value = Event(version)
            }
        }

        // Passing the activity makes Firestore remove the listener when that activity stops, so
        // each call listens only for that activity's visible lifetime.
        FirebaseFirestore.getInstance().collection("App_versions_prod")
            .where(
                Filter.equalTo(
                    "platform",
                    "Android",
                )
            )
            .limit(1)
            .addSnapshotListener(
                activity,
                MetadataChanges.EXCLUDE,
                snapshotListener
            )
    }
}
