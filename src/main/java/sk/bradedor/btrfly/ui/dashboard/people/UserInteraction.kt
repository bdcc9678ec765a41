/*
 * Receives a tap on a StoryUserModel at a position, optionally with FragmentNavigator extras, plus
 * onClickRestricted.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import androidx.navigation.fragment.FragmentNavigator
import sk.bradedor.btrfly.domain.models.StoryUserModel

interface UserInteraction {
    fun onClick(item: StoryUserModel, position: Int, extras: FragmentNavigator.Extras? = null)
    fun onClickRestricted()
}
