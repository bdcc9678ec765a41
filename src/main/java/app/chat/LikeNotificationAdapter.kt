/*
 * Shows a single row with one user's avatar, "name, age" line, distance, a like message and an
 * optional badge, plus yes and no buttons. The adapter always reports one item whether or not user
 * is set, so callers set user and then refresh it. Each bind reads user, displayName and badgeType
 * afresh. onCreateViewHolder builds only LikeOptionsViewHolder, and onBindViewHolder relies on
 * that when it casts.
 */
package app.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.MixedActionClickListener
import app.clicks.SecondaryActionClickListener
import app.ui.handlers.formatDistance
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import java.util.Locale
import sk.bradedor.btrfly.core.loadImageAsyncListener
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.simpleoffice.btrfly.app.R

class LikeNotificationAdapter(private val listener: LikeOptionsListener,
    private val displayName: String?,
    private val badgeType: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read on every bind; while it is null, the avatar loader gets a null source and the badge is
     * hidden.
     */
    var user: StoryUserModel? = null

    /**
     * Exactly one row, so binding never looks at position.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast that holds because onCreateViewHolder never creates any other holder
        // type.
        val optionsHolder = holder as LikeOptionsViewHolder
        val user = user
        // A null display name or badge type becomes an empty string, so a missing badge type falls
        // through to the nearby message.
        val name = displayName ?: ""
        val badgeType = badgeType ?: ""
        with(optionsHolder.containerView) {
            // Circle-cropped avatar with the logo as both placeholder and error image,
            // cross-fading in over 300 ms.
            findViewById<ImageView>(R.id.user_avatar).loadImageAsyncListener(
                user?.avatar,
                RequestOptions().centerCrop().circleCrop().placeholder(R.drawable.ic_logo_blue).error(R.drawable.ic_logo_blue),
                DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()),
                null
            )
            findViewById<TextView>(R.id.user_name).text = "${user?.name}, ${user?.age}"
            findViewById<TextView>(R.id.distance).text = context.formatDistance(user?.distance)
            // Uppercasing with Locale.ROOT makes the match case-insensitive: "boost" or "Boost"
            // picks the boost text, while "" or any other value picks the nearby text.
            if ("BOOST" == badgeType.uppercase(Locale.ROOT)) {
                findViewById<TextView>(R.id.message).text = optionsHolder.itemView.context.getString(
                    R.string.someone_likes_you_boost,
                    name
                )
            } else {
                findViewById<TextView>(R.id.message).text = optionsHolder.itemView.context.getString(
                    R.string.someone_likes_you_nearby,
                    name)
            }
            // isNew wins over isBoosted, so a user who is both shows the new label.
            if (user?.isNew == true) {
                findViewById<TextView>(R.id.text_badge).apply {
                    visibility = View.VISIBLE
                    text = optionsHolder.itemView.context.getString(R.string.new_label)
                }
            } else if (user?.isBoosted == true) {
                findViewById<TextView>(R.id.text_badge).apply {
                    visibility = View.VISIBLE
                    text = optionsHolder.itemView.context.getString(R.string.boost)
                }
            } else {
                // Setting GONE explicitly undoes a badge made visible by an earlier bind of the
                // same views.
                findViewById<TextView>(R.id.text_badge).visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LikeOptionsViewHolder(
            LayoutInflater.from(parent.context)
            .inflate(
                R.layout.layout_chat_user_options,
                parent,
                false
            ),
            listener
        )
    }

    class LikeOptionsViewHolder(val containerView: View,
    val listener: LikeOptionsListener
    ) : RecyclerView.ViewHolder(containerView) {

        init {
            // The click listeners are attached once per holder at creation rather than on every
            // bind.
            containerView.findViewById<View>(R.id.likeYes).setOnClickListener(MixedActionClickListener(this, 2))
            containerView.findViewById<View>(R.id.likeNo).setOnClickListener(SecondaryActionClickListener(this, 1))
        }

        companion object {
            /**
             * Equals 0, which is RecyclerView's default view type because the adapter does not
             * override getItemViewType.
             */
            const val viewType = 0
        }
    }

    /**
     * Callbacks for the like and pass choices, handed to each holder.
     */
    interface LikeOptionsListener {
        fun onLike()
        fun onPass()
    }
}
