/*
 * Binds one liked user into a row inflated from item_favorite, showing the name, click action,
 * circular avatar, online dot and story border. For a blurred user the row shows a placeholder
 * name and a blurred avatar, and a click opens SubscriptionsActivity instead of calling the
 * interaction. Holders are built through create and then filled by bind from LikesAdapter.
 */
package sk.bradedor.btrfly.ui.dashboard.messages.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_favorite.view.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.loadImageAsyncListener
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity

class LikeViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Both branches set the name and the click listener, so a recycled holder never keeps the
     * previous row's user or action.
     */
    fun bind(user: StoryUserModel, isUserBlurred: Boolean = false, interaction: UserDetailInteraction) {

        if (isUserBlurred) {
            containerView.name.setText(R.string.user_unkown)
            containerView.onClick {
                containerView.context.startActivity<SubscriptionsActivity>()
            }
        } else {
            containerView.name.text = user.name
            containerView.onClick {
                interaction.onClick(user)
            }
        }

        containerView.user_avatar.loadImageAsyncListener(
            user.avatar,
            requestOptions = RequestOptions()
                .apply {
                    if (isUserBlurred) {
                        // MultiTransformation runs its steps in order, so the blur is applied
                        // first and CircleCrop then cuts the blurred image into a circle.
                        transform(MultiTransformation(BlurTransformation(25, 3), CircleCrop()))
                    } else {
                        transform(CircleCrop())
                    }
                    // Shown while the avatar is loading.
                    placeholder(R.drawable.ic_logo_blue)

                },
            transitionOptions = withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())
        )

        // INVISIBLE rather than GONE keeps the row layout the same size whether or not the user is
        // online.
        containerView.online_indicator.visibility =
            if (user.onlineStatus) View.VISIBLE else View.INVISIBLE
        containerView.border.visibility = if (!user.hasStory) View.INVISIBLE else View.VISIBLE

        // Blue when isNear() is true, otherwise lipstick; the image is set on every bind, whether
        // or not the border is visible.
        if (user.isNear()) {
            containerView.border.setImageResource(R.drawable.photo_border_blue)
        } else {
            containerView.border.setImageResource(R.drawable.photo_border_lipstick)
        }

    }

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the view itself.
         */
        fun create(parent: ViewGroup): LikeViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_favorite, parent, false)
            return LikeViewHolder(view)
        }
    }
}
