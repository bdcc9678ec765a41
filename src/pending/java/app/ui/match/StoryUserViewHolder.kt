package app.ui.match

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import b6.ImageTransitions
import app.util.AppUtils
import com.google.android.gms.internal.ads.kl0
import app.image.loadImage
import h6.RequestOptions
import j6.FadeFactory
import kotlinx.android.synthetic.main.item_favorite.view.*
import q5.CombinedTransformation
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity
import sk.simpleoffice.btrfly.app.R
import z5.AvatarTransformation

class StoryUserViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    fun bind(storyUser: StoryUserModel, isUserBlurred: Boolean, interaction: StoryUserInteraction) {
        // Holders are recycled, so both branches must set the name and the click handler, or a row
        // would keep the previous user's values.
        if(isUserBlurred) {
            containerView.name.setText(R.string.user_unkown)
            // Blurred users open the subscription screen instead of the profile
            kl0.c(containerView) {
                AppUtils.startActivityWithExtras(containerView.context, SubscriptionsActivity::class.java)
            }
        }
        else {
            containerView.name.text = "${storyUser.name}, ${storyUser.age}"
            kl0.c(containerView) {
                interaction.onStoryClick(storyUser)
            }
        }

        val avatarOptions = RequestOptions()
            .w(if(isUserBlurred) CombinedTransformation(AdapterBinder(25,3), AvatarTransformation()) else AvatarTransformation(), true)
        // Placeholder is the logo resolved from the current theme
        val context = containerView.context
        val value = TypedValue()
        // Passing true resolves attribute references, so resourceId points at the actual drawable
        // rather than another attribute.
        context.theme.resolveAttribute(R.attr.ic_logo, value, true)
        loadImage(containerView.user_avatar, storyUser.avatar, avatarOptions.n(value.resourceId) as RequestOptions,
            ImageTransitions.fromFactory(FadeFactory(300, true)), null
        )
        // A null online status counts as offline.
        containerView.online_indicator.visibility = if (storyUser.onlineStatus == true) View.VISIBLE else View.INVISIBLE
        // INVISIBLE keeps the border's space in the layout, so avatars stay aligned whether or not
        // a user has a story.
        containerView.border.visibility = if (storyUser.hasStory) View.VISIBLE else View.INVISIBLE
        if(storyUser.isNear){
            containerView.border.setImageResource(R.drawable.photo_border_blue)
        } else {
            containerView.border.setImageResource(R.drawable.photo_border_orange)
        }
        // The new label takes priority; the boost label shows only for users that are not new.
        if(storyUser.isNew){
            containerView.text_user_badge.visibility = View.VISIBLE
            containerView.text_user_badge.text = itemView.context.getString(R.string.new_label)
        } else if(storyUser.isBoosted){
            containerView.text_user_badge.visibility = View.VISIBLE
            containerView.text_user_badge.text = itemView.context.getString(R.string.boost)
        } else {
            // GONE removes the badge from layout when neither label applies.
            containerView.text_user_badge.visibility = View.GONE
        }
    }

    companion object ViewHolderFactory {

        private const val ITEM_LAYOUT_ID = R.layout.item_favorite

        fun create(parent: ViewGroup): StoryUserViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val itemView = inflater.inflate(ITEM_LAYOUT_ID, parent, false)
            return StoryUserViewHolder(itemView)
        }
    }
}
