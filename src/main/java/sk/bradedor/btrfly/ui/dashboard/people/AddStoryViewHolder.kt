/*
 * Binds one user entry in the stories row: loads the avatar, wires click handling, sets the border
 * animation state, shows or hides the add button and places the VIP badge. Taps on the border or
 * the main layout open the user's stories by adapter position when the user has a story, and
 * otherwise start adding one, while the add button always starts adding. The border state is
 * chosen by newStoryAdd first and then by hasStory. The VIP badge's circle radius is set only
 * after the border has been measured.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.loadImageAsyncWithPlaceholder
import sk.bradedor.btrfly.core.ui.storiesprogressview.StoryLoadingAnimation
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Class responsible for showing story <img> and information in homepage
 */
class AddStoryViewHolder constructor(
        val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    /**
     * Every view is looked up again on each call, so rebinding a recycled holder replaces all
     * listeners and visibilities left by the previous user.
     */
    fun bind(user: UserModel, interaction: StoriesInteraction, newStoryAdd: Boolean, showNewAdd: Boolean) {

        // Loads avatar image
        val avatarImageView = itemView.findViewById<ImageView>(R.id.user_avatar)
        avatarImageView.loadImageAsyncWithPlaceholder(user.avatar)

        // Loads onClick listener
        val onItemClickListener: (View) -> Unit = {
            if (user.hasStory) {
                // The position is read when the click happens, not at bind time, so it follows
                // later moves and can be RecyclerView.NO_POSITION if the holder is no longer
                // bound.
                interaction.userClick(bindingAdapterPosition)
            } else {
                interaction.addStory()
            }
        }
        itemView.findViewById<StoryLoadingAnimation>(R.id.border).setOnClickListener(onItemClickListener)
        itemView.findViewById<ConstraintLayout>(R.id.add_story_layout_main).setOnClickListener(onItemClickListener)
        itemView.findViewById<ImageButton>(R.id.addStory).setOnClickListener { interaction.addStory() }

        // Applies border status based on story data of user
        if (newStoryAdd) {
            itemView.findViewById<StoryLoadingAnimation>(R.id.border).status = StoryLoadingAnimation.Status.LOADING
            itemView.findViewById<StoryLoadingAnimation>(R.id.border).visibility = View.VISIBLE
        } else if (user.hasStory) {
            itemView.findViewById<StoryLoadingAnimation>(R.id.border).status = StoryLoadingAnimation.Status.UNCLICKED
            itemView.findViewById<StoryLoadingAnimation>(R.id.border).visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the border's space in the layout, so rows without a story keep the
            // same size.
            itemView.findViewById<StoryLoadingAnimation>(R.id.border).visibility = View.INVISIBLE
        }

        if (showNewAdd) {
            itemView.findViewById<ImageButton>(R.id.addStory).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageButton>(R.id.addStory).visibility = View.INVISIBLE
        }

        // Aligns "Vip" indicator on border
        val border = itemView.findViewById<StoryLoadingAnimation>(R.id.border)
        // Border width is 0 before layout, so the radius is computed just before the first draw,
        // after measuring; the listener then removes itself. A 120 px wide border gives
        // circleRadius 60.
        OneShotPreDrawListener.add(border) {
            val vipIndicator = itemView.findViewById<ImageView>(R.id.vip_indicator)
            val layoutParams = vipIndicator.layoutParams

            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.circleRadius = border.width / 2
                // Assigning layoutParams again makes the view request a new layout so the changed
                // radius takes effect.
                vipIndicator.layoutParams = layoutParams
            }
        }

        // Shows "Vip" indicator
        val vipIndicator = itemView.findViewById<ImageView>(R.id.vip_indicator)
        // GONE here, unlike the INVISIBLE border, frees the badge's space when the user is not
        // VIP.
        vipIndicator.visibility = if (user.isVip) View.VISIBLE else View.GONE
    }
    /**
     * Returns the same add button that bind wires to interaction.addStory.
     */
    fun getAddStoryView(): ImageButton{
        return itemView.findViewById(R.id.addStory)
    }
}
