/*
 * Drives a one-to-one chat screen between the current user (meUUID, meFbUid) and a partner
 * (userUUID). On creation it loads the partner as a story user and loads the current user, and
 * threadAndUser keeps the latest thread and partner together. sendMessage picks one path: create
 * the thread with initChat, confirm a pending one with confirmChat, or write straight through
 * ChatRepository2. A successful initChat calls subscribeThread, which attaches the Firestore
 * thread listener and the partner's typing and presence listeners. onCleared detaches those
 * listeners and disposes several of the use cases held in fields.
 */
package app.viewmodel

import analytics.Analytics
import android.app.Application
import app.chat.ChatRepository2
import app.observers.PushNotificationViewModel
import app.usecase.BlockUserAction
import app.usecase.ConfirmChatUseCase
import app.usecase.GetStoryUsersUseCase
import app.usecase.InitChatUseCase
import app.usecase.MatchUserUseCase
import app.util.AppUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result.Failure
import result.Result.Success
import sk.bradedor.btrfly.data.model.InitChatType
import sk.bradedor.btrfly.data.repository.chat.ConfirmChatError
import sk.bradedor.btrfly.data.repository.chat.InitChatError
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.ThreadModel
import sk.bradedor.btrfly.domain.models.UserModel
import timber.log.Timber
import app.base.LiveDataUtils

/**
 * userUUID is the only user requested from GetStoryUsersUseCase, while meUUID and meFbUid go with
 * every message this class sends.
 */
