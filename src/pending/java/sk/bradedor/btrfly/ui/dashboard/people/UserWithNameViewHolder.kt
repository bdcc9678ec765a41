/*
 * Binds one person into a list row: it loads a circle-cropped avatar with Glide, fills in the name
 * and age, wires up clicks, and sets indicators, border, heart and fonts from the model. A single
 * restricted flag decides three things: whether the avatar is blurred, whether placeholder text
 * replaces the name, and which interaction callback a tap fires. A one-shot pre-draw listener
 * places indicators on a circle around the border once its width is known. The "stage" build
 * flavor also drives a Bluetooth indicator that is reached through a null-safe call.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.annotation.SuppressLint
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_user_with_name.view.*

import sk.bradedor.btrfly.BuildConfig
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.ui.CustomGlideUrl
import sk.bradedor.btrfly.ui.UtilsUi
import sk.bradedor.btrfly.ui.dashboard.messages.fragments.BlurTransformation

/**
 * Rows are recycled, so bind sets the text, listeners, visibility and fonts it uses on every call,
 * and a reused row does not keep the previous user's state.
 */
class UserWithNameViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    @SuppressLint("SetTextI18n")
    fun bind(
        user: StoryUserModel,
        interaction: UserInteraction,
        position: Int,
        withoutPremium: Boolean
    ) {
        val isMatch = user.likeStatus == StoryUserModel.LikeStatus.MATCH

        // A null hour count (unknown meet time) is treated as old. For example, a null
        // meetCreatedAt with withoutPremium true produces a blurred row.
        val deleteUser = UtilsUi.toHours(user.meetCreatedAt) == null || UtilsUi.toHours(user.meetCreatedAt)!! >= 3L

        // Users met three or more hours ago are hidden from viewers without premium
        val blurImage = withoutPremium && deleteUser

        Glide.with(itemView)
            .load(user.avatar?.takeIf { it.isNotEmpty() }?.let { CustomGlideUrl(it) })
            .apply {
                apply(
                        RequestOptions().transform(
                            if (blurImage) {
                                // Blur is applied before CircleCrop, so the circular edge is cut
                                // after blurring.
                                MultiTransformation(
                                    BlurTransformation(25, 3),
                                    CircleCrop()
                                )
                            } else {
                                CircleCrop()
                            }
                        ).placeholder(R.drawable.ic_logo_blue).error(R.drawable.ic_logo_blue))
            }
            .transition(withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(itemView.user_avatar)


        // This is the default tap action, and it is swapped out before being attached when the row
        // is restricted. All three views below share one lambda, so tapping the avatar, the border
        // or the row does the same thing.
        var onClickListener = { view: View -> interaction.onClick(user, position) }
        if (blurImage) {
            itemView.user_name.setText(R.string.user_unkown)
            // The age is cleared explicitly so a recycled row does not show a previous user's age.
            itemView.user_age.text = ""
            onClickListener = { view: View -> interaction.onClickRestricted() }
        } else {
            itemView.user_name.text = user.name
            itemView.user_age.text = ", ${user.age}"
        }
        itemView.user_avatar.setOnClickListener(onClickListener)
        itemView.border.setOnClickListener(onClickListener)
        itemView.setOnClickListener(onClickListener)

        // The border's width is zero before layout. This runs once just before the first draw and
        // sets circleRadius to half that width, so a 120px border gives a radius of 60 and the
        // indicator sits on its edge.
        OneShotPreDrawListener.add(itemView.border) {
            itemView.vip_indicator.apply {
                val params = this.layoutParams

                if (params is ConstraintLayout.LayoutParams) {
                    params.circleRadius = itemView.border.width / 2
                    layoutParams = params
                }
            }

            if (BuildConfig.FLAVOR == "stage") {
                // The null-safe call covers layouts in which bt_indicator is absent.
                itemView.bt_indicator?.apply {
                    val params = this.layoutParams

                    if (params is ConstraintLayout.LayoutParams) {
                        params.circleRadius = itemView.border.width / 2
                        layoutParams = params
                    }
                }
            }
        }

        if (BuildConfig.FLAVOR == "stage") {
            itemView.bt_indicator?.visibility =
                if (user.matchedBy == "bluetooth") View.VISIBLE
            else
                View.GONE
        }

        itemView.vip_indicator.visibility =
            if (user.isVip == true) View.VISIBLE else View.GONE
        // INVISIBLE keeps the indicator's space reserved, unlike vip_indicator, which uses GONE.
        itemView.online_indicator.visibility =
            if (user.onlineStatus) View.VISIBLE else View.INVISIBLE

        if (user.isNear) {
            itemView.border.setImageResource(R.drawable.photo_border_blue)
            itemView.heart.background = ContextCompat.getDrawable(itemView.context, R.drawable.user_heart_blue)
        } else {
            itemView.border.setImageResource(R.drawable.photo_border_lipstick)
            itemView.heart.background = ContextCompat.getDrawable(itemView.context, R.drawable.user_heart_lipstick)
        }
        // The name and age use the black font weight only when the meet happened less than five
        // minutes ago. A null meet time gives the regular weight.
        itemView.user_name.typeface = ResourcesCompat.getFont(
            itemView.context,
            if (UtilsUi.toMinutes(user.meetCreatedAt) != null && UtilsUi.toMinutes(user.meetCreatedAt)!! < 5L) R.font.sofia_pro_black else R.font.sofia_pro_regular
        )
        itemView.user_age.typeface = ResourcesCompat.getFont(
            itemView.context,
            if (UtilsUi.toMinutes(user.meetCreatedAt) != null && UtilsUi.toMinutes(user.meetCreatedAt)!! < 5L) R.font.sofia_pro_black else R.font.sofia_pro_regular
        )
        itemView.time.text = UtilsUi.getElapsedInterval(itemView.context, user.meetCreatedAt)

        itemView.border.visibility =
            if (user.hasStory) View.VISIBLE else View.INVISIBLE
        // The heart is shown only when the like status is MATCH, and it keeps its space when
        // hidden.
        itemView.heart.visibility = if (isMatch) View.VISIBLE else View.INVISIBLE
    }
}
