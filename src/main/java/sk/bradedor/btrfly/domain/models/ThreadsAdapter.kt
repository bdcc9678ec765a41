/*
 * Shows a list of chat threads in a RecyclerView and adds a swipe-left gesture for deleting a
 * thread. ListAdapter diffs submitted ChatModel lists with POST_COMPARATOR, which matches rows by
 * thread id, and the adapter reports stable ids derived from that same id. On each bind,
 * onBindViewHolder has the ViewHolder fill the row from the thread and its optional user, then
 * passes the position to ThreadsListener.onLoadMore. SwipeToDeleteCallback is a separate
 * ItemTouchHelper callback: it draws a colored strip and a label behind a row dragged left, limits
 * how far the row moves, and hands the swiped position to ThreadInteraction.
 */
package sk.bradedor.btrfly.domain.models

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.formatRelativeTime
import com.google.android.material.color.MaterialColors
import sk.bradedor.btrfly.core.loadImageAsyncWithPlaceholder
import sk.bradedor.btrfly.domain.models.MessageModel.ContentType
import sk.simpleoffice.btrfly.app.R

/**
 * threadsListener is a var, so a replacement takes effect on the next bind, because each bind
 * passes the current listener to the holder.
 */
class ThreadsAdapter(var threadsListener: ThreadsListener) :
    ListAdapter<ThreadsAdapter.ChatModel, ThreadsAdapter.ViewHolder>(POST_COMPARATOR) {
    var longClick: ((MessageModel) -> Unit)? = null

    init {
        // RecyclerView throws if stable ids are switched after observers are registered, so this
        // is set in init, before the adapter can be attached.
        setHasStableIds(true)
    }

    fun getItemChatModel(position: Int): ChatModel {
        return getItem(position)
    }

    override fun getItemId(position: Int): Long {
        // The id is the 32-bit hashCode of thread.id widened to Long, so item ids are only as
        // distinct as those hashes.
        return getItem(position).thread.id.hashCode().toLong()
    }

    /**
     * Picks the preview text from last_message_type. A null type gives the no_messages string.
     * MESSAGE_MATCHED formats with meName, or with an empty string when it is null. MESSAGE
     * returns last_message as is, which may be null. UNKNOWN falls back to unknown_message. Every
     * branch returns and nothing follows the when, so a new ContentType constant needs its own
     * branch here.
     */
    fun getLastMessage(chat: ChatModel, thread: ThreadModel, context: Context): String? {
        when (thread.last_message_type) {
            null -> return context.getString(R.string.no_messages)
            ContentType.MESSAGE_MATCHED ->
                return context.getString(R.string.firstMessageFormat, chat.meName ?: "")
            ContentType.MESSAGE -> return thread.last_message
            ContentType.IMAGE -> return context.getString(R.string.image)
            ContentType.UNKNOWN -> return thread.last_message
                ?: context.getString(R.string.unknown_message)
            ContentType.SCREENSHOT -> return "Screenshot"
        }
    }

    /**
     * onLoadMore runs on every bind, including rebinds of the same position, so the listener sees
     * each position as it comes into view.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item, threadsListener)
        threadsListener.onLoadMore(position)
    }

    /**
     * The view type p1 is ignored, because every row uses the same item_message layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ViewHolder {
        // create a new view
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false)
        return ViewHolder(v)
    }

    /**
     * Holders are recycled, so bindData sets the state of every view it touches in both user
     * branches; otherwise an earlier thread's badge, border or avatar could remain.
     */
    inner class ViewHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView) {
        fun bindData(chat: ChatModel, listener: ThreadsListener) {
            val thread = chat.thread
            val storyUser = chat.userModel
            // Both flags are nullable Booleans compared with ==, so a null matched or
            // isBlockedByOther hides the heart.
            containerView.findViewById<ImageView>(R.id.heart).visibility =
                    if (thread.matched == true && thread.isBlockedByOther == false) View.VISIBLE else View.INVISIBLE
            containerView.findViewById<TextView>(R.id.date).text =
                    containerView.context.formatRelativeTime(thread.last_message_timestamp)
            if (storyUser != null) {
                containerView.findViewById<TextView>(R.id.name).text =
                        "${storyUser.name}, ${storyUser.age}"
                containerView.findViewById<ImageView>(R.id.border).visibility =
                        if (storyUser.hasStory && thread.isBlockedByOther == false)
                            View.VISIBLE
                        else
                            View.INVISIBLE

                // A thread blocked by the other side, or one whose isBlockedByOther is null, shows
                // the generic avatar instead of loading the user's photo.
                if (thread.isBlockedByOther == false) {
                    containerView.findViewById<ImageView>(R.id.user_avatar).loadImageAsyncWithPlaceholder(storyUser.avatar)
                } else {
                    containerView.findViewById<ImageView>(R.id.user_avatar).setImageDrawable(
                            ContextCompat.getDrawable(
                                    containerView.context,
                                    R.drawable.ic_avatar_male
                            )
                    )
                }

                // isNear switches the border and heart drawables together between the blue and
                // orange set; only their images change here, while their visibility is set above.
                if (storyUser.isNear) {
                    containerView.findViewById<ImageView>(R.id.border)
                            .setImageDrawable(
                                    ContextCompat.getDrawable(
                                            containerView.context,
                                            R.drawable.photo_border_blue
                                    )
                            )
                    containerView.findViewById<ImageView>(R.id.heart)
                            .setImageDrawable(
                                    ContextCompat.getDrawable(
                                            containerView.context,
                                            R.drawable.user_heart_blue_border
                                    )
                            )
                } else {
                    containerView.findViewById<ImageView>(R.id.border)
                            .setImageDrawable(
                                    ContextCompat.getDrawable(
                                            containerView.context,
                                            R.drawable.photo_border_orange
                                    )
                            )

                    containerView.findViewById<ImageView>(R.id.heart)
                            .setImageDrawable(
                                    ContextCompat.getDrawable(
                                            containerView.context,
                                            R.drawable.user_heart_orange
                                    )
                            )
                }

                when {
                    // The conditions are checked in order, so a user who is both new and boosted
                    // gets the new label.
                    storyUser.isNew -> {
                        containerView.findViewById<TextView>(R.id.text_user_badge).visibility = View.VISIBLE
                        containerView.findViewById<TextView>(R.id.text_user_badge).setText(R.string.new_label)
                    }
                    storyUser.isBoosted -> {
                        containerView.findViewById<TextView>(R.id.text_user_badge).visibility = View.VISIBLE
                        containerView.findViewById<TextView>(R.id.text_user_badge).setText(R.string.boost)
                    }
                    else -> {
                        containerView.findViewById<TextView>(R.id.text_user_badge).visibility = View.GONE
                    }
                }

                containerView.findViewById<ImageView>(R.id.online).visibility =
                        if (storyUser.onlineStatus == true && thread.isBlockedByOther == false) View.VISIBLE else View.GONE
            } else {
                // Without a user model, the row hides the badge, border, heart and online dot. The
                // name shows deleted_user only when deletedUser is true; otherwise it is blank.
                containerView.findViewById<TextView>(R.id.text_user_badge).visibility = View.GONE
                containerView.findViewById<TextView>(R.id.name).text = if(chat.deletedUser) containerView.context.getString(R.string.deleted_user) else ""
                containerView.findViewById<ImageView>(R.id.user_avatar).setImageDrawable(
                        ContextCompat.getDrawable(
                                containerView.context,
                                R.drawable.ic_avatar_male
                        )
                )
                containerView.findViewById<ImageView>(R.id.border).visibility = View.INVISIBLE
                containerView.findViewById<ImageView>(R.id.heart).visibility = View.INVISIBLE
                containerView.findViewById<ImageView>(R.id.online).visibility = View.GONE
            }

            // When matched is false, the initiator sees no_messages if there is no last message,
            // or else the preview; the other side sees not_matched_yet. A matched value of true or
            // null goes straight to getLastMessage.
            containerView.findViewById<TextView>(R.id.message).text =
                    if (thread.matched == false) {
                        if (thread.initiatorId == chat.meUUID) {
                            if (thread.last_message == null) {
                                containerView.context.getString(R.string.no_messages)
                            } else {
                                getLastMessage(chat, thread, containerView.context)
                            }
                        } else {
                            containerView.context.getString(R.string.not_matched_yet)
                        }
                    } else {
                        getLastMessage(chat, thread, containerView.context)
                    }

            // Read threads use regular Roboto and unread threads use Roboto Black, on the message,
            // name and date alike.
            if (thread.isReadByMe) {
                containerView.findViewById<TextView>(R.id.message).typeface = ResourcesCompat.getFont(containerView.context, R.font.roboto)
                containerView.findViewById<TextView>(R.id.name).typeface = ResourcesCompat.getFont(containerView.context, R.font.roboto)
                containerView.findViewById<TextView>(R.id.date).typeface = ResourcesCompat.getFont(containerView.context, R.font.roboto)
            } else {
                containerView.findViewById<TextView>(R.id.message).typeface = ResourcesCompat.getFont(containerView.context, R.font.roboto_black)
                containerView.findViewById<TextView>(R.id.name).typeface = ResourcesCompat.getFont(containerView.context, R.font.roboto_black)
                containerView.findViewById<TextView>(R.id.date).typeface = ResourcesCompat.getFont(containerView.context, R.font.roboto_black)
            }

            // The listener is set again on each bind, so the click reports the thread of the
            // current binding and not a recycled one.
            containerView.setOnClickListener {
                listener.onThreadClick(thread)
            }
        }
    }

    interface ThreadsListener {
        fun onLoadMore(position: Int)
        fun onThreadClick(thread: ThreadModel)
    }

    /**
     * deletedUser defaults to true, so a model built with a null userModel and no explicit flag
     * shows the deleted-user label.
     */
    data class ChatModel(
            val thread: ThreadModel,
            val userModel: StoryUserModel?,
            val meUUID: String,
            val meName: String?,
            val deletedUser: Boolean = true,
    )

    companion object {
        /**
         * Contents compare only the thread, so a new list that changes only userModel, meName or
         * deletedUser for the same thread does not rebind that row.
         */
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<ChatModel>() {
            override fun areContentsTheSame(oldItem: ChatModel, newItem: ChatModel): Boolean =
                    oldItem.thread == newItem.thread

            override fun areItemsTheSame(item1: ChatModel, item2: ChatModel): Boolean =
                    item1.thread.id == item2.thread.id
        }
    }

    interface ThreadInteraction {
        fun onSwipeToDelete(position: Int)
    }

    /**
     * Drag directions are 0 and the swipe direction is LEFT only. Paint metrics and label size are
     * measured once, when the callback is constructed.
     */
    class SwipeToDeleteCallback(val context: Context, val interaction: ThreadInteraction) :
            ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        val icon: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_delete)!!
        val background =
                ColorDrawable(MaterialColors.getColor(context, R.attr.red, Color.RED))
        val text = context.getString(R.string.thread_swipe_delete)
        private val textPaint = Paint().apply {
            textSize = context.resources.getDimensionPixelSize(R.dimen.swipe_text_size).toFloat()
            color = MaterialColors.getColor(context, R.attr.white, Color.WHITE)
            typeface = ResourcesCompat.getFont(context, R.font.roboto)
        }
        /**
         * ascent is negative, so descent minus ascent is the full line height. textOffset moves
         * the baseline so the glyph box is centered: with ascent -30 and descent 8, the height is
         * 38, the offset is 11, and the text spans centerY-19 to centerY+19.
         */
        val textHeight = textPaint.descent() - textPaint.ascent()
        val textOffset = textHeight / 2 - textPaint.descent()
        val textWidth = textPaint.measureText(text)
        val textSpace = context.resources.getDimensionPixelSize(R.dimen.swipe_text_space).toFloat()

        /**
         * Returns false, because no drag directions are enabled and rows are never reordered.
         */
        override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
        ) = false

        /**
         * absoluteAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no longer
         * bound, and that value is passed on unchanged.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.absoluteAdapterPosition
            interaction.onSwipeToDelete(position)
        }

        override fun onChildDraw(
                canvas: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
        ) {

            val itemView = viewHolder.itemView

            // Only the drawn translation is clamped; ItemTouchHelper keeps tracking the raw dX.
            var newDx = dX
            val translatedRect = if (dX < 0) {
                // The label box sits at the row's right edge: it is textWidth plus textSpace wide
                // and vertically centered in the row.
                val left = itemView.right - textWidth - textSpace
                val right = itemView.right.toFloat()
                val top = itemView.top + (itemView.height - textHeight) / 2f
                val bottom = top + textHeight

                // The row moves at most the label width plus textSpace on both sides. With
                // textWidth 100 and textSpace 20, maxSwipe is 140, so a dX of -200 becomes -140.
                val maxSwipe = textWidth + textSpace*2
                if (dX < -maxSwipe) {
                    newDx = -maxSwipe
                }

                // The background covers exactly the strip the row has uncovered, from right+newDx
                // to right.
                background.setBounds(itemView.right + newDx.toInt(), itemView.top, itemView.right, itemView.bottom)

                // The offset slides the label in with the row. At full swipe (newDx -140) the
                // offset is 0 and the text ends textSpace from the edge; at newDx -70 it is pushed
                // 70 pixels further right.
                RectF(left, top, right, bottom).apply { offset(maxSwipe + newDx, 0f) }
            } else {
                // For a rightward or zero dX, empty bounds make the background draw nothing.
                background.setBounds(0, 0, 0, 0)
                RectF(0f, 0f, 0f, 0f)
            }

            // The row is translated by the clamped newDx, so it never uncovers more than the label
            // strip.
            super.onChildDraw(canvas, recyclerView, viewHolder, newDx, dY, actionState, isCurrentlyActive)

            background.draw(canvas)
            // Text is drawn from the box's left edge, with its baseline at centerY plus textOffset
            // so it sits centered vertically.
            canvas.drawText(text, translatedRect.left, translatedRect.centerY() + textOffset, textPaint)
        }
    }
}
