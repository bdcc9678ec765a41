/*
 * Drives a chat threads list backed by a realtime Firestore query. FirestoreRealTimePagination
 * keeps a cache of models keyed by id, republishes it sorted through items after each updateItems
 * call, and exposes loadingState. ThreadsFirestoreRealTimePagination fills that cache with
 * ChatModel entries built from ThreadModel documents and can look up the other participant. The
 * view model loads the current user first and only then gives the pagination that user's id and
 * name and starts the page load and the listener, since the query is built from that id.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.observers.PushNotificationViewModel
import app.chat.ChatRepository2
import app.chat.FirestorePager
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import app.base.LiveDataUtils
import app.livedata.SingleLiveEvent
import result.Result
import sk.bradedor.btrfly.domain.models.ThreadModel
import sk.bradedor.btrfly.domain.models.ThreadsAdapter.ChatModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.chat.LoadingState
import app.usecase.BlockedUserEventSource
import app.usecase.GetStoryUsersUseCase
import app.viewmodel.ThreadRefreshHandler
import timber.log.Timber

class ThreadsViewModel(application: Application) : PushNotificationViewModel(application) {

    val currentUser = MutableLiveData<UserModel?>()
    val errors2 = SingleLiveEvent<Any?>()

    val threadsPagination = ThreadsFirestoreRealTimePagination()
    private val eventSource = BlockedUserEventSource()

    class ThreadsViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
        // modelClass is not checked; a ThreadsViewModel is returned for any request.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ThreadsViewModel(application) as T
        }
    }

    init {
        threadsPagination.loadingState.observeForever {
            // readyState is true only while the first page or a further page is loading; every
            // other state, null included, sets it false.
            when (it) {
                LoadingState.LOADING_INITIAL,
                LoadingState.LOADING_MORE -> {
                    readyState.value = true
                }

                LoadingState.EMPTY,
                LoadingState.INITIAL_LOADED,
                LoadingState.MORE_LOADED,
                LoadingState.FINISHED,
                LoadingState.ERROR,
                LoadingState.NEW_ITEM,
                LoadingState.DELETED_ITEM -> {
                    readyState.value = false
                }

                null -> {
                    readyState.value = false
                }
            }
        }
        loadCurrentUser()
        eventSource(LiveDataUtils.GetUserRequest(), ThreadRefreshHandler(this))
    }

    fun loadCurrentUser() {
        userUseCase(LiveDataUtils.GetUserRequest()) { result ->
            when (result) {
                is Result.Success -> {
                    val user = result.value
                    Timber.d("me me.")
                    // setValues must run before resetAndStartListener, because getCollectionRef
                    // builds the query from meId.
                    threadsPagination.setValues(user.id, user.name)
                    threadsPagination.resetAndStartListener()
                    currentUser.value = user
                }

                is Result.Failure -> {
                    // On failure null is posted to errors, and the pagination is never started.
                    errors.value = null
                }
            }
        }
    }

    override fun onCleared() {
        // Detaches the snapshot listener so no later change reaches the cache.
        threadsPagination.listenerRegistration?.remove()
        eventSource.dispose()
        super.onCleared()
    }

    /**
     * Turns thread documents into ChatModel entries keyed by thread id and ordered newest first.
     */
    class ThreadsFirestoreRealTimePagination : FirestoreRealTimePagination<ThreadModel, String, ChatModel>() {

        override fun getCollectionRef(): com.google.firebase.firestore.Query {
            return ChatRepository2.queryLastMessageByUser(meId)
        }

        /**
         * Empty until setValues runs; toModel and resolveChat compare thread users against it.
         */
        var meId: String = ""
        var meName: String? = ""

        fun setValues(meId: String, meName: String?) {
            this.meId = meId
            this.meName = meName
        }

        /**
         * Throws ClassCastException when data is not a ChatModel.
         */
        override fun getItemId(data: Any?) = (data as ChatModel).thread.id

        /**
         * An empty batch calls l with the empty list at once, so the caller's state still moves on.
         */
        override fun resolveThreads(data: ArrayList<*>, l: (ArrayList<*>) -> Unit) {
            // This one list is passed to every ChatModelCollector built in the loop below, so all
            // of them fill the same batch.
            val chatModels = ArrayList<ChatModel>()

            if (data.isEmpty()) {
                if (Timber.treeCount() > 0) {
                    Timber.i("Empty info: ThreadsViewModel: 196")
                }
                l(data)
                return
            }

            // Null entries are skipped. Every other thread is resolved with loadStoryUser false,
            // so resolveChat calls back at once without a lookup; a batch of three threads makes
            // three collectors that share the one list.
            for (i in 0 until data.size) {
                @Suppress("UNCHECKED_CAST")
                resolveChat(data[i] as ThreadModel? ?: continue, false, ChatModelCollector(chatModels, data as List<ThreadModel>, this, l as (List<ChatModel>) -> Unit))
            }
        }

        override fun resolveItem(item: Any?, handler: NewItemHandler) {
            // true, so the other participant is looked up and notAbleToChat is set.
            resolveChat(item as ThreadModel, true, handler)
        }

        override fun onItemAdded(item: ThreadModel?) {
            // Deleted or blocked threads never enter the cache as new items.
            if (item == null || item.isDeleted || item.isBlockedByMe) {
                return
            }
            resolveChat(item, true, AddChatModelToCache(this))
        }

        /**
         * Returns true whenever the ids match, which tells the listener to stop searching, even
         * when the cache change for a visible thread arrives later through PutChatModelForKey.
         */
        override fun updateIfMatches(item: ChatModel?, newItem: ThreadModel?): Boolean {
            if (newItem == null) {
                return false
            }
            val id = newItem.id
            if (item?.thread?.id == id) {
                // A thread that is now deleted or blocked leaves the cache instead of being
                // updated.
                if (newItem.isDeleted || newItem.isBlockedByMe) {
                    updateItems(RemoveIdFromMap(id))
                } else {
                    resolveChat(newItem, true, PutChatModelForKey(this, id))
                }
                return true
            }

            return false
        }

        override fun removeIfMatches(item: ChatModel?, id: String): Boolean {
            val chatId = item?.thread?.id
            // A null item gives a null chatId, which never equals the String id.
            if (chatId == id) {
                updateItems(RemoveIdFromCache(id))
                return true
            } else {
                return false
            }
        }

        override fun toModel(snapshot: DocumentSnapshot, showHidden: Boolean): ThreadModel? {
            val thread = ThreadModel.fromDocumentSnapshot(snapshot, meId)
            // With showHidden true, every thread is returned; with false, deleted and blocked
            // threads become null, as in toModels.
            return if (thread.isDeleted && !showHidden) {
                null
            } else if (thread.isBlockedByMe && !showHidden) {
                null
            } else {
                thread
            }
        }

        override fun distinctSorted(list: List<ChatModel>): List<ChatModel> {
            // distinctBy keeps the first entry for each id. The comparator takes o2 before o1, so
            // the newest last_message_timestamp comes first, and a null timestamp, if one occurs,
            // sorts last.
            return list
                .distinctBy {
                    it.thread.id
                }
                .sortedWith { o1, o2 -> compareValues(o2.thread.last_message_timestamp, o1.thread.last_message_timestamp) }
        }

        fun resolveChat(item: ThreadModel, loadStoryUser: Boolean, l: (ChatModel) -> Unit) {
            // The partner is the first user who is not meId; a thread that lists only the current
            // user, or no users, has no partner.
            val userId = item.users.filter {
                it != meId
            }.firstOrNull()

            if (userId == null) {
                // No participant other than the current user
                l(ChatModel(item, null, meId, meName))
                return
            }

            if (loadStoryUser) {
                // A new use case is made for each call and is disposed in both result branches
                // once it has answered.
                val useCase = GetStoryUsersUseCase()
                useCase(GetStoryUsersUseCase.Params(listOf(userId), meId, false)) {
                    when (it) {
                        is Result.Success -> {
                            val storyUser = it.value.firstOrNull()
                            // A missing user, or one who is NotRegistered, Deleted or Suspended,
                            // marks the chat notAbleToChat.
                            val notAbleToChat = storyUser == null ||
                                storyUser.status == UserModel.Status.NotRegistered ||
                                storyUser.status == UserModel.Status.Deleted ||
                                storyUser.status == UserModel.Status.Suspended
                            l(ChatModel(item, storyUser, meId, meName, notAbleToChat))
                            useCase.dispose()
                        }

                        is Result.Failure -> {
                            // On failure l is not called, so this thread does not reach the cache.
                            useCase.dispose()
                        }
                    }
                }
            } else {
                l(ChatModel(item, null, meId, meName))
            }
        }
    }

    /**
     * Holds the cache, the published list and the loading state, and wires the realtime listener.
     * Subclasses supply the query, the conversion from documents, and the rules for resolving,
     * matching and sorting models T into cached items M keyed by K.
     */
    abstract class FirestoreRealTimePagination<T, K, M> : LifecycleObserver {
        var pager: FirestorePager? = null
        var listenerRegistration: ListenerRegistration? = null
        val threshold = 3
        val pageSize = 10
        /**
         * Insertion order is kept here, but items is reordered by distinctSorted anyway.
         */
        val cache = LinkedHashMap<K, M>()
        val items = MutableLiveData<List<M>>()
        val loadingState = MutableLiveData<LoadingState>()
        /**
         * Set by resetAndStartListener and cleared by the listener's first successful event; while
         * it is true, ADDED changes are ignored.
         */
        var initialLoad = true

        @Suppress("UNCHECKED_CAST")
        val changeListener = ThreadsChangeListener(this as FirestoreRealTimePagination<Any?, Any?, Any?>)

        fun toModels(snapshot: QuerySnapshot): ArrayList<T> {
            val models = ArrayList<T>()
            for (document in snapshot.documents) {
                // showHidden false drops deleted and blocked threads from page results.
                val model = toModel(document, false)
                if (model != null) {
                    models.add(model)
                }
            }
            return models
        }

        fun requirePager(): FirestorePager {
            // A pager is created only when none exists, so repeated calls share one pager.
            if (pager == null) {
                pager = FirestorePager(getCollectionRef(), 4)
            }
            return pager!!
        }

        // Loads the first page and (re)attaches the realtime listener
        fun resetAndStartListener() {
            // A fresh pager on every call, so paging starts again from the first page.
            pager = FirestorePager(getCollectionRef(), 4)
            cache.clear()
            initialLoad = true
            if (Timber.treeCount() > 0) {
                Timber.i("Empty info: start listening")
            }
            loadingState.value = LoadingState.LOADING_INITIAL
            @Suppress("UNCHECKED_CAST")
            requirePager().loadNextPage(pageSize, InitialLoadCallback(this as FirestoreRealTimePagination<Any?, Any?, Any?>))
            // The old registration is removed first, so only one snapshot listener stays active
            // when this runs again.
            listenerRegistration?.remove()
            listenerRegistration = getCollectionRef().addSnapshotListener(changeListener)
            // Publishes the cache through items with no action applied.
            updateItems(null)
        }

        /**
         * Every cache change goes through here: the action changes the cache in place, then items
         * gets a fresh distinct, sorted copy. A null action only republishes. It sets items.value,
         * so it must run on the main thread.
         */
        fun updateItems(action: ((HashMap<K, M>) -> Unit)?) {
            val data = cache
            action?.invoke(data)
            items.value = distinctSorted(data.values.toList())
        }

        abstract fun getItemId(data: Any?): String

        abstract fun resolveThreads(data: ArrayList<*>, l: (ArrayList<*>) -> Unit)

        abstract fun resolveItem(item: Any?, handler: NewItemHandler)

        abstract fun onItemAdded(item: T?)

        abstract fun updateIfMatches(item: M?, newItem: T?): Boolean

        abstract fun removeIfMatches(item: M?, id: String): Boolean

        abstract fun getCollectionRef(): com.google.firebase.firestore.Query

        abstract fun toModel(snapshot: DocumentSnapshot, showHidden: Boolean): T?

        abstract fun distinctSorted(list: List<M>): List<M>
    }
}
