/*
 * Renders paged StoryUserModel rows in one of two item layouts, and the layout is fixed for the
 * whole adapter by the constructor's viewType. onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then fills it: it loads the avatar with Glide, decides whether to blur and
 * anonymise the row from userRestriction and the meet age, and wires every tap to an action built
 * from interaction. It also sets the indicators, border colours, badge, fonts and heart.
 * userRestriction is mutable state that is read only at bind time, so a new value affects rows as
 * they are next bound. List updates are diffed by id first and then by equality.
 */
package ui.people.base

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagedListAdapter
import android.view.LayoutInflater
import app.image.parseIsoDate
import app.ui.handlers.UrlCacheKey
import app.ui.handlers.formatTimeAgo
import app.ui.handlers.getThemeResourceId
import app.ui.handlers.hoursSince
import app.ui.handlers.minutesSince
import app.ui.match.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.ui.dashboard.people.AddStoryClickAction
import sk.bradedor.btrfly.ui.dashboard.people.AddStoryTapAction
import sk.bradedor.btrfly.ui.dashboard.people.HeartPositionTask
import sk.bradedor.btrfly.ui.dashboard.people.PlaceholderViewHolder
import sk.bradedor.btrfly.ui.dashboard.people.StoryActions
import sk.bradedor.btrfly.ui.dashboard.people.StoryClickAction
import sk.bradedor.btrfly.ui.dashboard.people.StoryTapAction
import sk.bradedor.btrfly.ui.dashboard.people.StoryViewHolder
import sk.simpleoffice.btrfly.app.R

/**
 * viewType is returned for every position, so all rows of one adapter instance share one layout.
 * interaction is handed to the click and tap actions, which the rows invoke.
 */
