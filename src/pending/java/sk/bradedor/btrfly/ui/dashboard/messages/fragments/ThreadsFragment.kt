/*
 * Shows the chat thread list in a swipe-to-refresh RecyclerView, fed by a ThreadsViewModel shared
 * with the parent fragment. onViewCreated builds the adapter and the swipe-to-delete helper,
 * starts a once-a-minute rebind loop and subscribes to the loading, thread-list and scroll-to-top
 * LiveData. onDestroyView detaches the helper and the adapter again. The adapter calls back
 * through the listener methods to open a chat, load further pages or confirm a swipe deletion. The
 * adapter and the helper exist only between view creation and destruction, so all callbacks reach
 * them through null-safe calls.
 */
package sk.bradedor.btrfly.ui.dashboard.messages.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import kotlinx.android.synthetic.main.fragment_threads.view.messages
import kotlinx.android.synthetic.main.fragment_threads.view.swipe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.support.v4.startActivity
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.arch.BaseFragment
import sk.bradedor.btrfly.core.arch.ChatBaseViewModel
import sk.bradedor.btrfly.core.arch.getThemeColor
import sk.bradedor.btrfly.core.arch.observeOnce
import sk.bradedor.btrfly.core.arch.reobserve
import sk.bradedor.btrfly.core.ui.SafeLinearLayoutManager
import sk.bradedor.btrfly.domain.models.ThreadModel
import sk.bradedor.btrfly.domain.models.ThreadsAdapter
import sk.bradedor.btrfly.presentation.ThreadsViewModel
import sk.bradedor.btrfly.ui.chat.ChatActivity
import sk.bradedor.btrfly.ui.chat.deleteThread

class ThreadsFragment : BaseFragment(), ThreadsAdapter.ThreadsListener,
    ThreadsAdapter.ThreadInteraction {

    /**
     * The owner is the parent fragment, so fragments under the same parent share this instance and
     * the data it has loaded.
     */
    override val viewModel: ThreadsViewModel by viewModels({ requireParentFragment() }) {
        ThreadsViewModel.Factory(getApplication())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_threads, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        threadsAdapter = ThreadsAdapter(this)

        // The callback reports each completed swipe back through onSwipeToDelete.
        swipeToDeleteItemTouchHelper = ItemTouchHelper(ThreadsAdapter.SwipeToDeleteCallback(requireContext(), this))
        swipeToDeleteItemTouchHelper?.attachToRecyclerView(requireView().messages)

        requireView().messages.layoutManager = SafeLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().messages.adapter = threadsAdapter

        // Rebind the visible rows once a minute
        lifecycleScope.launch(Dispatchers.Main) {
            // lifecycleScope follows the fragment, not its view, so this loop keeps running after
            // onDestroyView. Once the adapter is null, each pass does nothing.
            while (true) {
                threadsAdapter?.notifyDataSetChanged()
                delay(60000L)
            }
        }

        requireView().swipe.setOnRefreshListener {
            viewModel.loadStoryUsers()
        }

        viewModel.screenLoading.reobserve(this, observerScreenLoading)
        viewModel.threadsPagination.dataLive.reobserve(this, observerThreads)
        viewModel.goToTop.reobserve(this, Observer {
            requireView().messages?.scrollToPosition(0)
        })

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Passing null detaches the helper from the RecyclerView before the reference is dropped.
        swipeToDeleteItemTouchHelper?.attachToRecyclerView(null)
        swipeToDeleteItemTouchHelper = null

        threadsAdapter = null

        requireView().swipe?.setOnRefreshListener(null)
        // Unsetting the adapter detaches it from the RecyclerView before the view is released.
        requireView().messages?.adapter = null

        super.onDestroyView()
    }

    private val observerScreenLoading = Observer<Boolean> {
        requireView().swipe.isRefreshing = it
    }

    private val observerThreads = Observer<List<ThreadsAdapter.ChatModel>?> {
        threadsAdapter?.submitList(it)
    }

    private var threadsAdapter: ThreadsAdapter? = null
    private var swipeToDeleteItemTouchHelper: ItemTouchHelper? = null

    override fun onThreadClick(thread: ThreadModel) {
        val uuid = viewModel.getUserUUID(thread)
        val meUUID = viewModel.getMeUUID()
        val meFbUid = viewModel.getMeFbUid()
        // The chat opens only when the other user's UUID, the current user's UUID and meFbUid are
        // all known. Otherwise the tap does nothing.
        if (uuid != null && meUUID != null && meFbUid != null) {
            // The spread operator passes the array returned by getParams as the vararg extras of
            // the launch.
            startActivity<ChatActivity>(
                *ChatActivity.getParams(
                    ChatBaseViewModel.Chat.Data(
                        withUserUUID = uuid,
                        firstUserUUID = meUUID,
                        firstUserFbId = meFbUid,
                        threadId = thread.id,
                        me = viewModel.getMeName()
                    )
                )
            )
        }
    }

    override fun onLoadMore(position: Int) {
        viewModel.threadsPagination.onLoadMore(position)
    }

    override fun onSwipeToDelete(position: Int) {
        // Asks for confirmation first. The thread id is looked up by position only when the
        // positive button is pressed, and deleteThread then receives the id of the user delivered
        // by viewModel.me.
        MaterialDialog(requireContext())
            .title(R.string.delete_message_confirm_title)
            .message(R.string.delete_message_confirm_text)
            .positiveButton(R.string.delete_button_alt, click = {
                threadsAdapter?.getItemChatModel(position)?.thread?.id?.let { id ->
                    viewModel.me.observeOnce(this) { userModel ->
                        deleteThread(id, userModel.id)
                    }
                }
            })
            .negativeButton(R.string.cancle)
            .onShow {
                // The buttons are recoloured in onShow, once the dialog has built them: red for
                // delete and the theme's black for cancel.
                it.getActionButton(WhichButton.POSITIVE).updateTextColor(
                    requireContext().getThemeColor(R.attr.red)
                )
                it.getActionButton(WhichButton.NEGATIVE).updateTextColor(
                    requireContext().getThemeColor(R.attr.new_black_color)
                )
            }
            .onDismiss {
                // Runs on every dismissal, whatever closed the dialog. Redrawing the row clears
                // the swipe offset that ItemTouchHelper left on it, so a cancelled delete shows
                // the row again.
                threadsAdapter?.notifyItemChanged(position)
            }
            .show()
    }
}
