/*
 * Click listener that opens a map app at the venue with a labelled pin.
 */
package app.venue

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import sk.bradedor.btrfly.domain.models.BusinessModel

/**
 * Shows the venue on a map, labelled with its name; does nothing while its location is unknown.
 */
class VenueMapListener(
    private val context: Context,
    private val businessModel: BusinessModel
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val location = businessModel.venueLocation ?: return
        val point = "${location.latitude},${location.longitude}"
        // The point is repeated in q so the pin carries the name as its label; Uri.encode escapes
        // the name, so "Café Bar" becomes "Caf%C3%A9%20Bar".
        val uri = Uri.parse("geo:$point?q=$point(${Uri.encode(businessModel.name)})")
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
