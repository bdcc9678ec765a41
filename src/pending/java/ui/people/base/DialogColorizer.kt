/*
 * Dialog callback that styles the host's action buttons 1 and 2 through the given fragment.
 */
package ui.people.base

import androidx.activity.r_2
import androidx.fragment.app.t_2
import dialog.DialogHost
import helpers.getActionButton
import sk.simpleoffice.btrfly.app.R

class DialogColorizer(private val fragment: t_2) : Function1<DialogHost, Unit> {

    override fun invoke(windowHost: DialogHost) {
        windowHost.run {
            // Button 1 gets the primaryBlueLight attribute and button 2 gets new_black_color, each
            // passed through r_2.f together with the fragment.
            getActionButton(1).b(r_2.f(fragment, R.attr.primaryBlueLight))
            getActionButton(2).b(r_2.f(fragment, R.attr.new_black_color))
        }
    }
}
