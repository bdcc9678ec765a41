/*
 * Runs one chat screen. onCreate binds the layout and wires the input, the extra-buttons panel,
 * the image picker and the GIF sheet. It also connects ChatViewModel's LiveData and events to
 * observers that fill the header, confirm blocking, confirm chats and report errors. Text, images
 * and GIFs all depend on viewModel.thread: with no thread a chat is created first, and a pending
 * thread is accepted first, before the send runs with the thread id. Between onStart and onStop a
 * MediaStore observer feeds ScreenshotDetector. While the user types, typing marks go to Firebase
 * Realtime Database, throttled. The nested classes are the callbacks and coroutine bodies that
 * listeners and Java callers start.
 */
package sk.bradedor.btrfly.ui.chat

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ChangeObserver2
import app.chat.ChatStateObserver
import app.chat.ChatTouchListener
import app.chat.LikeNotificationAdapter
import app.chat.MediaStoreObserver
import app.chat.ScreenObserver
import app.chat.ScreenshotDetector
import app.chat.UiStateObserver
import app.clicks.ChatClickListener
import app.observers.BaseActivity
import app.observers.BaseChatViewModel
import app.viewmodel.ChatViewModel
import app.viewmodel.SendGifHandler
import app.viewmodel.SendScreenshotAction
import app.viewmodel.SendImageHandler
import app.viewmodel.ThreadFilter
import chatviews.ImageClickListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sk.bradedor.btrfly.core.loadImageAsyncWithPlaceholder
import sk.bradedor.btrfly.data.model.InitChatType
import sk.bradedor.btrfly.databinding.ActivityChatBinding
import sk.bradedor.btrfly.domain.models.GifImageInfoModel
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.bradedor.btrfly.domain.models.PhotoModel
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.ui.userdetail.gallery.GalleryActivity
import sk.simpleoffice.btrfly.app.R
import kotlin.coroutines.Continuation

/**
 * One conversation between me (me_uuid, me_fb_uid, me_name extras) and another user (user_uuid);
 * thread_uuid names the thread when it is already known. A caller that has no me_* extras may pass
 * user_name and user_avatar for the header, and boost_message to start the chat as a boost.
 * Started for result with request code 2258, the screen answers 2260 once the user was blocked.
 */
