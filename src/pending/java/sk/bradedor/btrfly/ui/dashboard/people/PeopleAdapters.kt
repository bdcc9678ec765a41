package sk.bradedor.btrfly.ui.dashboard.people

import android.view.View
import android.view.ViewGroup
import androidx.activity.f
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import c3.p0_2
import d2.a0_2
import extensions.inflate
import image.loadCircleImage
import kotlinx.android.synthetic.main.add_storie_item.view.addStory
import kotlinx.android.synthetic.main.add_storie_item.view.add_story_layout_main
import kotlinx.android.synthetic.main.storie_item.view.*
import sk.bradedor.btrfly.core.ui.storiesprogressview.StoryLoadingAnimation
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.simpleoffice.btrfly.app.R

/**
 * Builds one concat list: at most one add-story header item from AddStoryAdapter, followed by the
 * story users from StoryUsersAdapter.
 */
class PeopleAdapters(
    addStoryUser: UserModel?,
    interaction: PeopleInteraction?,
    showCreatorItem: Boolean,
    showAddStoryCreator: Boolean
) {

    var interaction: PeopleInteraction? = interaction

    /**
     * Child adapters hold this forwarder, never the caller's listener, so reassigning interaction
     * later takes effect without rebuilding them; a null interaction drops clicks.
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

    val addStoryAdapter: AddStoryAdapter =
        AddStoryAdapter(
            addStoryUser,
            eventForwarder,
            showCreatorItem,
            showAddStoryCreator
        )
    val storiesAdapter: StoryUsersAdapter = StoryUsersAdapter(eventForwarder)
    /**
     * Order matters: the add-story item comes first, so positions in the concat adapter are
     * shifted by its item count.
     */
    val concatAdapter = ConcatAdapter(addStoryAdapter, storiesAdapter)

    /**
     * Shows one row per story user; items are compared by id, contents by equality.
     */
    class StoryUsersAdapter(
        private val interaction: PeopleInteraction
    ) : p0_2<StoryUserModel, StoryViewHolder>(diffCallback) {

        companion object {
            /**
             * Shared by every instance because the superclass constructor needs it before the
             * companion could be per-instance.
             */
            val diffCallback = StoryDiffCallback()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): StoryViewHolder {
            return StoryViewHolder(
                parent.inflate(R.layout.storie_item)
            )
        }

        override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
            // A null item at this position leaves the recycled view showing whatever it was last
            // bound to.
            getItem(position)?.run {
                holder.itemView.apply {
                    user_avatar.loadCircleImage(
                        this@run.avatar
                    )
                    user_name.text = this@run.name
                    user_age.text = ", ${this@run.age}"

                    // Near users get the blue theme colour, others orange; the same colour is used
                    // for both ends of the border gradient.
                    val color = if (this@run.isNear) context.f(R.attr.primaryBlueLight) else context.f(R.attr.primaryOrange)
                    border.setStartColor(color)
                    border.setEndColor(color)

                    // Indicator offsets depend on the border's measured width, so they are
                    // computed through a0_2.a on the border rather than here.
                    a0_2.a(
                        border,
                        IndicatorPositionTask(
                            border,
                            this
                        )
                    )

                    online_indicator.visibility =
                        if (this@run.onlineStatus == true) View.VISIBLE else View.INVISIBLE

                    vip_indicator.visibility =
                        if (this@run.isVip == true) View.VISIBLE else View.INVISIBLE

                    if(this@run.isNear) {
                        heart_indicator.setImageResource(R.drawable.user_heart_blue_border)
                    }
                    else {
                        heart_indicator.setImageResource(R.drawable.user_heart_orange)
                    }
                    // The heart only shows for a MATCH, but its drawable is still chosen by isNear
                    // first.
                    heart_indicator.visibility = if(this@run.likeStatus == StoryUserModel.LikeStatus.MATCH) View.VISIBLE else View.INVISIBLE

                    // "New" wins over "boost" when both flags are set; with neither, the badge is
                    // removed from layout.
                    if(this@run.isNew) {
                        this.text_badge.visibility = View.VISIBLE
                        this.text_badge.text = context.getString(R.string.new_label)
                    } else if(this@run.isBoosted) {
                        text_badge.visibility = View.VISIBLE
                        text_badge.text = context.getString(R.string.boost)
                    } else {
                        text_badge.visibility = View.GONE
                    }

                    // Passes the adapter position captured at bind time, which can go stale if
                    // items move without a rebind.
                    border.setOnClickListener(
                        StoryClickListener(interaction, position)
                    )


                }
            }
        }

        class StoryDiffCallback : DiffUtil.ItemCallback<StoryUserModel>() {
            override fun areItemsTheSame(
                oldItem: StoryUserModel,
                newItem: StoryUserModel
            ): Boolean {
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

    /**
     * Renders the single add-story header for the given user, shown only when showCreatorItem is
     * true and user is non-null.
     */
    class AddStoryAdapter(
        addStoryUser: UserModel?,
        private val interaction: PeopleInteraction,
        private val showCreatorItem: Boolean,
        private val showAddStoryCreator: Boolean
    ) : RecyclerView.Adapter<AddStoryViewHolder>() {

        /**
         * While true, the border shows LOADING regardless of hasStory; changing it needs a rebind
         * to show.
         */
        var requestCreatorStoryLoading: Boolean = false

        override fun getItemCount(): Int {
            // Zero items when user is null, so onBindViewHolder is never reached without a user.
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
                parent.inflate(R.layout.add_storie_item)
            )
        }

        /**
         * Changing user does not notify the adapter; the caller must trigger a refresh.
         */
        var user: UserModel? = addStoryUser

        override fun onBindViewHolder(holder: AddStoryViewHolder, position: Int) {
            user?.run {
                holder.itemView.apply {
                    user_avatar.loadCircleImage(this@run.avatarThumb)

                    // One handler covers both the avatar border and the whole item layout, so both
                    // taps do the same thing.
                    val clickHandler = UserClickHandler(this@run, interaction)


                    border.setOnClickListener(clickHandler)

                    add_story_layout_main.setOnClickListener(clickHandler)

                    addStory.setOnClickListener(
                        AddStoryClickListener(interaction)
                    )

                    if (requestCreatorStoryLoading) {
                        this.border.setStatus(StoryLoadingAnimation.Status.LOADING)
                        this.border.visibility = View.VISIBLE
                    } else {
                        if (this@run.hasStory == true) {
                            this.border.setStatus(StoryLoadingAnimation.Status.UNCLICKED)
                            this.border.visibility = View.VISIBLE
                        } else {
                            // INVISIBLE rather than GONE keeps the avatar's space so the layout
                            // does not shift.
                            this.border.visibility = View.INVISIBLE
                        }
                    }

                    if (showAddStoryCreator) {
                        addStory.visibility = View.VISIBLE
                    } else {
                        addStory.visibility = View.INVISIBLE
                    }

                    // Centres the VIP indicator once the border has a width.
                    a0_2.a(
                        border,
                        VipIndicatorCenterRunnable(border, this)
                    )

                    vip_indicator.visibility =
                        if (this@run.isVip == true) View.VISIBLE else View.GONE
                }
            }

        }

    }

}
