/*
 * Reacts to LiveData changes for four screens, choosing the branch by the type given at
 * construction. In each branch, obj and the emitted value are cast to the types that branch needs.
 * The branches toggle an online indicator in chat, open the likes view in messages, start a
 * support email, and open the matched-users screen.
 */
package app.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.bottomnavigation.BottomNavigationView
import logging.Logger
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.chat.ChatActivity
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.dashboard.messages.MessagesFragment
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment
import sk.bradedor.btrfly.ui.match.UsersMatchedActivity
import sk.simpleoffice.btrfly.app.R
import app.story.StoriesFragment

class NavigationObserver(
    val obj: Any?,
    val type: Int
) : Observer<Any?> {

    override fun onChanged(p1: Any?) {
        when (type) {
            0 -> {
                val pp1 = p1 as Boolean
                val view = obj as ChatActivity
                // The indicator is left as it is until the chat's user is loaded; hiding uses
                // INVISIBLE, which keeps the indicator's layout space.
                if (view.viewModel.user.value != null) {
                    view.findViewById<TextView>(R.id.recentlyOnline).visibility =
                        if (pp1) View.VISIBLE else View.INVISIBLE
                }
            }
            1 -> {
                val view = obj as MainActivity
                val navController = p1 as androidx.navigation.NavController
                // Runs only while the messages tab is selected in the bottom navigation.
                if (view.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId == R.id.mobile_navigation_messages) {
                    try {
                        // Returns to the messages destination and keeps it on the stack, then asks
                        // its first child fragment to open likes. A missing fragment, an empty
                        // list or a fragment of another type throws, and control goes to the
                        // fallback.
                        navController.popBackStack(R.id.navigation_fragment_messages, false)
                        val fragment = view.supportFragmentManager.primaryNavigationFragment
                            ?.childFragmentManager?.fragments?.first()
                        (fragment as MessagesFragment).openLikes()
                    } catch (e: Exception) {
                        Logger.error("Cannot navigate!", e)
                        try {
                            val arg = Bundle()
                            arg.putBoolean("open_likes", true)
                            // The fallback navigates again with an open_likes flag for the
                            // destination to read; a second failure is only logged.
                            navController.navigate(R.id.openMessages, arg)
                        } catch (e: Exception) {
                            Logger.error("Cannot Navigation.findNavController!", e)
                        }
                    }
                }

            }
            2 -> {
                val view = obj as SettingsFragment
                val pp1 = p1 as String
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data =
                        Uri.parse("mailto:support@mail.example?subject=" + Uri.encode(view.getString(R.string.support) + " " + pp1))
                }
                view.startActivity(intent)
            }

            else -> {
                val view = obj as StoriesFragment
                val usermodel = p1 as UserModel
                // Nothing starts when the fragment is not attached to an activity; the emitted
                // user is converted to a story user for the screen's arguments.
                view.activity?.apply {
                    app.util.AppUtils.startActivityWithExtras(
                        this,
                        UsersMatchedActivity::class.java,
                        UsersMatchedActivity.IntentArgs.buildArgs(StoryUserModel.fromUserModel(usermodel))
                    )
                }
            }
        }
    }
}
