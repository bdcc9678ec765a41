/*
 * Copies four counters from a database snapshot into the dashboard view model's observable count
 * fields, posting only the counts that changed. Read cancellations are ignored.
 */
package app.dashboard

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class SnapshotStatsListener(
    val viewModel: DashboardViewModel
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        // A missing key yields the Int default 0, which fails the Long cast and falls back to 0L.
        // A snapshot that is not a map and any value that is not a Long also become 0L.
        val likes  = (snapshot.value as? HashMap<String, Any?>)?.getOrDefault("appStartLike", 0) as? Long ?: 0L
        val views  = (snapshot.value as? HashMap<String, Any?>)?.getOrDefault("appStartSeen", 0) as? Long ?: 0L
        val visits = (snapshot.value as? HashMap<String, Any?>)?.getOrDefault("seen", 0) as? Long ?: 0L
        val extra  = (snapshot.value as? HashMap<String, Any?>)?.getOrDefault("like", 0) as? Long ?: 0L

        // Comparing first avoids posting a count that has not changed.
        if (viewModel.likesCount.value != likes) viewModel.likesCount.postValue(likes)
        if (viewModel.viewsCount.value != views) viewModel.viewsCount.postValue(views)
        if (viewModel.visitsCount.value != visits) viewModel.visitsCount.postValue(visits)
        if (viewModel.extraCount.value != extra) viewModel.extraCount.postValue(extra)
    }

    override fun onCancelled(error: DatabaseError) { /* silently ignore */ }
}
