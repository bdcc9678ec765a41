/*
 * Shows a paginated chat thread from a Firestore query in a RecyclerView, with a typing-indicator
 * row pinned at adapter position 0, so every message sits at its list index plus one. The base
 * adapter feeds documents through parseItem, which drops filtered messages, and then through
 * addItem, updateItem and removeItem. Those methods change a SortedList whose callback is built
 * with this adapter. getItemViewType picks a layout from the content type, the author and a ".gif"
 * suffix. onCreateViewHolder wires taps to a shared selection set, and onBindViewHolder shows a
 * message's time only while that message is selected.
 */
package sk.bradedor.btrfly.ui.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import chatviews.FirstViewHolder
import chatviews.GifLeftViewHolder
import chatviews.GifRightViewHolder
import chatviews.ImageClickListener
import chatviews.ImageLeftViewHolder
import chatviews.ImageRightViewHolder
import chatviews.ScreenshotViewHolder
import chatviews.TextLeftViewHolder
import chatviews.TextRightViewHolder
import app.chat.AddItemAction
import app.chat.MessageSortedListCallback
import app.chat.TypingViewHolder
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.bradedor.btrfly.domain.models.ThreadModel
import sk.simpleoffice.btrfly.app.R
import java.util.HashSet

/**
 * threadId is taken but not stored. listener becomes the initial image click listener.
 * highlightText, userName and thread are mutable and are read again on every bind.
 */
