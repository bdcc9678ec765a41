/*
 * Click listener that opens the venue's Instagram page with a view intent.
 */
package app.venue

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import sk.bradedor.btrfly.domain.models.BusinessModel

/**
 * Opens the venue's Instagram profile.
 */
class InstagramClickListener(
    private val context: Context,
    private val businessModel: BusinessModel
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The handle is read from the model at each click and appended to the profile address.
        val uri = Uri.parse("https://www.instagram.com/${businessModel.instagram}")
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
