/*
 * Drives a one-to-one chat between the signed-in user (meUUID, meFbUid) and one other user
 * (userUUID). On creation it subscribes to in-app push messages, the other user's profile and the
 * current user's profile, and publishes each through LiveData; every failure is logged to
 * Crashlytics and signalled through genericError. A thread is watched by a Firestore snapshot
 * listener that initThread installs. A send either writes straight into that thread, or first runs
 * the match use case, creates the thread, calls initThread and only then sends. threadUUID and
 * threadListener are the state the other operations check, and onCleared releases the listener and
 * every subscription.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SortedList

import arrow.core.Either

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.ListenerRegistration

import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.core.arch.BaseViewModel
import sk.bradedor.btrfly.core.arch.Event
import sk.bradedor.btrfly.data.repository.match.MatchUserError
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.ThreadModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.usecase.GetMeUseCase
import sk.bradedor.btrfly.domain.usecase.GetPushMessageUseCase
import sk.bradedor.btrfly.domain.usecase.GetThreadUsersUseCase
import sk.bradedor.btrfly.domain.usecase.MatchUserUseCase
import sk.bradedor.btrfly.ui.chat.blockThread
import sk.bradedor.btrfly.ui.chat.createThread
import sk.bradedor.btrfly.ui.chat.deleteMessage
import sk.bradedor.btrfly.ui.chat.getTreadsCollectionReference
import sk.bradedor.btrfly.ui.chat.readThread
import sk.bradedor.btrfly.ui.chat.sendMessage

/**
 * The three ids stay fixed for the ViewModel's life; only the thread id changes, and only through
 * initThread.
 */