class ChatViewModel(
    application: Application,
    val meUUID: String,
    val meFbUid: String,
    val userUUID: String
) :
    PushNotificationViewModel(application) {

    /**
     * Null until initChat succeeds or subscribeThread runs; sendMessage branches on it, and
     * confirmChat sends to this value rather than to the chat id it receives.
     */
    var threadId: String? = null
    val loading = MutableLiveData<Boolean>()

    private var firestoreListener: ListenerRegistration? = null
    private var threadDatabaseRef: DatabaseReference? = null
    private var threadValueListener: ValueEventListener? = null

    private var presenceRef: DatabaseReference? = null
    private var presenceListener: ValueEventListener? = null

    /**
     * First is the partner or null; second is true when the lookup in init found no user and false
     * when it found one.
     */
    val storyUser = MutableLiveData<Pair<StoryUserModel?, Boolean?>>()
    val user = MutableLiveData<UserModel>()
    val thread = MutableLiveData<ThreadModel?>()
    val blockUserEvent = SingleLiveEvent<BlockUserData>()
    val userUpdatedEvent = SingleLiveEvent<Unit>()
    val onlineState = MutableLiveData<Boolean>()
    val recentlyOnlineState = MutableLiveData<Boolean>()
    val blockUserAction = BlockUserAction()
    private val getStoryUsersUseCase: GetStoryUsersUseCase = GetStoryUsersUseCase()
    private val confirmChatUseCase: ConfirmChatUseCase = ConfirmChatUseCase()
    private val initChatUseCase: InitChatUseCase = InitChatUseCase()
    val matchUserUseCase: MatchUserUseCase = MatchUserUseCase()

    val messageConfirmedEvent = SingleLiveEvent<Pair<Boolean, String>>()
    val confirmChatErrorEvent = SingleLiveEvent<Pair<ConfirmChatError, Boolean>>()
    val initChatErrorEvent = SingleLiveEvent<InitChatError>()

    /**
     * Each source replaces only its own half of the pair and keeps the other half from the current
     * value.
     */
    val threadAndUser = MediatorLiveData<Pair<ThreadModel?, Pair<StoryUserModel?, Boolean?>?>>()

    init {
        FirebaseAnalytics.getInstance(getApplication<Application>())
        // Example: thread emits T first, giving (T, null); storyUser then emits (S, false), giving
        // (T, (S, false)); a later thread T2 gives (T2, (S, false)).
        threadAndUser.addSource(storyUser) {
            threadAndUser.value = if (threadAndUser.value != null) {
                threadAndUser.value!!.first to it
            } else {
                null to it
            }
        }
        threadAndUser.addSource(thread) {
            threadAndUser.value = if (threadAndUser.value != null) {
                it to threadAndUser.value!!.second
            } else {
                it to null
            }
        }
        // A separate GetStoryUsersUseCase instance, not the field, so onCleared does not clear
        // this request.
        GetStoryUsersUseCase().execute(
            GetStoryUsersUseCase.Params(
                listOf(userUUID),
                meUUID,
                forceLoad = false
            ), {
                when (it) {
                    is Success -> {
                        // Null entries are dropped before the first is taken, so a list holding
                        // only nulls counts as not found.
                        val storyUser = it.value.filterNotNull().firstOrNull()
                        if (storyUser == null) {
                            // Not found is still published as (null, true), so observers get a
                            // value even when no partner exists.
                            this@ChatViewModel.storyUser.value = null to true
                            if (Timber.treeCount() > 0) {
                                Timber.d("Totoka: getUserByIdUseCase null")
                            }
                        } else {
                            viewModelScope.launch {
                                this@ChatViewModel.storyUser.value = storyUser to false
                            }
                            if (Timber.treeCount() > 0) {
                                Timber.d("Totoka: getUserByIdUseCase $storyUser")
                            }
                        }
                    }
                    is Failure -> {
                        // On failure storyUser is never set, so this request fills no partner half
                        // of threadAndUser.
                        if (Timber.treeCount() > 0) {
                            Timber.d("Totoka: getUserByIdUseCase error ${it.error}")
                        }
                    }
                }
            })

        // Loads the current user; success uses postValue, which may be called from any thread, and
        // failure sets events to null.
        userUseCase.execute(
            LiveDataUtils.GetUserRequest()
        ) {
            when (it) {
                is Success -> {
                    user.postValue(it.value)
                }
                is Failure -> {
                    events.value = null
                }
            }
        }
    }

    /**
     * Every listener removal is null-guarded, so clearing works even if subscribeThread never ran.
     */
    override fun onCleared() {
        firestoreListener?.remove()
        firestoreListener = null
        getStoryUsersUseCase.dispose()
        userUseCase.dispose()
        matchUserUseCase.dispose()

        // The Realtime Database listeners are removed from the refs they were last added to.
        threadValueListener?.let { threadDatabaseRef?.removeEventListener(it) }
        presenceListener?.let { presenceRef?.removeEventListener(it) }
        super.onCleared()
    }

    /**
     * On success this posts (init, chatId), with a null chatId posted as an empty string, then
     * sends through sendMessageImpl to the stored threadId; nothing is sent while threadId is
     * null. On failure the result is logged to Crashlytics and the error is posted with the init
     * flag.
     */
    fun confirmChat(userId: String, init: Boolean, sendMessageImpl: (String) -> Unit) {
        confirmChatUseCase.execute(
            ConfirmChatUseCase.Params(
                userId,
                init
            )
        ) {
            when (it) {
                is Success -> {
                    messageConfirmedEvent.postValue(init to (it.value.chatId ?: ""))
                    threadId?.let(sendMessageImpl)
                }
                is Failure -> {
                    FirebaseCrashlytics
                        .getInstance()
                        .log("Network problem: confirmChat $it")
                    confirmChatErrorEvent.postValue(it.error to init)
                }
            }
        }
    }

    /**
     * The chat type is sent by its enum name. On success the returned chatId becomes threadId, the
     * thread is subscribed, and only then does callback get the id; a null chatId skips both
     * steps.
     */
    fun initChat(userId: String, initChatType: InitChatType, callback: (String) -> Unit) {
        initChatUseCase.execute(
            InitChatUseCase.Params(
                userId,
                initChatType.name
            )
        ) {
            when (it) {
                is Success -> {
                    threadId = it.value.chatId
                    threadId?.let { subscribeThread(it) }
                    threadId?.let(callback)
                }
                is Failure -> {
                    FirebaseCrashlytics
                        .getInstance()
                        .log("Network problem: initChat $it")
                    initChatErrorEvent.postValue(it.error)
                }
            }
        }
    }

    /**
     * Payload of blockUserEvent.
     */
    data class BlockUserData(
        val userName: String,
        val block: Boolean
    )

    class ChatViewModelFactory(
        private val application: Application,
        private val meUuid: String,
        private val meFbUid: String,
        private val userUuid: String
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked, so this factory serves only requests for ChatViewModel.
            return ChatViewModel(application, meUuid, meFbUid, userUuid) as T
        }
    }

    /**
     * Replaces any earlier Firestore thread listener so only one stays attached. The partner's
     * Realtime Database listeners are replaced each time this runs.
     */
    fun subscribeThread(threadUUID: String) {
        // Stored first so that sendMessage sees the thread before the partner lookup below
        // finishes.
        threadId = threadUUID
        firestoreListener?.remove()
        ChatRepository2.threadsRef().document(threadUUID)
            .addSnapshotListener(ThreadSnapshotListener2(this))
            .let { firestoreListener = it }
        // Uses the field instance, which onCleared disposes, unlike the separate instance in init.
        getStoryUsersUseCase.execute(
            GetStoryUsersUseCase.Params(
                listOf(userUUID),
                meUUID,
                forceLoad = false
            ), {
                when (it) {
                    is Success -> {
                        // Unlike init, this does not filter nulls, so a leading null entry means
                        // no listeners are attached.
                        val storyUser = it.value.firstOrNull()
                        if (storyUser != null) {
                            // Old listeners are detached from their old refs before the refs are
                            // reassigned, otherwise they would stay registered on paths no longer
                            // tracked.
                            threadValueListener?.let { threadDatabaseRef?.removeEventListener(it) }
                            threadValueListener = null
                            presenceListener?.let { presenceRef?.removeEventListener(it) }
                            presenceListener = null
                            // The typing path is the thread node under the partner's fbUid child,
                            // and unlike presence it is attached even when fbUid is null.
                            threadDatabaseRef =
                                FirebaseDatabase.getInstance().getReference("Threads_prod")
                                    .child(threadUUID)
                                    .child(storyUser.fbUid ?: "")
                            TypingListener(this).let {
                                threadDatabaseRef?.addValueEventListener(it)
                                threadValueListener = it
                            }
                            // Without a uid, presenceRef keeps its earlier value but no listener
                            // is attached to it.
                            if (storyUser.fbUid != null) {
                                presenceRef =
                                    FirebaseDatabase.getInstance().getReference("Presence_prod")
                                        .child(storyUser.fbUid)
                                PresenceListener(this, storyUser).let {
                                    presenceRef?.addValueEventListener(it)
                                    presenceListener = it
                                }
                            }
                        }
                    }
                    is Failure -> {
                    }
                }
            })
    }

    /**
     * There are three cases. With no threadId, a PROXIMITY chat is created and the message is sent
     * once it exists. A thread that ThreadFilter.isPendingThread reports as pending for meUUID is
     * confirmed with init true and then sent. Any other thread is sent to directly.
     */
    fun sendMessage(message: String) {
        // Built once and shared by all three paths; participants are collected when it runs, not
        // when it is built.
        val sendImpl = { id: String ->
            ChatRepository2.sendMessage(
                id,
                message,
                null,
                meUUID,
                meFbUid,
                MessageModel.ContentType.MESSAGE.type,
                collectParticipants()
            )
            Unit
        }
        if (threadId == null) {
            // The partner id comes from the loaded story user; if none has loaded, an empty string
            // is passed on as the id.
            val userId = storyUser.value?.first?.id ?: ""
            initChat(userId, InitChatType.PROXIMITY, sendImpl)
        } else {
            if (ThreadFilter.isPendingThread(thread.value, meUUID)) {
                val userId = storyUser.value?.first?.id ?: ""
                confirmChat(userId, true, sendImpl)
            } else {
                threadId?.let(sendImpl)
            }
        }
    }

    // Users who already sent a first message in the thread; the current user is added once.
    fun collectParticipants(): List<String> {
        // Example: firstMessageBy [A] with meUUID B returns [A, B] and logs first_message; [A, B]
        // comes back unchanged with no event; a null thread returns [B].
        val participants = thread.value?.firstMessageBy?.toMutableList() ?: mutableListOf()
        if (!participants.contains(meUUID)) {
            Analytics.logEvent(getApplication<Application>(), "first_message", null)
            participants += meUUID
        }
        return participants.toList()
    }

    // Uses the known partner's Firebase uid, otherwise loads the story user first.
    fun ensureThread(
        init: Boolean,
        callback: (String) -> Unit
    ) {
        // On both paths callback runs only from sendMatchedThreadMessage's success handler, and
        // its errors are only logged.
        val userFbUid = storyUser.value?.first?.fbUid
        if (userFbUid != null) {
            ChatRepository2.sendMatchedThreadMessage(
                meUUID, userUUID, meFbUid, userFbUid, init,
                {
                    callback.invoke(it)
                },
                {
                    Timber.e(it, "internetObserver")
                }
            )
        } else {
            // Fallback path. It loads the partner and checks the match with MatchUserUseCase. The
            // message is sent only when the match result says matched.
            getStoryUsersUseCase.execute(
                GetStoryUsersUseCase.Params(
                    listOf(userUUID),
                    meUUID,
                    forceLoad = false
                ), {
                    when (it) {
                        is Success -> {
                            val storyUser = it.value.firstOrNull()
                            // If no partner is found or the lookup fails, nothing is sent and
                            // callback is never called.
                            if (storyUser != null) {
                                matchUserUseCase.execute(
                                    MatchUserUseCase.Params(
                                        userUUID,
                                        true
                                    )
                                ) {
                                    when (it) {
                                        is Success -> {
                                            // Needs both a positive match and a partner fbUid;
                                            // otherwise only a debug line is logged.
                                            if (it.value.matched && storyUser.fbUid != null) {
                                                ChatRepository2.sendMatchedThreadMessage(
                                                    meUUID, userUUID, meFbUid,
                                                    storyUser.fbUid, init,
                                                    {
                                                        callback.invoke(it)
                                                    },
                                                    {
                                                        Timber.e(it, "internetObserver")
                                                    }
                                                )
                                                Unit
                                            } else {
                                                Timber.d("Totoka: filterUseCase not matched")
                                                Unit
                                            }
                                        }
                                        is Failure -> {
                                            Timber.d("Totoka: filterUseCase error: $it")
                                        }
                                    }
                                }
                            }
                        }
                        is Failure -> {
                        }
                    }
                })
        }
    }
}