class ChatActivity : BaseActivity(),
    FirestoreRealTimePaginationAdapter.PaginationListener<MessageModel>, ImageClickListener,
    LikeNotificationAdapter.LikeOptionsListener, ScreenshotDetector.ScreenshotListener {

    /**
     * Assigned first in onCreate. Every view access, including the nested coroutine bodies,
     * assumes onCreate has run.
     */
    lateinit var binding: ActivityChatBinding

    val meName: String? by lazy { intent.getStringExtra("me_name") }
    /**
     * Starts as the user_name extra and is replaced by showUserHeader. The block confirmation uses
     * it as the name, with an empty string when it is null.
     */
    var userName: String? = null
    /**
     * Null until a ChatAdapter is assigned. onDestroy uses it to drop the image listener and end
     * its Firestore registration.
     */
    var adapter: ChatAdapter? = null

    /**
     * Shown only once the other user is known to have a Firebase uid.
     */
    var blockMenuItem: MenuItem? = null

    /**
     * Read from Java (app.clicks.ChatClickListener) as the Lazy itself, so it is a plain field.
     */
    @JvmField
    val vibrator: Lazy<Vibrator> = lazy {
        // From API 31 (S) the default vibrator comes from VibratorManager; older releases use the
        // deprecated VIBRATOR_SERVICE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    /**
     * findViewById results are cached by id. A lookup that finds nothing is not stored, so it is
     * repeated next time.
     */
    private val viewCache = HashMap<Int, View>()

    // Tints of showMoreButtons before ChatClickListener colours it for the open panel.
    private var moreButtonTint: ColorStateList? = null
    private var moreButtonImageTint: ColorStateList? = null

    /**
     * Missing extras become empty strings, so the view model factory and the Firebase path never
     * get null. An empty meFbUid also stops typing marks.
     */
    private val userUuid: String by lazy { intent.getStringExtra("user_uuid") ?: "" }
    private val meUuid: String by lazy { intent.getStringExtra("me_uuid") ?: "" }
    private val meFbUid: String by lazy { intent.getStringExtra("me_fb_uid") ?: "" }

    /**
     * Lazy because the detector needs the activity both as context and as listener. onStart and
     * onStop reach it only through its observer field.
     */
    private val screenshotDetector by lazy { ScreenshotDetector(this, this) }

    /**
     * Time of the last typing mark written for the other side, so marks go out at most every
     * TYPING_INTERVAL_MS while the user types.
     */
    private var lastTypingMark = 0L

    /**
     * The factory passes the three ids. ViewModelProvider keeps one instance across configuration
     * changes, so the ids of the first creation stay in use.
     */
    override val viewModel: ChatViewModel by lazy {
        val factory = ChatViewModel.ChatViewModelFactory(application, meUuid, meFbUid, userUuid)
        ViewModelProvider(this, factory).get(ChatViewModel::class.java)
    }

    /**
     * Registered in a field initializer, which runs before onCreate as the activity result API
     * requires. A cancelled pick gives null and sends nothing.
     */
    private val pickImage =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { sendImage(it) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // Header from the caller's extras until the user is loaded.
        userName = intent.getStringExtra("user_name")
        userName?.let { binding.userName.text = it }
        intent.getStringExtra("user_avatar")?.let { binding.userAvatar.loadImageAsyncWithPlaceholder(it) }

        // onFinished casts this layout manager back to LinearLayoutManager to read the first
        // visible row.
        binding.messages.layoutManager = LinearLayoutManager(this)
        binding.sendMessage.setOnClickListener { sendText() }
        binding.inputText.setOnTouchListener(ChatTouchListener(this))
        // Each edit of the input may write a typing mark (see TypingWatcher).
        binding.inputText.addTextChangedListener(TypingWatcher())
        (findCachedView(R.id.showMoreButtons) as? FloatingActionButton)?.let {
            moreButtonTint = it.backgroundTintList
            moreButtonImageTint = it.imageTintList
            it.setOnClickListener(ChatClickListener(this, 1))
        }
        binding.chooseFile.setOnClickListener { pickImage.launch("image/*") }
        // A GIF chosen in the sheet comes back through sendGif.
        findCachedView(R.id.chooseGif)?.setOnClickListener { GifSearchBottomSheet().show(supportFragmentManager, "gif_search") }

        // Every observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.threadAndUser.observe(this, ChangeObserver2(this, 0))
        viewModel.blockUserEvent.observe(this, ScreenObserver(this, 0))
        viewModel.messageConfirmedEvent.observe(this, UiStateObserver(this, 0))
        viewModel.confirmChatErrorEvent.observe(this, ChatStateObserver(this, 0))
        // Every initChat failure ends in the same generic snackbar.
        viewModel.initChatErrorEvent.observe(this) { showSnackbar(getString(R.string.generic_error)) }
        // The user was blocked: the threads list (request 2258) reloads on result 2260.
        viewModel.userUpdatedEvent.observe(this) {
            setResult(RESULT_USER_BLOCKED)
            finish()
        }
        // Online dot and "recently online" follow the other user's presence.
        viewModel.onlineState.observe(this) { online ->
            binding.online.visibility = if (online == true) View.VISIBLE else View.INVISIBLE
        }
        // Invisible rather than gone, so the header layout does not shift when presence changes.
        viewModel.recentlyOnlineState.observe(this) { recently ->
            findCachedView(R.id.recentlyOnline)?.visibility = if (recently == true) View.VISIBLE else View.INVISIBLE
        }
        // Without thread_uuid, viewModel.thread stays null until a chat is created. sendText,
        // withThread and the screenshot and typing paths all test for that.
        intent.getStringExtra("thread_uuid")?.let { viewModel.subscribeThread(it) }
    }

    override fun onStart() {
        super.onStart()
        // Without the read-images permission no observer is registered, so screenshots go
        // unnoticed and onStop finds no observer to remove.
        if (hasImagesPermission()) {
            // The Handler on the main looper makes the observer's callbacks run on the UI thread.
            val observer = MediaStoreObserver(screenshotDetector, Handler(Looper.getMainLooper()))
            screenshotDetector.observer = observer
            contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
        }
    }

    override fun onStop() {
        // Clearing the field after unregistering lets the next onStart register a fresh observer.
        // A stop without a registered observer does nothing.
        screenshotDetector.observer?.let { contentResolver.unregisterContentObserver(it) }
        screenshotDetector.observer = null
        super.onStop()
    }

    override fun onDestroy() {
        // The Firestore listener of the messages would otherwise keep feeding a dead adapter.
        adapter?.imageClickListener = null
        adapter?.listenerRegistration?.remove()
        super.onDestroy()
    }

    /**
     * The menu may be built before or after storyUser is filled, so visibility is set here from
     * the current value. The item is kept so it can be shown later.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_chat, menu)
        blockMenuItem = menu.findItem(R.id.block)
        // Visible once ChangeObserver2 has bound a user with a Firebase uid.
        blockMenuItem?.isVisible = viewModel.storyUser.value?.first?.fbUid != null
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.block) {
            // ScreenObserver asks for confirmation; ParticipantRefreshAction then blocks.
            viewModel.blockUserEvent.value = ChatViewModel.BlockUserData(userName ?: "", true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns the cached view if there is one, otherwise looks the view up and caches it only when
     * found.
     */
    fun findCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    fun findCachedViewById(id: Int): View? = findCachedView(id)

    /**
     * Header for a user that cannot be opened: only name and age.
     */
    fun showUserHeader(age: Int?, name: String?) {
        userName = name
        // Example: a name with age 25 shows as the name followed by ", 25". A null age shows only
        // the name, and a null name becomes empty.
        binding.userName.text = if (age == null) name ?: "" else "${name ?: ""}, $age"
    }

    /**
     * Closes the panel of additional buttons when it is open (opened by ChatClickListener),
     * otherwise opens it.
     */
    fun toggleAdditionalButtons() {
        // Without the panel in the layout nothing changes.
        val panel = findCachedView(R.id.additionalButtonsLayout) ?: return
        val more = findCachedView(R.id.showMoreButtons) as? FloatingActionButton
        if (panel.visibility == View.VISIBLE) {
            panel.visibility = View.GONE
            // Closing rotates the button back over 250 ms and restores the saved tints. Opening
            // turns it to -45 degrees and leaves the colours to ChatClickListener.
            more?.animate()?.rotation(0f)?.setDuration(250L)?.start()
            more?.backgroundTintList = moreButtonTint
            more?.imageTintList = moreButtonImageTint
            // On close the input goes back to multi-line, limited to 5 lines.
            binding.inputText.setSingleLine(false)
            binding.inputText.maxLines = 5
        } else {
            panel.visibility = View.VISIBLE
            more?.animate()?.rotation(-45f)?.setDuration(250L)?.start()
        }
    }

    private fun sendText() {
        // The text is trimmed, so input that is only whitespace sends nothing and leaves the field
        // untouched.
        val text = binding.inputText.text.toString().trim()
        if (text.isEmpty()) return
        // The field is cleared before sending, so a quick second tap reads empty text and returns.
        binding.inputText.setText("")
        // A boost chat is created as such; otherwise the view model picks the path.
        if (intent.getBooleanExtra("boost_message", false) && viewModel.thread.value == null) {
            viewModel.initChat(userUuid, InitChatType.BOOST) { viewModel.sendMessage(text) }
        } else {
            viewModel.sendMessage(text)
        }
        // ScrollJob runs on the lifecycle scope, which cancels it if the activity is destroyed
        // first.
        lifecycle.coroutineScope.launch(block = ScrollJob(this))
    }

    private fun sendImage(uri: Uri) {
        // The picked image is decoded in full. A URI that cannot be opened, or a stream that does
        // not decode, sends nothing.
        val bitmap: Bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        // An open panel is closed before the send starts.
        if (findCachedView(R.id.additionalButtonsLayout)?.visibility == View.VISIBLE) toggleAdditionalButtons()
        withThread(SendImageHandler(null, bitmap, viewModel))
    }

    /**
     * Sends the GIF picked in GifSearchBottomSheet as an image message, as an image is sent.
     */
    fun sendGif(gif: GifImageInfoModel) {
        if (findCachedView(R.id.additionalButtonsLayout)?.visibility == View.VISIBLE) toggleAdditionalButtons()
        withThread(SendGifHandler(viewModel, gif))
    }

    /**
     * Runs action with the thread id, creating the chat or accepting a pending one first, in the
     * same way ChatViewModel.sendMessage does for text.
     */
    private fun withThread(action: (String) -> Unit) {
        // Example: with no thread a PROXIMITY chat is created; with a thread that ThreadFilter
        // reports as pending for meUuid, the chat is accepted. In both cases action is passed on
        // as the callback. Otherwise action runs at once with thread.id.
        val thread = viewModel.thread.value
        when {
            thread == null -> viewModel.initChat(userUuid, InitChatType.PROXIMITY, action)
            ThreadFilter.isPendingThread(thread, meUuid) -> viewModel.confirmChat(userUuid, true, action)
            else -> action(thread.id)
        }
    }

    private fun hasImagesPermission(): Boolean {
        // API 33 replaced READ_EXTERNAL_STORAGE with READ_MEDIA_IMAGES for reading images.
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A screenshot taken while the chat is open is told to the other side as a screenshot row.
     */
    override fun onScreenshotDetected(filePath: String) {
        // With no thread yet there is nobody to tell, so the screenshot is dropped. filePath is
        // not used.
        val threadId = viewModel.thread.value?.id ?: return
        SendScreenshotAction(viewModel).invoke(threadId)
    }

    /**
     * Each loaded message marks the thread read for me.
     */
    override fun onItemLoaded(model: MessageModel?) {
        val threadId = viewModel.thread.value?.id
        // Null rows and a missing or empty thread id mark nothing.
        if (model != null && threadId != null && !threadId.isEmpty()) {
            readThread(threadId, model.id, meUuid)
        }
    }

    /**
     * After a load the newest message is brought into view when the list was at the bottom.
     */
    override fun onFinished() {
        val layoutManager = binding.messages.layoutManager as? LinearLayoutManager ?: return
        // Positions 0 and 1 count as the bottom because the list is reversed with the typing row
        // first. A user reading older messages is left where they are.
        if (layoutManager.findFirstVisibleItemPosition() <= 1) {
            lifecycle.coroutineScope.launch(block = ScrollJob(this))
        }
    }

    /**
     * Image and gif rows open in the full screen gallery.
     */
    override fun onImageClick(message: MessageModel?) {
        // For image and GIF rows, content holds the picture URL. A null message or content opens
        // nothing.
        val url = message?.content ?: return
        val intent = Intent(this, GalleryActivity::class.java)
        // GalleryActivity receives a one-photo list, with content_preview as the preview, and
        // starts at that photo.
        intent.putParcelableArrayListExtra(
            "user_images",
            arrayListOf(PhotoModel(null, url, message.content_preview, false))
        )
        intent.putExtra("start_position", 0)
        startActivity(intent)
    }

    /**
     * Liking back accepts the pending chat, passing declines it.
     */
    override fun onLike() {
        // The callback is empty: accepting from the like row runs nothing afterwards.
        viewModel.confirmChat(userUuid, true) {}
    }

    override fun onPass() {
        viewModel.confirmChat(userUuid, false) {}
    }

    /**
     * Marks me as typing in the thread's realtime node, which the other side's TypingListener
     * reads as lastTyping in milliseconds.
     */
    private inner class TypingWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            val threadId = viewModel.thread.value?.id
            val now = System.currentTimeMillis()
            // Example: keystrokes at 10000 ms and 11500 ms write once, at 10000. A keystroke at
            // 12000 ms writes again, since 2000 is not below the interval. Emptying the field
            // writes nothing.
            if (s.isNullOrEmpty() || threadId.isNullOrEmpty() || meFbUid.isEmpty() ||
                now - lastTypingMark < TYPING_INTERVAL_MS
            ) return
            lastTypingMark = now
            // The path is Threads_prod, then the thread id, then my Firebase uid, then lastTyping.
            FirebaseDatabase.getInstance().getReference("Threads_prod")
                .child(threadId).child(meFbUid).child("lastTyping").setValue(now)
        }
    }

    /**
     * Called with the thread id once the thread with the matched user exists; the screen then
     * follows that thread.
     */
    class AdapterRefreshCallback(private val activity: ChatActivity) : (String) -> Unit {
        override fun invoke(threadId: String) {
            // Subscribing replaces what the screen follows, so the header and thread observers
            // then track this thread.
            activity.viewModel.subscribeThread(threadId)
        }
    }

    /**
     * Scrolls to the newest row (position 0: the list is reversed, the typing row first).
     */
    class ScrollJob(private val activity: ChatActivity) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Animated scroll, unlike the jump in ScrollToBottomCoroutine.
            activity.binding.messages.smoothScrollToPosition(0)
        }
    }

    /**
     * Started when the input is touched: once the keyboard has had time to open, the list jumps to
     * the newest row. completion is the continuation Java callers pass; launch supplies its own.
     */
    class ScrollToBottomCoroutine(
        private val activity: ChatActivity,
        @Suppress("unused") private val completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            delay(KEYBOARD_DELAY_MS)
            // scrollToPosition jumps without animation, so the newest row is in place at once.
            activity.binding.messages.scrollToPosition(0)
        }
    }

    /**
     * Started when the panel of additional buttons opens: after the opening animation a layout
     * listener is attached to the screen, which closes the panel when the screen shrinks (the
     * keyboard opened) and then removes itself. completion is the continuation Java callers pass.
     */
    class AttachLayoutListenerCoroutine(
        private val activity: ChatActivity,
        @Suppress("unused") private val completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Waits 250 ms, the same as the button rotation in toggleAdditionalButtons, so layout
            // passes during the opening finish before the listener is attached.
            delay(PANEL_ANIMATION_MS)
            activity.binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Only a shrinking height counts. The listener removes itself on the first
                    // shrink even when the panel was already closed, so each opening attaches a
                    // new one.
                    if (bottom - top < oldBottom - oldTop) {
                        v.removeOnLayoutChangeListener(this)
                        if (activity.findCachedView(R.id.additionalButtonsLayout)?.visibility == View.VISIBLE) {
                            activity.toggleAdditionalButtons()
                        }
                    }
                }
            })
        }
    }

    /**
     * Chat pushes are taken by an open chat screen, so they are not shown again as a snackbar.
     */
    object ChatPushMessagePredicate : (PushMessageModel) -> Boolean {
        /**
         * Chat and screenshot pushes match; every other push type gives false.
         */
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

        /** Result for request code 2258: the other user was blocked. */
        const val RESULT_USER_BLOCKED = 2260

        /**
         * TYPING_INTERVAL_MS throttles TypingWatcher; the other two are the waits of the nested
         * coroutine bodies.
         */
        private const val TYPING_INTERVAL_MS = 2000L
        private const val KEYBOARD_DELAY_MS = 300L
        private const val PANEL_ANIMATION_MS = 250L
    }
}
