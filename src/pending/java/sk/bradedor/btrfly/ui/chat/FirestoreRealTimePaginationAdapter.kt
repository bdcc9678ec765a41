package sk.bradedor.btrfly.ui.chat

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList

import app.chat.AddItemAction
import app.chat.DocumentChangeListener
import app.chat.FirestorePager
import app.chat.QuerySnapshotHandler

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot

abstract class FirestoreRealTimePaginationAdapter<T : Any?, M : Any?, VH : RecyclerView.ViewHolder>(
  activity: ChatActivity) : RecyclerView.Adapter<VH>(), LifecycleObserver {

  interface PaginationListener<T2 : Any?> {
    fun onItemLoaded(model: T2?)
    fun onFinished()
  }

  abstract fun toItem(snapshot: DocumentSnapshot?, isNew: Boolean): T
  abstract fun matchesQuery(item: M, query: String?): Boolean
  abstract fun createQuery(): Query
  abstract fun isSameItem(position: Int, item1: T, item2: T): Boolean
  abstract fun bindItem(viewHolder: AddItemAction, item: T)
  abstract fun removeItem(item: T)
  abstract fun loadItems(items: ArrayList<T?>, removeDuplicates: Function1<T?, Unit>)

  var paginator: FirestorePager? = null
  var registration: ListenerRegistration? = null
  val prefetchDistance = 3
  val pageSize = 15
  /**
   * The activity must implement PaginationListener, or construction fails with a
   * ClassCastException.
   */
  val listener: PaginationListener<M> = activity as PaginationListener<M>
  val loadingState = MutableLiveData<LoadingState>()
  var hasMore = true
  val observer = DocumentChangeListener(this)

  abstract val query: SortedList<M>
  /**
   * Built on first access; the pager is made with 6, while later pages ask for pageSize (15).
   */
  val pager: FirestorePager
    get() {
      if (paginator == null) {
        paginator = FirestorePager(createQuery(), 6)
      }
      // Non-null here, because it was assigned just above if it was missing.
      return paginator!!
    }

  override fun getItemCount(): Int = query.size()

  override fun onBindViewHolder(holder: VH, position: Int) {
    // Request the next page once the list is scrolled close to its end
    if (position + prefetchDistance == query.size() && pager.next != null) {
      loadingState.setValue(LoadingState.LOADING_MORE)
      pager.loadPage(pageSize, QuerySnapshotHandler(this))
    }
  }

  companion object {
    @JvmStatic
    fun convertSnapshots(
      adapter: FirestoreRealTimePaginationAdapter<*, *, *>, snapshot: QuerySnapshot): ArrayList<Any?> {
      // Items that toItem maps to null are dropped, so the result can be shorter than the
      // snapshot.
      return snapshot.documents.map { document -> adapter.toItem(document, false) }
        .filterTo(ArrayList()) { it != null }
    }
  }
}