open class StoryUserAdapter(
    private val interaction: StoryActions,
    private val viewType: Int
) : PagedListAdapter<StoryUserModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Read on every bind to decide blurring, and replaceable from outside at any time. Rows
     * already on screen keep their old look until they are bound again.
     */
    var userRestriction: UserRestriction = UserRestriction()


    /**
     * Because every position reports the same type, RecyclerView recycles holders only within that
     * one layout.
     */
    final override fun getItemViewType(position: Int): Int {
        return viewType;
    }

    /**
     * getItem returns null for a paged slot that is not loaded yet. In that case nothing is bound,
     * and a recycled view keeps whatever it last showed.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { story ->
                if (holder is PlaceholderViewHolder) {
                    // The row is blurred only when the user is marked blurred and the meet is not
                    // under 3 hours old. With hours = 2 the let yields true, so the row is not
                    // blurred. With hours = 5 it yields false, so the row is blurred. If
                    // hoursSince yields null the comparison null != true holds, so the row is
                    // blurred.
                    val shouldBeBlurred =
                        userRestriction.userStatus.isUserBlurred && hoursSince(
                            story.meetCreatedAt
                        )?.let {
                            it < 3
                        } != true
                    with(holder.itemView) {
                        // Measuring with both specs 0 means MeasureSpec UNSPECIFIED. The resulting
                        // sizes are only read by the print on the next line.
                        measure(0, 0)
                        System.out.println("Totoka: " + this.measuredWidth + ", " + this.measuredHeight);
                        // A blank avatar becomes a null model, so Glide shows the themed error
                        // drawable instead of a network image. DiskCacheStrategy.ALL keeps both
                        // the source and the transformed bitmap, so the blurred and unblurred
                        // variants are cached separately.
                        Glide.with(this)
                            .load(story.avatar?.takeIf { it.isNotBlank() }?.let { UrlCacheKey(it) })
                            .apply(
                                RequestOptions()
                                    .transform(
                                        if (shouldBeBlurred) {
                                            // MultiTransformation applies its parts in order, so
                                            // the blur runs first and CenterCrop then crops the
                                            // blurred result to the view.
                                            MultiTransformation(
                                                BlurTransformation(
                                                    25,
                                                    3
                                                ), CenterCrop()
                                            )
                                        } else {
                                            CenterCrop()
                                        }
                                    )
                                    .placeholder(context.getThemeResourceId())
                                    .error(context.getThemeResourceId())
                            )
                            .transition(
                                DrawableTransitionOptions.withCrossFade(
                                    DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
                                )
                            )
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(findViewById<ImageView>(R.id.user_item_user_avatar))
                        // Assigned exactly once in either branch. The same lambda is attached to
                        // the avatar, the border and the whole item, so a tap anywhere on the row
                        // does the same thing.
                        val clickAction: () -> Unit
                        if (shouldBeBlurred) {
                            // A blurred row hides the identity and routes taps to the add-story
                            // action instead of opening this user's story.
                            findViewById<TextView>(R.id.user_item_user_name).setText(R.string.user_unkown)
                            // Cleared explicitly so a recycled view does not keep the age of the
                            // user it showed before.
                            findViewById<TextView>(R.id.user_item_user_age).text = ""
                            clickAction = { AddStoryClickAction(interaction)(this) }
                        } else {
                            findViewById<TextView>(R.id.user_item_user_name).setText(story.name)
                            // The age is appended after the name with a leading comma, so a story
                            // aged 25 shows ", 25" next to the name.
                            findViewById<TextView>(R.id.user_item_user_age).text = ", ${story.age}"
                            clickAction = { StoryClickAction(interaction, story)(this) }
                        }
                        findViewById<ImageView>(R.id.user_item_user_avatar).setOnClickListener { clickAction() }
                        findViewById<ImageView>(R.id.user_item_border).setOnClickListener { clickAction() }
                        setOnClickListener { clickAction() }


                        // half the width of one of three columns (screen width minus 64dp)
                        val screenWidth = context.resources.displayMetrics.widthPixels
                        // 64dp is converted to pixels, and the + 0.5f rounds it to the nearest
                        // pixel. For example, with density 2.625 and a width of 1080px: 64 × 2.625
                        // = 168, so the margin is 168. screenDiff is then 912, 912 / 3 = 304, and
                        // half of that gives a radius of 152px. Integer division truncates at both
                        // steps.
                        val margin = (16 * 4 * context.resources.displayMetrics.density + 0.5f).toInt()
                        val screenDiff = screenWidth - margin
                        val oneThirdOfScreenDiff = (screenDiff / 3) / 2


                        //Set vip, online and heart indicators position to keep proportions on various screen sizes
                        val vipLayoutParams = findViewById<ImageView>(R.id.user_item_vip_indicator).layoutParams
                        // circleRadius only exists on ConstraintLayout params, so the type check
                        // skips the change if the parent is some other layout. Assigning the
                        // params back makes the view request a new layout with the new radius.
                        if (vipLayoutParams is ConstraintLayout.LayoutParams) {
                            vipLayoutParams.circleRadius = oneThirdOfScreenDiff
                            findViewById<ImageView>(R.id.user_item_vip_indicator).layoutParams = vipLayoutParams
                        }

                        // The heart uses the same radius as the VIP indicator, so both sit on the
                        // same circle around their anchor.
                        val heartLayoutParams = findViewById<ImageView>(R.id.user_item_heart).layoutParams
                        if (heartLayoutParams is ConstraintLayout.LayoutParams) {
                            heartLayoutParams.circleRadius = oneThirdOfScreenDiff
                            findViewById<ImageView>(R.id.user_item_heart).layoutParams = heartLayoutParams
                        }

                        // The online indicator shares that radius too, so all three indicators
                        // scale together with the screen width.
                        val onlineLayoutParams = findViewById<ImageView>(R.id.user_item_online_indicator).layoutParams
                        if (onlineLayoutParams is ConstraintLayout.LayoutParams) {
                            onlineLayoutParams.circleRadius = oneThirdOfScreenDiff
                            findViewById<ImageView>(R.id.user_item_online_indicator).layoutParams = onlineLayoutParams
                        }


                        // isVip is nullable, and null hides the indicator just like false.
                        // INVISIBLE rather than GONE keeps the view's space, so the circular
                        // positions stay stable.
                        findViewById<ImageView>(R.id.user_item_vip_indicator).visibility = if (story.isVip == true) View.VISIBLE else View.INVISIBLE
                        findViewById<ImageView>(R.id.user_item_online_indicator).visibility =
                            if (story.onlineStatus == true) View.VISIBLE else View.INVISIBLE

                        // The border and the heart background are set in both branches on every
                        // bind, so a recycled view never keeps the colours of its previous user.
                        if (story.isNear) {
                            findViewById<ImageView>(R.id.user_item_border).setImageResource(R.drawable.photo_border_blue)
                            findViewById<ImageView>(R.id.user_item_heart).setBackground(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.user_heart_blue_border
                                )
                            )
                        } else {
                            findViewById<ImageView>(R.id.user_item_border).setImageResource(R.drawable.photo_border_orange)
                            findViewById<ImageView>(R.id.user_item_heart).setBackground(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.user_heart_orange
                                )
                            )
                        }

                        // Without a story the border is hidden but still keeps its space in the
                        // layout.
                        findViewById<ImageView>(R.id.user_item_border).visibility =
                            if (story.hasStory) View.VISIBLE else View.INVISIBLE

                        // The name switches to the black weight while the meet is under 5 minutes
                        // old. A null from minutesSince falls back to the regular font.
                        findViewById<TextView>(R.id.user_item_user_name).typeface =
                            ResourcesCompat.getFont(
                                context,
                                if (minutesSince(story.meetCreatedAt)?.let { it < 5 } == true) R.font.roboto_black else R.font.roboto
                            )

                        // The age uses the same 5-minute test as the name, so both texts always
                        // share one weight.
                        findViewById<TextView>(R.id.user_item_user_age).typeface =
                            ResourcesCompat.getFont(
                                context,
                                if (minutesSince(story.meetCreatedAt)?.let { it < 5 } == true) R.font.roboto_black else R.font.roboto
                            )

                        // isNew takes precedence over isBoosted, so a row that is both new and
                        // boosted shows only the new label.
                        if (story.isNew) {
                            findViewById<TextView>(R.id.text_badge).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.text_badge).setText(R.string.new_label)
                        } else if (story.isBoosted) {
                            findViewById<TextView>(R.id.text_badge).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.text_badge).setText(R.string.boost)
                        } else {
                            // GONE, unlike the indicators' INVISIBLE, releases the badge's space
                            // when neither flag is set.
                            findViewById<TextView>(R.id.text_badge).visibility = View.GONE
                        }

                        // The heart appears only when likeStatus is MATCH. Every other status,
                        // including null, hides it.
                        findViewById<ImageView>(R.id.user_item_heart).visibility =
                            if (story.likeStatus == StoryUserModel.LikeStatus.MATCH) View.VISIBLE else View.INVISIBLE
                    }


                } else if (holder is StoryViewHolder) {
                    // This is the same blur rule as in the placeholder layout: blur unless
                    // hoursSince gives a value under 3.
                    val shouldBeBlurred =
                        userRestriction.userStatus.isUserBlurred && hoursSince(
                            story.meetCreatedAt
                        )?.let {
                            it < 3
                        } != true
                    with(holder.itemView) {
                        // Here the avatar is filtered with isNotEmpty, so a whitespace-only string
                        // is still passed to UrlCacheKey. The placeholder layout uses isNotBlank
                        // instead.
                        Glide.with(this)
                            .load(story.avatar?.takeIf { it.isNotEmpty() }?.let { UrlCacheKey(it) })
                            .apply(
                                RequestOptions()
                                    .transform(
                                        if (shouldBeBlurred) {
                                            // The blur runs before CenterCrop, the same order as
                                            // in the placeholder layout.
                                            MultiTransformation(
                                                BlurTransformation(
                                                    25,
                                                    3
                                                ), CenterCrop()
                                            )
                                        } else {
                                            CenterCrop()
                                        }
                                    )
                                    .placeholder(context.getThemeResourceId())
                                    .error(context.getThemeResourceId())
                            )
                            .transition(
                                DrawableTransitionOptions.withCrossFade(
                                    DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
                                )
                            )
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(
                                findViewById<ImageView>(R.id.user_avatar)
                            )
                        val clickAction: () -> Unit
                        // In the story layout, the blurred branch hides the name and age, and a tap
                        // leads to the add-story action.
                        if (shouldBeBlurred) {
                            findViewById<TextView>(R.id.user_name).setText(R.string.user_unkown)
                            findViewById<TextView>(R.id.user_age).text = ""
                            // This is the tap variant of the add-story action used by the story
                            // layout, in place of AddStoryClickAction.
                            clickAction = { AddStoryTapAction(interaction)(this) }
                        } else {
                            findViewById<TextView>(R.id.user_name).setText(story.name)
                            findViewById<TextView>(R.id.user_age).text = ", ${story.age}"
                            // The story is captured in the lambda, so the tap refers to the user
                            // bound at this moment.
                            clickAction = { StoryTapAction(interaction, story)(this) }
                        }
                        findViewById<ImageView>(R.id.user_avatar).setOnClickListener { clickAction() }
                        findViewById<ImageView>(R.id.border).setOnClickListener { clickAction() }
                        setOnClickListener { clickAction() }


                        // The listener fires once, just before the border's next draw, when its
                        // size and position are known, and then removes itself. A new one is added
                        // on every bind.
                        val border = findViewById<ImageView>(R.id.border)
                        val positionHeart = HeartPositionTask(border, this)
                        OneShotPreDrawListener.add(border, positionHeart)


                        // isVip is nullable here as well, and null hides the indicator.
                        findViewById<ImageView>(R.id.vip_indicator).visibility = if (story.isVip == true) View.VISIBLE else View.INVISIBLE
                        findViewById<ImageView>(R.id.online_indicator).visibility =
                            if (story.onlineStatus == true) View.VISIBLE else View.INVISIBLE

                        // A null meetCreatedAt passes null into formatTimeAgo rather than skipping
                        // the call.
                        findViewById<TextView>(R.id.time).text =
                            formatTimeAgo(context, story.meetCreatedAt?.parseIsoDate())

                        // Both branches set the border and the heart background, so recycled rows
                        // do not keep the previous user's colours.
                        if (story.isNear) {
                            findViewById<ImageView>(R.id.border).setImageResource(R.drawable.photo_border_blue)
                            findViewById<ImageView>(R.id.heart).setBackground(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.user_heart_blue_border
                                )
                            )
                        } else {
                            findViewById<ImageView>(R.id.border).setImageResource(R.drawable.photo_border_orange)
                            findViewById<ImageView>(R.id.heart).setBackground(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.user_heart_orange
                                )
                            )
                        }

                        // Black weight applies only while the meet is under 5 minutes old. Null
                        // from minutesSince keeps the regular font.
                        findViewById<TextView>(R.id.user_name).typeface =
                            ResourcesCompat.getFont(
                                context,
                                if (minutesSince(story.meetCreatedAt)?.let { it < 5 } == true) R.font.roboto_black else R.font.roboto
                            )

                        // The age uses the same 5-minute test as the name.
                        findViewById<TextView>(R.id.user_age).typeface =
                            ResourcesCompat.getFont(
                                context,
                                if (minutesSince(story.meetCreatedAt)?.let { it < 5 } == true) R.font.roboto_black else R.font.roboto
                            )

                        // New takes precedence over boosted, and with neither flag set the badge
                        // is removed from the layout.
                        if (story.isNew) {
                            findViewById<TextView>(R.id.text_badge).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.text_badge).setText(R.string.new_label)
                        } else if (story.isBoosted) {
                            findViewById<TextView>(R.id.text_badge).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.text_badge).setText(R.string.boost)
                        } else {
                            findViewById<TextView>(R.id.text_badge).visibility = View.GONE
                        }

                        // The border stays invisible, but still laid out, when the user has no
                        // story.
                        findViewById<ImageView>(R.id.border).visibility =
                            if (story.hasStory) View.VISIBLE else View.INVISIBLE

                        // The heart shows only for a MATCH like status.
                        findViewById<ImageView>(R.id.heart).visibility =
                            if (story.likeStatus == StoryUserModel.LikeStatus.MATCH) View.VISIBLE else View.INVISIBLE
                    }
                }

        }
    }

    /**
     * Rows with the same id are treated as one item that moved or changed, and equals then decides
     * whether that row needs rebinding.
     */
    class StoryUserDiffCallback : DiffUtil.ItemCallback<StoryUserModel>() {
        override fun areItemsTheSame(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean {
            // When equals reports the items as equal, the row is not rebound, so any value that
            // equals ignores will not refresh on screen.
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * One shared instance serves every adapter, since the callback holds no state.
         */
        private val DIFF_CALLBACK = StoryUserDiffCallback()
    }

    /**
     * The viewType argument comes from getItemViewType, so it always equals the constructor's
     * value. 1 selects user_item with PlaceholderViewHolder, and any other value selects
     * item_user2 with StoryViewHolder. Inflating with attachToRoot false leaves attaching the view
     * to RecyclerView.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) PlaceholderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.user_item, parent, false)) else StoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_user2, parent, false)
        )
    }

}
