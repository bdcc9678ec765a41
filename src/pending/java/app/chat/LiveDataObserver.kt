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
import bluetooth.BluetoothPermissions
import event.Event
import image.loadImage
import kotlin.jvm.internal.Ref
import logging.Logger
import paging.PagedFragment
import people.BluetoothDialogCallback
import people.EnableBluetoothCallback
import ui.people.base.SecondTabFragment
import sk.bradedor.btrfly.core.ui.flyinginfobubble.BusinessVisitSnackbarView
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment
import sk.simpleoffice.btrfly.app.R
import app.chat.actions.BusinessVisitSnackbar
import snackbar.CloseButtonListener
import snackbar.VisitButtonListener
import app.sylevik.BusinessSelectListener
import views.ViewUtils

/**
 * Shared observer where type picks the meaning of obj and the value; a wrong pairing fails with
 * ClassCastException at the first cast.
 */
class LiveDataObserver(
    val obj: Any?,
    val type: Int
) : Observer<Any?> {

    override fun onChanged(p1: Any?) {
        when (type) {
            0 -> {
                // Type 0: the first item of the pair is the blocked user; the whole list is
                // redrawn.
                val pp1 = p1 as Pair<*, *>
                val view = obj as ChatBlockedAdapter
                view.user = pp1.first as StoryUserModel
                view.notifyDataSetChanged()
            }
            1 -> {
                val view = obj as SecondTabFragment
                val ee = p1 as Event<Boolean>?
                val v = ee?.getContentIfNotHandled() ?: return
                val context = view.requireContext()
                // The check runs only when every Bluetooth permission is granted (0 is the granted
                // result); otherwise nothing happens.
                if (BluetoothPermissions.PERMISSIONS.all { q1.a_2.a(context, it) == 0 }) {
                    var enabled = false
                    try {
                        val adapter = BluetoothAdapter.getDefaultAdapter()
                        // A device without a Bluetooth adapter counts as enabled
                        enabled = adapter?.isEnabled ?: true
                    } catch (e: Exception) {
                        Logger.logWarning("Cannot detect location status!", e)
                    }
                    if (!enabled) {
                        val activity = view.requireActivity()
                        val dialog = a5.e_2(activity)
                        a5.e_2.e(dialog, R.string.permission_bluetooth_disabled_title, null, 2)
                        a5.e_2.b(dialog, R.string.permission_bluetooth_disabled_desc, null, 6)
                        a5.e_2.d(
                            dialog,
                            R.string.permission_bluetooth_disabled_allow,
                            null,
                            EnableBluetoothCallback(view),
                            2
                        )
                        a5.e_2.c(dialog, R.string.cancle, null, 6)
                        b5.c_2.i(dialog, BluetoothDialogCallback(activity))
                        dialog.show()
                    }
                }
            }
            2 -> {
                val view = obj as PagedFragment
                // Type 2 expects a Boolean and a swipe view in the fragment; a missing view or one
                // without that id throws.
                val event = p1 as Boolean
                (view.view?.findViewById<View>(R.id.swipe) as SwipeRefreshLayout).isRefreshing = event
            }
            else -> {
                // Any other type: shows the business visit snackbar over the activity content.
                val activity = obj as PhotoFragment
                val event = p1 as BusinessModel
                val contentView = activity.requireActivity().findViewById<View>(android.R.id.content)
                // The ref is filled only after the snackbar is built, so button listeners must
                // read it at click time, not at creation.
                val snackbarRef = Ref.ObjectRef<BusinessVisitSnackbar>()
                val listener = BusinessSelectListener(snackbarRef, activity)
                val group = ViewUtils.findSuitableParent(contentView)
                    ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
                val customView = LayoutInflater.from(contentView.context)
                    .inflate(R.layout.layout_snackbar_visit, group, false) as BusinessVisitSnackbarView
                val info = customView.context.getString(R.string.visit_snack_info, event.name)
                // The string may hold HTML markup around the business name.
                val spanned = Html.fromHtml(info, Html.FROM_HTML_MODE_LEGACY)
                customView.findViewById<TextView>(com.appsflyer.R.id.title).text = spanned
                val businessImage = customView.findViewById<ImageView>(R.id.businessImage)
                val options = h6.h_2().d().i(R.drawable.event_placeholder)
                businessImage.loadImage(event.titleImage, options)
                customView.findViewById<ImageButton>(R.id.closeButton)
                    .setOnClickListener(CloseButtonListener(listener, 0))
                customView.findViewById<ImageButton>(R.id.visitButton)
                    .setOnClickListener(VisitButtonListener(0, listener, event))
                val bar = BusinessVisitSnackbar(group, customView)
                snackbarRef.element = bar
                // Set before showing, as the duration is read when the snackbar is shown.
                bar.k = -2
                bar.f()
            }
        }
    }
}
