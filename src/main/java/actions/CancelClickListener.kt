/*
 * Any tap finishes the activity hosting the target fragment; requireActivity throws if that
 * fragment is not attached at that moment.
 */
package actions

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Cancel button of a subscription page (kind 4, OneDayFragment): closes the screen that hosts
 * the fragment. Other kinds are not used.
 */
class CancelClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        (target as Fragment).requireActivity().finish()
    }
}
