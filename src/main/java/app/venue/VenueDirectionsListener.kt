/*
 * Click listener that starts turn-by-turn navigation to the venue's coordinates.
 */
package app.venue

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import sk.bradedor.btrfly.domain.models.BusinessModel

/**
 * Opens navigation to the venue; does nothing while its location is unknown.
 */
class VenueDirectionsListener(
    private val context: Context,
    private val businessModel: BusinessModel
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A null location ends the click silently, and no intent is started.
        val location = businessModel.venueLocation ?: return
        // The google.navigation scheme takes latitude first, then longitude, separated by a comma.
        val uri = Uri.parse("google.navigation:q=${location.latitude},${location.longitude}")
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
