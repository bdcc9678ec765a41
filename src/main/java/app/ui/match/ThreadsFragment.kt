/*
 * Shows the chat threads in a RecyclerView, with its ViewModel shared from the parent fragment.
 * onViewCreated builds the list with a ThreadsAdapter, swipe-to-delete and a once-a-minute rebind,
 * and subscribes to the ViewModel's ready state, loading state, items and errors2 for the view's
 * lifetime. The adapter calls back into onLoadMore, onSwipeToDelete and onThreadClick. A thread
 * click opens ChatActivity for a result, and the matching result reloads the current user.
 * onDestroyView undoes the list wiring so nothing holds the old view.
 */
package app.ui.match

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.ChatObserver
import app.auth.SwitchObserver
import app.auth.ViewChangeObserver
import app.livedata.LiveDataExtensions
import app.observers.BaseChatViewModel
import app.observers.BaseFragment
import app.util.AppUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import com.google.android.material.color.MaterialColors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sk.bradedor.btrfly.domain.models.ThreadModel
import sk.bradedor.btrfly.domain.models.ThreadsAdapter
import sk.bradedor.btrfly.presentation.LoadMoreResultHandler
import sk.bradedor.btrfly.presentation.ThreadsViewModel
import sk.bradedor.btrfly.ui.chat.ChatActivity
import sk.bradedor.btrfly.ui.chat.LoadingState
import sk.simpleoffice.btrfly.app.R

