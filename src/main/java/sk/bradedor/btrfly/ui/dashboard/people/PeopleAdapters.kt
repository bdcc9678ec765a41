/*
 * Builds the adapters for the people row: an optional single header item for the current user,
 * followed by a paged list of users with stories, joined into one ConcatAdapter. Both adapters
 * share one forwarder that relays clicks to whatever listener is in the mutable interaction field
 * at click time. The listener can therefore be swapped or cleared after construction without
 * rebuilding the adapters. The header binds avatar, story border state and an add-story button.
 * The list binds avatar, name, age, colour, status indicators and a badge, and places indicators
 * around the border once it is measured.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import sk.bradedor.btrfly.core.ui.storiesprogressview.StoryLoadingAnimation
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.simpleoffice.btrfly.app.R

class PeopleAdapters(
    addStoryUser: UserModel?,
    interaction: PeopleInteraction?,
    showCreatorItem: Boolean,
    showAddStoryCreator: Boolean
) {

    /**
     * May be null; while null, clicks from both adapters are dropped.
     */
    var interaction: PeopleInteraction? = interaction

    /**
     * Reads the interaction field on each call instead of capturing it, so later assignments reach
     * adapters that were built once.
     */
    private val eventForwarder: PeopleInteraction = object : PeopleInteraction {
        override fun onAddStoryClicked() {
            this@PeopleAdapters.interaction?.onAddStoryClicked()
        }

        override fun onUserClicked(userUUID: String) {
            this@PeopleAdapters.interaction?.onUserClicked(userUUID)
        }

        override fun onStoryClicked(position: Int) {
            this@PeopleAdapters.interaction?.onStoryClicked(position)
        }

    }

    /**
     * Shows its single item only when showCreatorItem is true and a user is present.
     */
    val addStoryAdapter: AddStoryAdapter =
        AddStoryAdapter(
            addStoryUser,
            eventForwarder,
            showCreatorItem,
            showAddStoryCreator
        )
    val storiesAdapter: StoryUsersAdapter = StoryUsersAdapter(eventForwarder)
    /**
     * The header comes before the stories. ConcatAdapter gives each adapter its own local
     * positions, so story positions still start at 0 when the header is shown.
     */
    val concatAdapter = ConcatAdapter(addStoryAdapter, storiesAdapter)

    class StoryUsersAdapter(
        private val interaction: PeopleInteraction
    ) : PagedListAdapter<StoryUserModel, StoryViewHolder>(diffCallback) {

        companion object {
            /**
             * One stateless callback instance shared by every adapter of this class.
             */
            val diffCallback = StoryDiffCallback()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): StoryViewHolder {
            // The item is inflated with attachToRoot false because RecyclerView attaches the view
            // itself.
            return StoryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.storie_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
            // A paged list can return null for placeholder positions; such binds are skipped and
            // the recycled view keeps its previous contents.
            getItem(position)?.run {
                holder.itemView.apply {
                    val user_avatar = findViewById<ImageView>(R.id.user_avatar)
                    val user_name = findViewById<TextView>(R.id.user_name)
                    val user_age = findViewById<TextView>(R.id.user_age)
                    val border = findViewById<StoryLoadingAnimation>(R.id.border)
                    val online_indicator = findViewById<ImageView>(R.id.online_indicator)
                    val vip_indicator = findViewById<ImageView>(R.id.vip_indicator)
                    val heart_indicator = findViewById<ImageView>(R.id.heart_indicator)
                    val text_badge = findViewById<TextView>(R.id.text_badge)

                    Glide.with(user_avatar).load(this@run.avatar).circleCrop().into(user_avatar)
                    user_name.text = this@run.name
                    // Age is shown as a suffix after the name; age 27 gives ", 27".
                    user_age.text = ", ${this@run.age}"

                    // Near users get light blue and others orange. Start and end get the same
                    // colour, so the border is one solid colour.
                    val color = if (this@run.isNear) ContextCompat.getColor(context, R.color.primaryBlueLight) else ContextCompat.getColor(context, R.color.primaryOrange)
                    border.startColor = color
                    border.endColor = color

                    // Indicator offsets depend on the border's measured width, so they are
                    // computed in a pre-draw listener on the border rather than here.
                    OneShotPreDrawListener.add(
                        border,
                        IndicatorPositionTask(
                            border,
                            this
                        )
                    )

                    // onlineStatus is nullable and only true shows the dot. INVISIBLE keeps its
                    // space, so the layout does not shift.
                    online_indicator.visibility =
                        if (this@run.onlineStatus == true) View.VISIBLE else View.INVISIBLE

                    vip_indicator.visibility =
                        if (this@run.isVip == true) View.VISIBLE else View.INVISIBLE

                    // The heart image follows the same near or far choice as the border colour.
                    if(this@run.isNear) {
                        heart_indicator.setImageResource(R.drawable.user_heart_blue_border)
                    }
                    else {
                        heart_indicator.setImageResource(R.drawable.user_heart_orange)
                    }
                    // Shown only for a MATCH like status.
                    heart_indicator.visibility = if(this@run.likeStatus == StoryUserModel.LikeStatus.MATCH) View.VISIBLE else View.INVISIBLE

                    // isNew takes precedence, so a user who is both new and boosted shows the new
                    // label. Every branch sets visibility, which resets recycled views.
                    if(this@run.isNew) {
                        text_badge.visibility = View.VISIBLE
                        text_badge.text = context.getString(R.string.new_label)
                    } else if(this@run.isBoosted) {
                        text_badge.visibility = View.VISIBLE
                        text_badge.text = context.getString(R.string.boost)
                    } else {
                        text_badge.visibility = View.GONE
                    }

                    border.setOnClickListener {
                        // Reports the position given at bind time, local to this adapter.
                        interaction.onStoryClicked(position)
                    }


                }
            }
        }

        class StoryDiffCallback : DiffUtil.ItemCallback<StoryUserModel>() {
            override fun areItemsTheSame(
                oldItem: StoryUserModel,
                newItem: StoryUserModel
            ): Boolean {
                // Items are matched by id; their contents are compared with StoryUserModel's
                // equals, so any difference it detects triggers a rebind.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: StoryUserModel,
                newItem: StoryUserModel
            ): Boolean {
                return oldItem == newItem
            }

        }

    }

    class AddStoryAdapter(
        addStoryUser: UserModel?,
        private val interaction: PeopleInteraction,
        private val showCreatorItem: Boolean,
        private val showAddStoryCreator: Boolean
    ) : RecyclerView.Adapter<AddStoryViewHolder>() {

        /**
         * When true, the border shows LOADING whatever hasStory says. Setting the field does not
         * rebind, so the adapter must be notified afterwards.
         */
        var requestCreatorStoryLoading: Boolean = false

        /**
         * Always 0 or 1 items.
         */
        override fun getItemCount(): Int {
            return if(showCreatorItem && user != null)
                1
            else
                0
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AddStoryViewHolder {
            return AddStoryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.add_storie_item, parent, false)
            )
        }

        /**
         * Replacing the user does not notify the adapter; a notify call is needed for the item to
         * appear, change or vanish.
         */
        var user: UserModel? = addStoryUser

        override fun onBindViewHolder(holder: AddStoryViewHolder, position: Int) {
            user?.run {
                holder.itemView.apply {
                    val user_avatar = findViewById<ImageView>(R.id.user_avatar)
                    val border = findViewById<StoryLoadingAnimation>(R.id.border)
                    val add_story_layout_main = findViewById<ConstraintLayout>(R.id.add_story_layout_main)
                    val addStory = findViewById<ImageButton>(R.id.addStory)
                    val vip_indicator = findViewById<ImageView>(R.id.vip_indicator)

                    Glide.with(user_avatar).load(this@run.avatarThumb).circleCrop().into(user_avatar)

                    // One handler is shared by the border and the main layout, so tapping either
                    // behaves the same.
                    val clickHandler = UserClickHandler(this@run, interaction)


                    border.setOnClickListener(clickHandler)

                    add_story_layout_main.setOnClickListener(clickHandler)

                    addStory.setOnClickListener {
                        interaction.onAddStoryClicked()
                    }

                    // Precedence is loading first, then hasStory, then hidden; with loading true
                    // and hasStory false, the border still shows LOADING.
                    if (requestCreatorStoryLoading) {
                        border.status = StoryLoadingAnimation.Status.LOADING
                        border.visibility = View.VISIBLE
                    } else {
                        // A null hasStory counts as no story and hides the border.
                        if (this@run.hasStory == true) {
                            border.status = StoryLoadingAnimation.Status.UNCLICKED
                            border.visibility = View.VISIBLE
                        } else {
                            border.visibility = View.INVISIBLE
                        }
                    }

                    // INVISIBLE rather than GONE keeps the button's space in the layout.
                    if (showAddStoryCreator) {
                        addStory.visibility = View.VISIBLE
                    } else {
                        addStory.visibility = View.INVISIBLE
                    }

                    // Runs once just before the border's next draw, after it has been measured.
                    OneShotPreDrawListener.add(
                        border,
                        VipIndicatorCenterRunnable(border, this)
                    )

                    // Here a non-VIP hides the indicator with GONE, while the list items use
                    // INVISIBLE.
                    vip_indicator.visibility =
                        if (this@run.isVip == true) View.VISIBLE else View.GONE
                }
            }

        }

    }

}
