package sk.bradedor.btrfly.ui.chat

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChangeObserver2
import app.chat.LikeNotificationAdapter
import app.chat.ScreenObserver
import app.observers.BaseActivity
import app.observers.BaseChatViewModel
import app.viewmodel.ChatViewModel
import chatviews.ImageClickListener
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.simpleoffice.btrfly.app.R

/**
 * One conversation between me (me_uuid, me_fb_uid, me_name extras) and another user (user_uuid);
 * thread_uuid names the thread when it is already known.
 */
class ChatActivity : BaseActivity(),
    FirestoreRealTimePaginationAdapter.PaginationListener<MessageModel>, ImageClickListener,
    LikeNotificationAdapter.LikeOptionsListener {

    val meName: String? by lazy { intent.getStringExtra("me_name") }
    var userName: String? = null
    var adapter: ChatAdapter? = null

    /**
     * Shown only once the other user is known to have a Firebase uid.
     */
    var blockMenuItem: MenuItem? = null

    override val viewModel: ChatViewModel by lazy {
        val factory = ChatViewModel.ChatViewModelFactory(
            application,
            intent.getStringExtra("me_uuid") ?: "",
            intent.getStringExtra("me_fb_uid") ?: "",
            intent.getStringExtra("user_uuid") ?: ""
        )
        ViewModelProvider(this, factory).get(ChatViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        findViewById<RecyclerView>(R.id.messages).layoutManager = LinearLayoutManager(this)
        viewModel.threadAndUser.observe(this, ChangeObserver2(this, 0))
        viewModel.blockUserEvent.observe(this, ScreenObserver(this, 0))
        intent.getStringExtra("thread_uuid")?.let { viewModel.subscribeThread(it) }
    }

    /**
     * Header for a user that cannot be opened: only name and age.
     */
    fun showUserHeader(age: Int?, name: String?) {
        userName = name
        findViewById<TextView>(R.id.user_name).text =
            if (age == null) name ?: "" else "${name ?: ""}, $age"
    }

    override fun onItemLoaded(model: MessageModel?) = Unit

    override fun onFinished() = Unit

    override fun onImageClick(message: MessageModel?) = Unit

    /**
     * Liking back accepts the pending chat, passing declines it.
     */
    override fun onLike() {
        viewModel.confirmChat(intent.getStringExtra("user_uuid") ?: "", true) {}
    }

    override fun onPass() {
        viewModel.confirmChat(intent.getStringExtra("user_uuid") ?: "", false) {}
    }

    /**
     * Called with the thread id once the thread with the matched user exists; the screen then
     * follows that thread.
     */
    class AdapterRefreshCallback(private val activity: ChatActivity) : (String) -> Unit {
        override fun invoke(threadId: String) {
            activity.viewModel.subscribeThread(threadId)
        }
    }

    /**
     * Chat pushes are taken by an open chat screen, so they are not shown again as a snackbar.
     */
    object ChatPushMessagePredicate : (PushMessageModel) -> Boolean {
        override fun invoke(content: PushMessageModel): Boolean =
            content is PushMessageModel.Chat || content is PushMessageModel.Screenshot
    }

    /**
     * The extras ChatActivity reads.
     */
    object ChatIntentArgs {
        @JvmStatic
        fun toExtras(event: BaseChatViewModel.UsersMatchedEvent.OpenChatEvent): Array<Pair<String, Any?>> =
            arrayOf(
                "user_uuid" to event.userUuid,
                "thread_uuid" to event.threadUuid,
                "me_uuid" to event.meUuid,
                "me_fb_uid" to event.meFbUid,
                "me_name" to event.meName
            )
    }

    companion object {
        const val NONE = 0
    }
}
