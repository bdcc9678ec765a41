/*
 * Base RecyclerView adapter for a Firestore list that loads in pages and is also fed by a
 * real-time listener. Subclasses supply the query, parse documents and keep the items in a
 * SortedList, and the item count follows that list. A FirestorePager is built lazily from
 * provideQuery(). Binding a row near the end asks the pager for the next page, hands the results
 * to a QuerySnapshotHandler and sets loadingState to LOADING_MORE.
 */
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

  abstract fun parseItem(document: DocumentSnapshot, snapshot: Boolean): T
  abstract fun removeItem(model: Any?, id: String?): Boolean
  abstract fun provideQuery(): Query
  abstract fun updateItem(index: Int, model: Any?, modelAtTheIndex: Any?): Boolean
  abstract fun deliverItem(holder: AddItemAction, model: Any)
  abstract fun addItem(model: Any)
  abstract fun processItems(list: ArrayList<*>, callback: (Any?) -> Unit)
  abstract fun getData(): SortedList<M>

  var paginator: FirestorePager? = null
  var listenerRegistration: ListenerRegistration? = null
  var isLoading = false
  val prefetchDistance = 3
  val pageSize = 15
  /**
   * The activity passed in must implement PaginationListener, or construction fails with
   * ClassCastException.
   */
  val listener: PaginationListener<M> = activity as PaginationListener<M>
  val loadingState = MutableLiveData<LoadingState>()
  var hasMore = true
  @Suppress("UNCHECKED_CAST")
  val observer = DocumentChangeListener(this as FirestoreRealTimePaginationAdapter<Any?, Any?, RecyclerView.ViewHolder>)

  val pager: FirestorePager
    get() {
      if (paginator == null) {
        // Built from the subclass query on first access and reused afterwards; provideQuery() runs
        // again only if paginator is set back to null.
        paginator = FirestorePager(provideQuery(), 6)
      }
      return paginator!!
    }

  override fun getItemCount(): Int = getData().size()

  override fun onBindViewHolder(holder: VH, position: Int) {
    // Request the next page once the list is scrolled close to its end
    if (position + prefetchDistance == getData().size() && pager.lastSnapshot != null) {
      // Example: with 20 items, binding position 17 triggers the load. Because the check is an
      // equality, it fires once per list size, and it is skipped while pager.lastSnapshot is null.
      loadingState.setValue(LoadingState.LOADING_MORE)
      @Suppress("UNCHECKED_CAST")
      pager.loadAfterCursor(pageSize, QuerySnapshotHandler(this as FirestoreRealTimePaginationAdapter<Any?, Any?, RecyclerView.ViewHolder>))
    }
  }

  companion object {
    @JvmStatic
    fun convertSnapshots(
      adapter: FirestoreRealTimePaginationAdapter<*, *, *>, snapshot: QuerySnapshot): ArrayList<Any?> {
      // Each document is parsed with snapshot=false and null results are dropped, so the list can
      // be shorter than snapshot.documents.
      return snapshot.documents.map { document -> adapter.parseItem(document, false) }
        .filterTo(ArrayList()) { it != null }
    }
  }
}
