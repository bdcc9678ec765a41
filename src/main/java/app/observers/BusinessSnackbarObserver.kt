/*
 * LiveData observer whose behaviour is chosen by kind. Kind 0, which BaseActivity uses for
 * pushBusinessEvents, expects a BaseActivity target and a Pair of PushMessageModel and
 * BusinessModel. It shows a custom banner pinned to the top of the screen that stays until
 * dismissed. Any other kind expects a UserDetailFragment and a String, and forwards it as a
 * fragment result. Target and value are cast without checks, so a mismatched pairing throws
 * ClassCastException.
 */
package app.observers

import com.bumptech.glide.request.RequestOptions
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import androidx.appcompat.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.chat.actions.BusinessClickListener
import app.chat.actions.AlphaFadeAnimatorF
import app.chat.actions.ThemedSnackbar
import com.google.android.material.snackbar.Snackbar
import sk.bradedor.btrfly.core.findSuitableParent
import sk.bradedor.btrfly.core.loadImageAsyncWithPlaceholder
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment
import sk.simpleoffice.btrfly.app.R

class BusinessSnackbarObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // kind selects which screen's handler runs for the given target
        when (kind) {
            0 -> {
                val activity = target as BaseActivity
                val pair = value as Pair<*, *>
                val message = pair.first as PushMessageModel
                val businessModel = pair.second as BusinessModel
                val view = activity.findViewById<View>(android.R.id.content)
                // A null parent aborts with an exception instead of skipping the banner.
                val parent = view.findSuitableParent()
                    ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
                // The themed context makes the inflated layout pick up the snackbar message style.
                val context = ContextThemeWrapper(view.context, R.style.AppTheme_SnackbarMessage)
                val customView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_snackbar_business_action, parent, false) as ConstraintLayout
                customView.findViewById<ConstraintLayout>(R.id.backgroundLayout).background =
                    ContextCompat.getDrawable(context, R.drawable.background_message)
                // Created before the content is bound so the click listener and the close button
                // can dismiss this exact snackbar.
                val snackbar = ThemedSnackbar(context, parent, customView, AlphaFadeAnimatorF(customView))
                // Only BusinessAction messages fill the image, texts and click action; other
                // message types show the bare layout, where only the close button works.
                if (message is PushMessageModel.BusinessAction) {
                    // Falls back from the message image to the business title image, then to an
                    // empty string; e.g. image "" and titleImage null give "".
                    val titleImage = if (message.image.isNullOrEmpty()) {
                        businessModel.titleImage ?: ""
                    } else {
                        message.image
                    }
                    customView.findViewById<ImageView>(R.id.venue_image).loadImageAsyncWithPlaceholder(
                        titleImage,
                        RequestOptions()
                    )
                    customView.findViewById<TextView>(R.id.layout_snackbar_message_title).text = message.title
                    customView.findViewById<TextView>(R.id.layout_snackbar_message_body).text = message.body
                    customView.setOnClickListener(BusinessClickListener(message, context, businessModel, snackbar))
                }
                val snackView = snackbar.view
                // The cast requires the snackbar view to carry FrameLayout params; gravity TOP
                // then moves the banner to the top of the screen.
                val params = snackView.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP
                snackView.layoutParams = params
                customView.findViewById<ImageButton>(R.id.layout_snackbar_close_button)
                    .setOnClickListener {
                        snackbar.dismiss()
                    }
                // Stays visible until the close button or other code dismisses it.
                snackbar.duration = Snackbar.LENGTH_INDEFINITE
                snackbar.show()
                // Kept on the activity so a later handler can dismiss it.
                activity.snackbar = snackbar
            }
            else -> {
                val fragment = target as UserDetailFragment
                val like = value as String
                val bundle = bundleOf("like" to like)
                // Delivered to any listener registered on the parent FragmentManager for key
                // user_detail, with the string under key like.
                fragment.parentFragmentManager.setFragmentResult("user_detail", bundle)
            }
        }
    }
}
