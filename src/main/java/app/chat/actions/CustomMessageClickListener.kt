/*
 * Parses the message's link into a Uri and starts a view intent with the stored context, so
 * whichever app handles that link opens it.
 */
package app.chat.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import sk.bradedor.btrfly.domain.models.PushMessageModel

/**
 * Set by PushMessageSnackbarFactory on a Custom push that carries a link: a tap opens the link with
 * ACTION_VIEW. Kind 0 is the only kind used.
 */
class CustomMessageClickListener(
    private val kind: Int,
    private val message: PushMessageModel.Custom,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(view: View?) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(message.link)))
    }
}