class ChatViewModel(
    application: Application,
    private val meUUID: String,
    private val meFbUid: String,
    private val userUUID: String,
) : BaseViewModel(application) {
    /**
     * Null means no thread is known yet; sending, reading, blocking and deleting all check this
     * before acting.
     */
    private var threadUUID: String? = null

    /**
     * Kept so that both initThread and onCleared can remove the current snapshot listener.
     */
    private var threadListener: ListenerRegistration? = null

    /**
     * The Boolean is true only when the lookup succeeded but found no user; a found user is posted
     * as (user, false). Nothing is posted until the lookup finishes.
     */
    private val _user = MutableLiveData<Pair<StoryUserModel?, Boolean>>()
    val user: LiveData<Pair<StoryUserModel?, Boolean>>
        get() = _user

    private val _me = MutableLiveData<UserModel>()
    val me: LiveData<UserModel>
        get() = _me

    private val _thread = MutableLiveData<ThreadModel?>()
    val thread: LiveData<ThreadModel?>
        get() = _thread

    /**
     * Set only by prepareBlockUserDialog, once the thread document has been fetched.
     */
    private val _showDialogBlockUser = SingleLiveEvent<BlockUserData>()
    val showDialogBlockUser: LiveData<BlockUserData>
        get() = _showDialogBlockUser

    /**
     * Each use-case result is itself a LiveData. switchMap follows only the most recent one, so
     * observers of pushMessage see events from a single source.
     */
    private val _pushMessage = MutableLiveData<LiveData<Event<PushMessageModel>>>()
    val pushMessage = Transformations.switchMap(_pushMessage) { it }

    /**
     * Each use case keeps its own subscriptions, and onCleared clears each of them.
     */
    private val getInAppMessageUseCase = GetPushMessageUseCase()
    private val getUserByIdUseCase = GetThreadUsersUseCase()
    private val getMe = GetMeUseCase()
    private val matchUseCase = MatchUserUseCase()

    init {
        // Every Right result replaces the source that pushMessage follows, so older sources stop
        // reaching observers.
        getInAppMessageUseCase.subscribe(UseCase.Params()) { eitherMsg ->
            when (eitherMsg) {
                is Either.Right -> {
                    _pushMessage.value = eitherMsg.b
                }
                is Either.Left -> {
                    eitherMsg.a.let { err ->
                        FirebaseCrashlytics.getInstance()
                            .log("Network problem: getInAppMessageUseCase $err")
                        genericError.call()
                    }
                }
            }
        }

        thread

        // Only the first user in the result is used, because the request asks for the single
        // userUUID.
        getUserByIdUseCase.subscribe(GetThreadUsersUseCase.Params(listOf(userUUID))) { eitherGetUser ->
            when (eitherGetUser) {
                is Either.Right -> {
                    // An empty result still posts a value, (null, true), so observers can tell
                    // "user not found" apart from "not loaded yet".
                    eitherGetUser.b.firstOrNull()
                        ?.let {
                            _user.postValue(Pair(it, false))
                        }
                        ?: run {
                            _user.postValue(Pair(null, true))
                        }
                }
                is Either.Left -> {
                    eitherGetUser.a.let { err ->
                        FirebaseCrashlytics.getInstance()
                            .log("Network problem: getUserByIdUseCase $err")
                        genericError.call()
                    }
                }
            }
        }

        getMe.subscribe(UseCase.Params()) { eitherMe ->
            when (eitherMe) {
                is Either.Right -> {
                    _me.postValue(eitherMe.b)
                }
                is Either.Left -> {
                    eitherMe.a.let { err ->
                        FirebaseCrashlytics.getInstance().log("Network problem: getMe $err")
                        genericError.call()
                    }
                }
            }
        }
    }

    /**
     * Each snapshot is mapped with meUUID, so the ThreadModel is built from the current user's
     * side. A callback with a null snapshot, such as an error, is ignored, and _thread keeps its
     * last value.
     */
    fun initThread(threadUUID: String) {
        this.threadUUID = threadUUID
        // Any earlier listener is removed first, so switching threads leaves only one snapshot
        // listener writing into _thread.
        threadListener?.remove()
        threadListener = getTreadsCollectionReference().document(threadUUID).addSnapshotListener { snapshot, e ->
            snapshot?.let {
                // Snapshot callbacks arrive on the main thread, so value is set directly here,
                // unlike the postValue calls used by the use-case callbacks.
                _thread.value = ThreadModel.fromDocumentSnapshot(it, meUUID)
            }
        }
    }

    /**
     * isMatched is passed unchanged to createThread, whichever way fbUid is obtained.
     */
    private fun createThread(isMatched: Boolean, actionForThread: (String) -> Unit) {
        // The other user's fbUid is normally taken from the already loaded _user. If that has not
        // arrived yet, the user is fetched again before the thread is created.
        val fbUid = _user.value?.first?.fbUid
        if (fbUid == null) {
            getUserByIdUseCase.subscribe(GetThreadUsersUseCase.Params(listOf(userUUID))) { eitherGetUser ->
                if (eitherGetUser is Either.Right) {
                    // If the lookup returns an empty list, no thread is created and
                    // actionForThread is never called.
                    eitherGetUser.b.firstOrNull()?.let {
                        createThreadImpl(it.fbUid, isMatched, actionForThread)
                    }
                } else if (eitherGetUser is Either.Left) {
                    eitherGetUser.a.let { err ->
                        FirebaseCrashlytics.getInstance()
                            .log("Network problem: getUserByIdUseCase $err")
                        genericError.call()
                    }
                }
            }
        } else {
            createThreadImpl(fbUid, isMatched, actionForThread)
        }
    }

    private fun createThreadImpl(
        fbUid: String,
        isMatched: Boolean,
        actionForThread: (String) -> Unit,
    ) {
        // This calls the imported top-level createThread with success and failure callbacks; the
        // success callback receives the new thread's id.
        createThread(
            meUUID, userUUID, meFbUid, fbUid, isMatched,
            {
                // initThread runs before actionForThread, so the new thread is observed and
                // threadUUID is set before the caller's action runs.
                initThread(it)
                actionForThread(it)
            },
            {
                FirebaseCrashlytics.getInstance().log("Network problem: createThread")
                genericError.call()
            }
        )
    }

    /**
     * The public entry point only delegates, so a match started from the UI takes the same path as
     * a send that needs a thread.
     */
    fun matchUserAndSendMatchMessage(
        actionForThread: (String) -> Unit,
    ) {
        matchUserAndUpdateThread(actionForThread)
    }

    private fun matchUserAndUpdateThread(actionForThread: (String) -> Unit) {
        // The Right value is the Boolean used as isMatched. For example, Right(false) creates a
        // thread flagged as not matched.
        matchUseCase.subscribe(MatchUserUseCase.Params(userUUID, true)) { eitherMatch ->
            when (eitherMatch) {
                is Either.Right -> {
                    createThread(eitherMatch.b, actionForThread)
                }
                is Either.Left -> {
                    // An already-matched user is not a failure here: the thread is still created,
                    // flagged as matched, so the pending send or action is not lost.
                    if (eitherMatch.a == MatchUserError.AlreadyMatchedError) {
                        createThread(true, actionForThread)
                    } else {
                        eitherMatch.a.let { err ->
                            FirebaseCrashlytics.getInstance()
                                .log("Network problem: matchUserAndUpdateThread $err")
                            genericError.call()
                        }
                    }
                }
            }
        }
    }

    /**
     * actionForThread receives the thread id at the moment it runs, so one lambda serves both the
     * direct path and the create-first path. It sends text with no uri, as the MESSAGE type.
     */
    fun sendMessage(message: String) {
        val actionForThread: (String) -> Unit = {
            sendMessage(
                it, message, null, meUUID, meFbUid,
                MessageModel.ContentType.MESSAGE.type
            )
        }
        // A send goes through the match-and-create path when no thread is known yet or when
        // shouldDisplayOptions says the current thread still needs it; only otherwise is the
        // message written straight to the existing thread.
        if (threadUUID == null || shouldDisplayOptions(thread.value)) {
            matchUserAndUpdateThread(actionForThread)
        } else {
            threadUUID?.let(actionForThread)
        }
    }

    /**
     * This is routed like sendMessage, but it passes the uri and the IMAGE content type.
     */
    fun sendImageMassage(uri: Uri, message: String) {
        val actionForThread: (String) -> Unit = {
            sendMessage(
                it, message, uri, meUUID, meFbUid,
                MessageModel.ContentType.IMAGE.type
            )
        }
        if (threadUUID == null || shouldDisplayOptions(thread.value)) {
            matchUserAndUpdateThread(actionForThread)
        } else {
            threadUUID?.let(actionForThread)
        }
    }

    /**
     * This returns null until initThread has run, either directly or after a thread is created.
     */
    fun getThreadId() = threadUUID

    /**
     * The message is marked as read with meUUID as the reader.
     */
    fun showMessage(message: MessageModel) {
        readThread(message, meUUID)
    }

    /**
     * The three-argument call inside resolves to the imported top-level readThread, not to this
     * overload. Nothing happens while no thread is known.
     */
    private fun readThread(message: MessageModel, id: String) {
        if (threadUUID != null) {
            readThread(threadUUID!!, message.id, id)
        }
    }

    /**
     * This is false until the first snapshot arrives, and also when the thread has no matched
     * value.
     */
    fun getMatched(): Boolean {
        return _thread.value?.matched ?: false
    }

    /**
     * The thread document is fetched once here, not through the listener. The dialog offers the
     * opposite of the current user's stored flag: a field under meUUID that is true yields block =
     * false (unblock), while a missing or false field yields block = true. The name is empty if
     * the user has not loaded yet.
     */
    fun prepareBlockUserDialog() {
        threadUUID?.let { threadId ->
            getTreadsCollectionReference().document(threadId).get()
                .addOnSuccessListener {
                    _showDialogBlockUser.value = BlockUserData(
                        _user.value?.first?.name ?: "",
                        !(it.getBoolean(meUUID) ?: false)
                    )
                }
        }
    }

    fun blockUser(blockUserData: BlockUserData) {
        threadUUID?.let {
            // The success callback is empty; only a failure is reported.
            blockThread(
                it, meUUID, blockUserData.block,
                {},
                {
                    FirebaseCrashlytics.getInstance().log("Network problem: blockThread")
                    genericError.call()
                }
            )
        }
    }

    /**
     * Nothing happens when no thread is known or messageForDelete is null. Example: for a list
     * with ids [m5, m4, m3], deleting m5 gives isTheNewestMessage = true and lastMessage = m4,
     * while deleting m4 gives false and null.
     */
    fun deleteMessage(
        messageForDelete: MessageModel?,
        messages: SortedList<MessageModel>,
    ) {
        threadUUID?.let {
            messageForDelete?.let {
                // Index 0 is treated as the newest message. When that one is deleted, the next one
                // (index 1) is passed on as the replacement last message; with a single message
                // there is none, so null is passed.
                val isTheNewestMessage = it.id == messages[0].id
                val lastMessage = if (isTheNewestMessage && messages.size() > 1) {
                    messages[1]
                } else {
                    null
                }

                deleteMessage(
                    it.id,
                    threadUUID!!,
                    isTheNewestMessage,
                    lastMessage,
                )
            }
        }
    }

    /**
     * The Firestore listener and every use-case subscription are released here, so no callback
     * writes into LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        threadListener?.remove()
        threadListener = null
        getInAppMessageUseCase.clear()
        getUserByIdUseCase.clear()
        getMe.clear()
        matchUseCase.clear()
        super.onCleared()
    }

    /**
     * block is the state to apply: true blocks the thread for the current user, false unblocks it.
     */
    data class BlockUserData(
        val userName: String,
        val block: Boolean,
    )

    /**
     * The factory holds the constructor arguments, so the ViewModelProvider can build a
     * ChatViewModel with them.
     */
    class Factory(
        private val application: Application,
        private val meUUID: String,
        private val meFbUid: String,
        private val userUUID: String,
    ) : ViewModelProvider.Factory {
        /**
         * The unchecked cast assumes the factory is only ever asked for ChatViewModel; any other
         * modelClass fails when the result is used.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T =
            ChatViewModel(
                application,
                meUUID,
                meFbUid,
                userUUID
            ) as T
    }
}
