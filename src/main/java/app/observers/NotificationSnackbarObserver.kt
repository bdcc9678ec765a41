/*
 * LiveData observer whose behaviour is chosen by kind. Kind 0, which BaseActivity uses for
 * pushUserEvents, expects a BaseActivity and a Triple of message, sender and recipient. It shows a
 * top-pinned chat banner whose text, tint and ids depend on whether the message is a chat or a
 * screenshot notice. Kind 1 expects a MainActivity and a PushMessageModel; it dismisses the
 * current banner and hands the message to the activity. Other kinds expect a UserDetailFragment
 * and a UserModel and open UsersMatchedActivity. Target and value are cast without checks.
 */
package app.observers

import com.bumptech.glide.request.RequestOptions
import androidx.core.content.ContextCompat
import androidx.appcompat.view.ContextThemeWrapper
import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.chat.actions.AlphaFadeAnimatorG
import app.chat.actions.OpenChatClickListener
import app.chat.actions.SimpleSnackbar
import app.ui.handlers.UrlCacheKey
import app.util.AppUtils
import com.bumptech.glide.Glide
import sk.bradedor.btrfly.core.findSuitableParent
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.match.UsersMatchedActivity
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment
import sk.simpleoffice.btrfly.app.R

class NotificationSnackbarObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // kind selects which screen's handler runs for the given target
        when (kind) {
            0 -> {
                val activity = target as BaseActivity
                val chatTriple = value as Triple<*, *, *>
                val message = chatTriple.first as PushMessageModel
                val senderUserModel = chatTriple.second as UserModel
                val recipientUserModel = chatTriple.third as UserModel
                val view = activity.findViewById<View>(android.R.id.content)
                val parent = view.findSuitableParent()
                    ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
                val context = ContextThemeWrapper(view.context, R.style.AppTheme_SnackbarMessage)
                // A null sender name appears as an empty string in the message text.
                val senderName = senderUserModel.name ?: ""
                val customView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_snackbar_message_chat, parent, false) as ConstraintLayout
                // These stay null unless the message is Chat or Screenshot, and are passed to the
                // click listener as they are.
                var senderId: String? = null
                var recipientId: String? = null
                var threadId: String? = null
                lateinit var text: Spanned
                // Only the Chat and Screenshot branches assign text, so reading it below requires
                // the message to be one of those two.
                when (message) {
                    is PushMessageModel.Chat -> {
                        // The resource string, with the sender name substituted, is parsed as HTML
                        // so its markup renders as styled text.
                        text = Html.fromHtml(
                            context.getString(R.string.new_message, senderName),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                        senderId = message.senderId
                        recipientId = message.recipientId
                        threadId = message.threadId
                        customView.findViewById<ConstraintLayout>(R.id.backgroundLayout).background =
                            ContextCompat.getDrawable(context, R.drawable.background_message)
                        // Chat banners are tinted primaryOrange and screenshot banners
                        // secondaryError; the view is looked up again to reach the drawable just
                        // set.
                        customView.findViewById<ConstraintLayout>(R.id.backgroundLayout).background
                            .setTint(ContextCompat.getColor(context, R.color.primaryOrange))
                    }
                    is PushMessageModel.Screenshot -> {
                        text = Html.fromHtml(
                            context.getString(R.string.new_screenshot_message, senderName),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                        senderId = message.senderId
                        recipientId = message.recipientId
                        threadId = message.threadId
                        customView.findViewById<ConstraintLayout>(R.id.backgroundLayout).background =
                            ContextCompat.getDrawable(context, R.drawable.background_message)
                        customView.findViewById<ConstraintLayout>(R.id.backgroundLayout).background
                            .setTint(ContextCompat.getColor(context, R.color.secondaryError))
                    }
                    else -> {}
                }
                customView.findViewById<TextView>(R.id.layout_snackbar_message_text).text = text
                // Tapping the banner body runs OpenChatClickListener with the ids gathered above
                // and the recipient model.
                customView.setOnClickListener(
                    OpenChatClickListener(context, senderId, recipientId, recipientUserModel, threadId)
                )
                // Prefers the thumbnail over the full avatar only when the thumbnail is null; a
                // thumbnail of "" does not fall back, and it leads to a null model for Glide, as
                // does a null avatar.
                val avatar = senderUserModel.avatarThumb ?: senderUserModel.avatar
                Glide.with(context)
                    .load(avatar?.takeIf { it.isNotEmpty() }?.let { UrlCacheKey(it) })
                    .apply(RequestOptions().circleCrop())
                    .into(customView.findViewById<ImageView>(R.id.layout_snackbar_message_image))
                // Unlike the business banner, no duration is set here.
                val snackbar = SimpleSnackbar(context, parent, customView, AlphaFadeAnimatorG(customView))
                val snackView = snackbar.view
                val params = snackView.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP
                snackView.layoutParams = params
                customView.findViewById<ImageButton>(R.id.layout_snackbar_close_button)
                    .setOnClickListener {
                        snackbar.dismiss()
                    }
                snackbar.show()
                // Kept on the activity so a later handler can dismiss it.
                activity.snackbar = snackbar
            }
            1 -> {
                val activity = target as MainActivity
                val model = value as PushMessageModel
                // Any banner still showing is dismissed before the activity handles the message.
                activity.snackbar?.dismiss()
                activity.handlePushMessage(model)
            }
            else -> {
                val fragment = target as UserDetailFragment
                val model = value as UserModel
                // A detached fragment has no activity, so nothing is launched.
                fragment.activity?.let {
                    // The user is converted to a StoryUserModel and passed as intent arguments.
                    AppUtils.startActivityWithExtras(
                        it,
                        UsersMatchedActivity::class.java,
                        UsersMatchedActivity.IntentArgs.buildArgs(StoryUserModel.fromUserModel(model))
                    )
                }
            }
        }
    }
}