class ThreadsFragment : BaseFragment(), ThreadsAdapter.ThreadsListener, ThreadsAdapter.ThreadInteraction {
    /**
     * Set in onViewCreated and cleared in onDestroyView; callers use ?. so calls that arrive with
     * no view do nothing.
     */
    var adapter: ThreadsAdapter? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Scoped to the parent fragment, so sibling fragments of that parent share this state;
     * requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    override val viewModel: ThreadsViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { ThreadsViewModel.ThreadsViewModelFactory(application) }
    )
    /**
     * Created once per fragment instance and registered again with each new view lifecycle in
     * onViewCreated.
     */
    private val refreshObserver = SwitchObserver(this, 1)
    private val paginationObserver = ChatObserver(this, 1)

    /**
     * Only true shows the empty-state icon, title and text; requireView throws if no view exists
     * yet.
     */
    fun updateEmptyState(b: Boolean?) {
        val emptyIcon = requireView().findViewById<ImageView>(R.id.emptyIcon)
        val emptyTitle = requireView().findViewById<TextView>(R.id.emptyTitle)
        val emptyText = requireView().findViewById<TextView>(R.id.emptyText)
        if (b == true) {
            // null counts as not empty.
            emptyIcon.visibility = View.VISIBLE
            emptyTitle.visibility = View.VISIBLE
            emptyText.visibility = View.VISIBLE
        } else {
            emptyIcon.visibility = View.GONE
            emptyTitle.visibility = View.GONE
            emptyText.visibility = View.GONE
        }
    }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        // Only request 2258, sent from onThreadClick, combined with result 2260 reloads the user;
        // any other result, including a cancel, is ignored.
        if (i == 2258 && i2 == 2260) {
            viewModel.loadCurrentUser()
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_threads, viewGroup, false)
    }

    override fun onDestroyView() {
        // Detaching removes the helper's touch handling from the RecyclerView before the view
        // goes.
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = null
        adapter = null
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.setOnRefreshListener(null)
        // Detaches the adapter from the list so the old view tree is not kept by it.
        view?.findViewById<RecyclerView>(R.id.messages)?.setAdapter(null)
        super.onDestroyView()
    }

    /**
     * i is the position the adapter reports. Example: with pageSize 20 and 40 cached threads, i =
     * 25 gives 45 >= 40 and a page is requested, while i = 15 gives 35 and nothing happens. A null
     * pager leaves lastSnapshot null, so no request is made.
     */
    override fun onLoadMore(i: Int) {
        val threadsPagination = viewModel.threadsPagination
        // Requests the next page near the end of the list while more data exists and nothing is loading
        if (i + threadsPagination.pageSize >= threadsPagination.cache.size && threadsPagination.pager?.lastSnapshot != null && threadsPagination.pager?.loading != true) {
            // The loading state is posted before the request starts; postValue lets this run from
            // any thread.
            threadsPagination.loadingState.postValue(LoadingState.LOADING_MORE)
            threadsPagination.pager?.loadAfterCursor(threadsPagination.pageSize, LoadMoreResultHandler(threadsPagination))
        }
    }

    override fun onSwipeToDelete(i: Int) {
        // Null if the adapter is gone or the row has no thread, and then confirming does nothing.
        val id = adapter?.getItemChatModel(i)?.thread?.id
        val alertDialogBuilder = MaterialDialog(requireContext())
        alertDialogBuilder.title(R.string.delete_message_confirm_title)
        alertDialogBuilder.message(R.string.delete_message_confirm_text)
        alertDialogBuilder.positiveButton(R.string.delete_button_alt) {
            // The thread is looked up by position when the row is swiped, so the swiped row is
            // the one deleted.
            if (id != null) {
                // Deletion waits for currentUser to have a value and reacts once; the owner is the
                // fragment, not its view lifecycle.
                LiveDataExtensions.observeOnce(viewModel.currentUser, this, ThreadDeleteObserver(id))
            }
        }
        alertDialogBuilder.negativeButton(R.string.cancle)
        // Button colours are set once the dialog is shown, when its buttons exist; 0 is used if an
        // attribute does not resolve.
        alertDialogBuilder.onShow { dialog ->
            val f = dialog.getActionButton(WhichButton.POSITIVE)
            val requireContext = requireContext()
            f.updateTextColor(MaterialColors.getColor(requireContext, R.attr.red, 0))
            val f2 = dialog.getActionButton(WhichButton.NEGATIVE)
            val requireContext2 = requireContext()
            f2.updateTextColor(MaterialColors.getColor(requireContext2, R.attr.new_black_color, 0))
        }
        // Redraws the swiped row so it returns to its place
        alertDialogBuilder.onDismiss {
            // Runs on every way the dialog closes (delete, cancel or tapping outside), so the row
            // is restored in each case.
            adapter?.notifyItemChanged(i)
        }
        alertDialogBuilder.show()
    }

    override fun onThreadClick(thread: ThreadModel) {
        val threadsViewModel = viewModel
        // The thread participant other than the current user
        val otherId = thread.users.filter { it != threadsViewModel.currentUser.value?.id }.firstOrNull()
        val value = viewModel.currentUser.value?.id
        val userFbId = viewModel.currentUser.value?.fbUid
        // If any of the three ids is missing, the click is ignored without feedback.
        if (otherId != null && value != null && userFbId != null) {
            // A missing name is sent as an empty string.
            val name = viewModel.currentUser.value?.name ?: ""
            val chatIntentArgs = ChatActivity.ChatIntentArgs.toExtras(
                BaseChatViewModel.UsersMatchedEvent.OpenChatEvent(
                    meUuid = value, userUuid = otherId, meFbUid = userFbId, threadUuid = thread.id, meName = name
                )
            )
            val intent = AppUtils.createIntentWithExtras(requireActivity(), ChatActivity::class.java, chatIntentArgs)
            // 2258 is the request code onActivityResult checks for.
            startActivityForResult(intent, 2258)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val swipe = view.findViewById<SwipeRefreshLayout>(R.id.swipe)
        val messages = view.findViewById<RecyclerView>(R.id.messages)
        // Pull-to-refresh starts disabled even though a listener is attached below.
        swipe.setEnabled(false)
        adapter = ThreadsAdapter(this)
        // The callback is given this fragment, so a swiped row reaches onSwipeToDelete.
        itemTouchHelper = ItemTouchHelper(ThreadsAdapter.SwipeToDeleteCallback(requireContext(), this))
        itemTouchHelper?.attachToRecyclerView(messages)
        messages.setLayoutManager(LinearLayoutManager(requireContext()))
        messages.setAdapter(adapter)
        // Rebinds the list once a minute
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The loop ends with the view, so a recreated view starts the only one.
            while (true) {
                // The first rebind runs at once and then every 60000 ms; after onDestroyView
                // clears the adapter, ?. skips it.
                adapter?.notifyDataSetChanged()
                delay(60000L)
            }
        }
        swipe.setOnRefreshListener(ThreadsRefreshListener(this))
        // Each observer is tied to viewLifecycleOwner, so it is removed with the view and added
        // again for a new one.
        LiveDataExtensions.observeEvent(viewModel.readyState, viewLifecycleOwner, refreshObserver)
        val loadingState = viewModel.threadsPagination.loadingState
        LiveDataExtensions.observeEvent(loadingState, viewLifecycleOwner, ViewChangeObserver(this, 2))
        LiveDataExtensions.observeEvent(viewModel.threadsPagination.items, viewLifecycleOwner, paginationObserver)
        val errors2 = viewModel.errors2
        LiveDataExtensions.observeEvent(errors2, viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(void: Any?) {
                // Any emission on errors2 scrolls the list back to the top.
                messages?.scrollToPosition(0)
            }
        })
        // Added on each onViewCreated, but each call gets a freshly inflated RecyclerView, so
        // dividers do not stack.
        messages.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        super.onViewCreated(view, bundle)
    }
}
