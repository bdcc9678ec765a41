/*
 * Handles LiveData changes for several unrelated screens in one observer. The type given at
 * construction picks the branch, and obj and the emitted value are cast to the types that branch
 * expects. The branches refresh a like-notification list, prompt the user to turn on Bluetooth,
 * toggle a pull-to-refresh spinner, or show a snackbar offering a business visit. A target or
 * value of the wrong type throws at the cast.
 */
package app.chat

import android.bluetooth.BluetoothAdapter
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import sk.bradedor.btrfly.ui.dashboard.people.PeoplePermissions
import sk.bradedor.btrfly.core.arch.Event
import sk.bradedor.btrfly.core.loadImageAsyncListener
import kotlin.jvm.internal.Ref
import timber.log.Timber
import androidx.fragment.app.Fragment
import people.BluetoothDialogCallback
import people.EnableBluetoothCallback
import ui.people.base.SecondTabFragment
import sk.bradedor.btrfly.core.ui.flyinginfobubble.BusinessVisitSnackbarView
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment
import sk.simpleoffice.btrfly.app.R
import app.chat.actions.BusinessVisitSnackbar
import app.chat.actions.BusinessLinkClickListener
import app.sylevik.BusinessSelectListener
import sk.bradedor.btrfly.core.findSuitableParent
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onShow
import com.bumptech.glide.request.RequestOptions

class LiveDataObserver(
    val obj: Any?,
    val type: Int
) : Observer<Any?> {

    override fun onChanged(p1: Any?) {
        // Any type other than 0, 1 or 2 falls through to the snackbar branch.
        when (type) {
            0 -> {
                val pp1 = p1 as Pair<*, *>
                val view = obj as LikeNotificationAdapter
                // Only the first element of the pair is used; the adapter's user is replaced and
                // every row is then rebound.
                view.user = pp1.first as StoryUserModel
                view.notifyDataSetChanged()
            }
            1 -> {
                val view = obj as SecondTabFragment
                val ee = p1 as Event<Boolean>?
                val v = ee?.getContentIfNotHandled() ?: return
                val context = view.requireContext()
                // A result of zero means granted, so the Bluetooth check runs only when every
                // listed permission is granted; otherwise nothing is shown.
                if (PeoplePermissions.BLUETOOTH_PERMISSIONS.all { ContextCompat.checkSelfPermission(context, it) == 0 }) {
                    var enabled = false
                    try {
                        val adapter = BluetoothAdapter.getDefaultAdapter()
                        // A device without a Bluetooth adapter counts as enabled
                        enabled = adapter?.isEnabled ?: true
                    } catch (e: Exception) {
                        // If this fails, enabled stays false, so the dialog below is still shown.
                        Timber.w(e, "Cannot detect location status!")
                    }
                    if (!enabled) {
                        val activity = view.requireActivity()
                        val dialog = MaterialDialog(activity)
                        dialog.title(R.string.permission_bluetooth_disabled_title)
                        dialog.message(R.string.permission_bluetooth_disabled_desc)
                        dialog.positiveButton(
                            R.string.permission_bluetooth_disabled_allow,
                            null,
                            EnableBluetoothCallback(view),
                        )
                        dialog.negativeButton(R.string.cancle)
                        dialog.onShow(BluetoothDialogCallback(activity))
                        dialog.show()
                    }
                }
            }
            2 -> {
                val view = obj as Fragment
                // The Boolean drives the spinner of the fragment's swipe view; the cast throws if
                // the fragment has no view or no such child.
                val event = p1 as Boolean
                (view.view?.findViewById<View>(R.id.swipe) as SwipeRefreshLayout).isRefreshing = event
            }
            else -> {
                val activity = obj as PhotoFragment
                val event = p1 as BusinessModel
                val contentView = activity.requireActivity().findViewById<View>(android.R.id.content)
                // The ref starts empty so the listener can be built first and still reach the
                // snackbar later; it is filled just before show.
                val snackbarRef = Ref.ObjectRef<BusinessVisitSnackbar?>()
                val listener = BusinessSelectListener(snackbarRef, activity)
                // Fails with an exception when the content view has no suitable parent to host the
                // snackbar.
                val group = contentView.findSuitableParent()
                    ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
                val customView = LayoutInflater.from(contentView.context)
                    .inflate(R.layout.layout_snackbar_visit, group, false) as BusinessVisitSnackbarView
                val info = customView.context.getString(R.string.visit_snack_info, event.name)
                // Legacy HTML mode renders markup from the string resource into which the business
                // name was formatted.
                val spanned = Html.fromHtml(info, Html.FROM_HTML_MODE_LEGACY)
                customView.findViewById<TextView>(R.id.title).text = spanned
                val businessImage = customView.findViewById<ImageView>(R.id.businessImage)
                val options = RequestOptions().centerCrop().error(R.drawable.event_placeholder)
                // Loads the business title image cropped to center, falling back to a placeholder
                // on error.
                businessImage.loadImageAsyncListener(event.titleImage, options)
                // The close button only dismisses through the shared listener; the visit button's
                // listener also receives the business.
                customView.findViewById<ImageButton>(R.id.closeButton)
                    .setOnClickListener { listener.onDismiss() }
                customView.findViewById<ImageButton>(R.id.visitButton)
                    .setOnClickListener(BusinessLinkClickListener(0, listener, event))
                val bar = BusinessVisitSnackbar(group, customView)
                snackbarRef.element = bar
                bar.duration = -2
                bar.show()
            }
        }
    }
}