class ChatAdapter(
        activity: ChatActivity,
        threadId: String,
        currentUserId: String,
        meFbUid: String,
        var highlightText: String?,
        var userName: String?,
        query: Query,
        listener: ChatActivity,
        var thread: ThreadModel,
        showTyping: MutableLiveData<Boolean>
) : FirestoreRealTimePaginationAdapter<Any?, MessageModel, RecyclerView.ViewHolder>(activity) {

    /**
     * Passed together with meFbUid to isMyMessage to decide the author side. It is also used alone
     * for read and deleted checks.
     */
    private val currentUserId: String
    private val meFbUid: String

    private val query: Query
    /**
     * Every call goes through ?., so setting this to null silences image clicks while selection
     * toggling still works.
     */
    var imageClickListener: ImageClickListener? = listener
    /**
     * Handed to the typing row each time position 0 is bound.
     */
    private val showTyping: LiveData<Boolean>
    /**
     * Ids of messages whose time label is visible. The set lives only in memory and is changed
     * only by toggleSelection.
     */
    private val selectedIds: HashSet<String> = hashSetOf()
    /**
     * List index i is shown at adapter position i + 1. Every lookup in this class subtracts 1 from
     * the position for that reason.
     */
    private val messageList: SortedList<MessageModel> =
            SortedList(MessageModel::class.java, MessageSortedListCallback(this))

    /**
     * A null model counts as not selected.
     */
    private fun isSelected(model: MessageModel?): Boolean {
        return model?.let {
            selectedIds.contains(it.id)
        } ?: false
    }

    /**
     * setHasStableIds is called during construction, before RecyclerView registers any observers,
     * because RecyclerView rejects that change once observers exist.
     */
    init {

        this.currentUserId = currentUserId
        this.meFbUid = meFbUid
        this.showTyping = showTyping
        setHasStableIds(true)

        this.query = query
    }

    /**
     * The typing row keeps the fixed id -999. Each message row derives its id from the message id,
     * not the position, so ids survive re-sorting. Position 3, for example, uses
     * messageList[2].id.hashCode().
     */
    override fun getItemId(position: Int): Long {
        return if (position == 0) -999 else messageList.get(position - 1).id.hashCode().toLong()
    }

    /**
     * Flips the message's membership in selectedIds and then redraws its row at index + 1 to
     * account for the typing row.
     */
    private fun toggleSelection(message: MessageModel?) {
        message?.let { _message->
            val id = _message.id
            if (selectedIds.contains(id)) selectedIds.remove(id) else selectedIds.add(id)
            val index = messageList.indexOf(_message)
            notifyItemChanged(index + 1)
        }
    }

    /**
     * Position 0 is always the typing row. IMAGE messages whose content ends in ".gif" get a GIF
     * type, while null content or any other suffix gets an image type. For example, an IMAGE
     * "a.gif" sent by the current user becomes V_TYPE_MESSAGE_AUTHOR_GIF. UNKNOWN content falls
     * back to the text layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_TYPING
        } else {
            when (messageList.get(position - 1).content_type) {
                MessageModel.ContentType.MESSAGE_MATCHED -> V_TYPE_FIRST
                MessageModel.ContentType.SCREENSHOT -> {
                    V_TYPE_SCREENSHOT
                }
                MessageModel.ContentType.IMAGE ->
                    if (messageList.get(position - 1).content==null || messageList.get(position - 1).content?.endsWith(".gif")!=true){
                        if (messageList.get(position - 1).isMyMessage(currentUserId, meFbUid)) V_TYPE_MESSAGE_AUTHOR_IMAGE else V_TYPE_MESSAGE_MAN_IMAGE


                    }else{
                        if (messageList.get(position - 1).isMyMessage(currentUserId, meFbUid)) V_TYPE_MESSAGE_AUTHOR_GIF else V_TYPE_MESSAGE_MAN_GIF

                    }
                MessageModel.ContentType.MESSAGE -> if (messageList.get(position - 1).isMyMessage(currentUserId, meFbUid)) V_TYPE_MESSAGE_AUTHOR_TEXT else V_TYPE_MESSAGE_MAN_TEXT
                MessageModel.ContentType.UNKNOWN -> if (messageList.get(position - 1).isMyMessage(currentUserId, meFbUid)) V_TYPE_MESSAGE_AUTHOR_TEXT else V_TYPE_MESSAGE_MAN_TEXT
            }
        }
    }

    /**
     * Click handlers read the holder's message when the tap happens, not when the holder is
     * created, so a recycled holder acts on whatever message it currently shows. The long-click
     * handlers return true to consume the event. First, screenshot and typing rows get no
     * handlers.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            V_TYPE_MESSAGE_AUTHOR_TEXT -> {
                TextRightViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_text_right, parent, false)).apply {
                    itemView.setOnLongClickListener { toggleSelection(message); true }
                    itemView.setOnClickListener { toggleSelection(message) }
                }
            }
            V_TYPE_MESSAGE_MAN_TEXT -> {
                TextLeftViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_text_left, parent, false)).apply {
                    itemView.setOnLongClickListener { toggleSelection(message); true }
                    itemView.setOnClickListener { toggleSelection(message) }
                }
            }
            V_TYPE_MESSAGE_AUTHOR_GIF -> {
                GifRightViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_gif_right, parent, false)).apply {
                    itemView.setOnLongClickListener { toggleSelection(message); true }

                    // Image and GIF taps notify the listener first and then also toggle selection.
                    itemView.setOnClickListener {
                        imageClickListener?.onImageClick(message)
                        toggleSelection(message)

                    }
                }
            }
            V_TYPE_MESSAGE_MAN_IMAGE -> {
                ImageLeftViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_image_left, parent, false)).apply {
                    itemView.setOnLongClickListener { toggleSelection(message); true }

                    itemView.setOnClickListener {
                        imageClickListener?.onImageClick(message)
                        toggleSelection(message)

                    }
                }
            }
            V_TYPE_MESSAGE_MAN_GIF -> {
                GifLeftViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_gif_left, parent, false)).apply {
                    itemView.setOnLongClickListener { toggleSelection(message); true }
                    itemView.setOnClickListener {
                        imageClickListener?.onImageClick(message)
                        toggleSelection(message)
                    }
                }
            }
            V_TYPE_FIRST -> {
                FirstViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.chat_first, parent, false))
            }
            V_TYPE_SCREENSHOT -> {
                ScreenshotViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.chat_screenshot, parent, false))
            }
            TYPE_TYPING -> {
                TypingViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.chat_typing, parent, false))
            }
            else -> {
                // Reached for V_TYPE_MESSAGE_AUTHOR_IMAGE, which has no branch of its own, and for
                // any unmatched type.
                ImageRightViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_image_right, parent, false)).apply {
                    itemView.setOnLongClickListener { toggleSelection(message); true }

                    itemView.setOnClickListener {
                        imageClickListener?.onImageClick(message)
                        toggleSelection(message)

                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base class runs its own binding step before the per-holder binding below.
        super.onBindViewHolder(holder, position)

        when (holder) {
            is TypingViewHolder -> {
                holder.bind(showTyping)
            }
            is TextLeftViewHolder -> {
                val messageModel = messageList[position - 1]
                // A null highlightText becomes an empty string before it is handed to the holder.
                val strTextToHighlight = highlightText ?: ""
                val isSelected = isSelected(messageList[position - 1])
                holder.bind(messageModel, strTextToHighlight)
                // The time label is shown only for selected messages and is reset on every bind,
                // so a recycled view never keeps the visibility from its previous message.
                holder.itemView.findViewById<TextView>(R.id.messageTime).visibility = if (isSelected) View.VISIBLE else View.GONE
            }
            is TextRightViewHolder -> {
                val messageModel = messageList[position - 1]
                // Read state is checked against the current thread, so replacing the thread and
                // rebinding updates the read markers.
                val isRead = messageList[position - 1].isRead(thread, currentUserId)
                val strTextToHighlight = highlightText ?: ""
                val isSelected = isSelected(messageList[position - 1])
                holder.bind(messageModel, isRead, strTextToHighlight)
                holder.itemView.findViewById<TextView>(R.id.messageTime).visibility = if (isSelected) View.VISIBLE else View.GONE
            }
            is ImageLeftViewHolder -> {
                val messageModel = messageList[position - 1]
                val isSelected = isSelected(messageList[position - 1])
                holder.bind(messageModel)
                holder.itemView.findViewById<TextView>(R.id.messageTime).visibility = if (isSelected) View.VISIBLE else View.GONE

                // A blank or null caption hides the message view. The text is still assigned
                // afterwards in both cases.
                if (messageModel.message.isNullOrBlank()) {
                    holder.itemView.findViewById<TextView>(R.id.message).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.message).visibility = View.VISIBLE
                }
                holder.itemView.findViewById<TextView>(R.id.message).text = messageModel.message

            }

            is ImageRightViewHolder -> {
                val messageModel = messageList[position - 1]
                val isSelected = isSelected(messageList[position - 1])
                holder.bind(messageModel)
                holder.itemView.findViewById<TextView>(R.id.messageTime).visibility = if (isSelected) View.VISIBLE else View.GONE

                if (messageModel.message.isNullOrBlank()) {
                    holder.itemView.findViewById<TextView>(R.id.message).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.message).visibility = View.VISIBLE
                }
                holder.itemView.findViewById<TextView>(R.id.message).text = messageModel.message
            }

            is GifRightViewHolder -> {
                val messageModel = messageList[position - 1]
                val isSelected = isSelected(messageList[position - 1])
                holder.bind(messageModel)
                holder.itemView.findViewById<TextView>(R.id.messageTime).visibility = if (isSelected) View.VISIBLE else View.GONE

                if (messageModel.message.isNullOrBlank()) {
                    holder.itemView.findViewById<TextView>(R.id.message).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.message).visibility = View.VISIBLE
                }
                holder.itemView.findViewById<TextView>(R.id.message).text = messageModel.message
            }

            is GifLeftViewHolder -> {
                val messageModel = messageList[position - 1]
                val isSelected = isSelected(messageList[position - 1])
                holder.bind(messageModel)
                holder.itemView.findViewById<TextView>(R.id.messageTime).visibility = if (isSelected) View.VISIBLE else View.GONE

                if (messageModel.message.isNullOrBlank()) {
                    holder.itemView.findViewById<TextView>(R.id.message).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.message).visibility = View.VISIBLE
                }
                holder.itemView.findViewById<TextView>(R.id.message).text = messageModel.message
            }
            is FirstViewHolder -> {
                val messageModel = messageList[position - 1]
                val strTextToHighlight = highlightText ?: ""
                holder.bind(messageModel, strTextToHighlight)

            }
            is ScreenshotViewHolder -> {
                val messageModel = messageList[position - 1]
                // A null userName is shown as an empty name on screenshot rows.
                val name = userName ?: ""
                val isMyMessage = messageList[position - 1].isMyMessage(currentUserId, meFbUid)
                holder.bind(messageModel, name, isMyMessage)
            }
        }
    }

    override fun getItemCount(): Int {
        // one extra row at position 0 for the typing indicator
        return messageList.size() + 1
    }


    /**
     * Supplies the constructor's query to the base class for paging and live updates.
     */
    override fun provideQuery(): Query {
        return query
    }

    /**
     * Returns the same SortedList instance, so the base class reads the exact data this adapter
     * binds.
     */
    override fun getData(): SortedList<MessageModel> {
        return messageList
    }


    /**
     * The cast throws if the base class delivers anything other than a MessageModel.
     */
    override fun addItem(model: Any) {
        val entity = model as MessageModel
        messageList.add(entity)
    }

    /**
     * Applies the update only when the two models share an id, and also when both ids are null.
     * The return value tells the caller whether the update was applied.
     */
    override fun updateItem(index: Int, model: Any?, modelAtTheIndex: Any?): Boolean {
        val entity = model as MessageModel?
        val endEntity = modelAtTheIndex as MessageModel?
        var isDone = false
        if (entity?.id == endEntity?.id) {
            messageList.updateItemAt(index, endEntity)
            // Image updates also force a full redraw of the list.
            if (endEntity?.content_type == MessageModel.ContentType.IMAGE) {
                notifyDataSetChanged()
                notifyItemChanged(index)
            }
            isDone = true
        }
        return isDone
    }

    /**
     * Removes the model only when its id matches the given id, then refreshes the whole list.
     * Returns whether the removal happened.
     */
    override fun removeItem(model: Any?, id: String?): Boolean {
        val origin = model as MessageModel?
        var isDone = false
        if (origin?.id == id) {
            messageList.remove(origin)
            notifyDataSetChanged()
            isDone = true
        }
        return isDone
    }

    /**
     * Returning null filters the document out. When the current user has blocked the thread, only
     * their own messages are kept. Messages the thread reports as deleted for the current user are
     * always dropped.
     */
    override fun parseItem(document: DocumentSnapshot, snapshot: Boolean): Any? {
        val model = MessageModel.fromDocumentSnapshot(document)
        return when {
            thread.isBlockedByMe && !model.isMyMessage(currentUserId,meFbUid) -> {
                null
            }
            thread.isDeletedMessage(model,currentUserId) -> {
                null
            }
            else -> {
                model
            }
        }
    }

    /**
     * Hands the whole batch to the callback in one call, unchanged.
     */
    override fun processItems(list: ArrayList<*>, callback: (Any?) -> Unit) {
        callback.invoke(list)
    }

    /**
     * Casts the model to MessageModel and passes it to the add action. The cast throws for other
     * types.
     */
    override fun deliverItem(holder: AddItemAction, model: Any) {
        holder.invoke(model as MessageModel)
    }

    /**
     * These view type values only need to be distinct from each other. They are used solely to
     * match getItemViewType with onCreateViewHolder.
     */
    companion object {
        private const val V_TYPE_MESSAGE_AUTHOR_TEXT = 1232
        private const val V_TYPE_MESSAGE_MAN_TEXT = 1231
        private const val V_TYPE_MESSAGE_AUTHOR_IMAGE = 1234
        private const val V_TYPE_MESSAGE_AUTHOR_GIF = 1236
        private const val TYPE_TYPING = 1230
        private const val V_TYPE_MESSAGE_MAN_IMAGE = 1233
        private const val V_TYPE_MESSAGE_MAN_GIF = 1235
        private const val V_TYPE_FIRST = 1237
        private const val V_TYPE_SCREENSHOT = 1238
    }

}
