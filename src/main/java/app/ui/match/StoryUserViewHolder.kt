/*
 * Binds one story user into a list row: name text, click target, circular avatar, online dot,
 * story border and badge. A blurred user gets a hidden name, a blurred avatar and a click that
 * opens SubscriptionsActivity. Otherwise the row shows name and age and forwards clicks to the
 * given interaction. The companion inflates the row layout for adapters.
 */
package app.ui.match

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import sk.bradedor.btrfly.core.loadImageAsyncListener
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity
import sk.simpleoffice.btrfly.app.R

class StoryUserViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    fun bind(storyUser: StoryUserModel, isUserBlurred: Boolean, interaction: StoryUserInteraction) {
        val name = containerView.findViewById<TextView>(R.id.name)
        val border = containerView.findViewById<ImageView>(R.id.border)
        val badge = containerView.findViewById<TextView>(R.id.text_user_badge)
        // Both branches replace the click listener, so a recycled row never keeps the previous
        // user's action.
        if(isUserBlurred) {
            name.setText(R.string.user_unkown)
            // Blurred users open the subscription screen instead of the profile
            containerView.setOnClickListener {
                AppUtils.startActivityWithExtras(containerView.context, SubscriptionsActivity::class.java, emptyArray())
            }
        }
        else {
            // Joins name and age with a comma, so age 24 gives "<name>, 24".
            name.text = "${storyUser.name}, ${storyUser.age}"
            containerView.setOnClickListener {
                interaction.onStoryClick(storyUser)
            }
        }

        // When blurred, the blur runs first and the circle crop is applied to its result.
        val avatarOptions = RequestOptions()
            .transform(if(isUserBlurred) MultiTransformation(BlurTransformation(25,3), CircleCrop()) else CircleCrop())
        // Placeholder is the logo resolved from the current theme
        val context = containerView.context
        val value = TypedValue()
        context.theme.resolveAttribute(R.attr.ic_logo, value, true)
        // The crossfade lasts 300 ms, and enabling it lets the placeholder fade out as the image
        // fades in.
        containerView.findViewById<ImageView>(R.id.user_avatar).loadImageAsyncListener(storyUser.avatar, avatarOptions.placeholder(value.resourceId),
            DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()), null
        )
        // onlineStatus is nullable, and null counts as offline. INVISIBLE keeps the dot's space in
        // the layout.
        containerView.findViewById<View>(R.id.online_indicator).visibility = if (storyUser.onlineStatus == true) View.VISIBLE else View.INVISIBLE
        border.visibility = if (storyUser.hasStory) View.VISIBLE else View.INVISIBLE
        if(storyUser.isNear){
            border.setImageResource(R.drawable.photo_border_blue)
        } else {
            border.setImageResource(R.drawable.photo_border_orange)
        }
        // isNew wins over isBoosted. With neither, the badge is GONE, and every branch sets
        // visibility so recycled rows do not keep an old badge.
        if(storyUser.isNew){
            badge.visibility = View.VISIBLE
            badge.text = itemView.context.getString(R.string.new_label)
        } else if(storyUser.isBoosted){
            badge.visibility = View.VISIBLE
            badge.text = itemView.context.getString(R.string.boost)
        } else {
            badge.visibility = View.GONE
        }
    }

    companion object ViewHolderFactory {

        private const val ITEM_LAYOUT_ID = R.layout.item_favorite

        fun create(parent: ViewGroup): StoryUserViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the item view itself.
            val itemView = inflater.inflate(ITEM_LAYOUT_ID, parent, false)
            return StoryUserViewHolder(itemView)
        }
    }
}
