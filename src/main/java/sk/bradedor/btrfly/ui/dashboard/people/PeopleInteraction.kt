/*
 * Callbacks the people row adapters raise for header and story taps.
 */
package sk.bradedor.btrfly.ui.dashboard.people

interface PeopleInteraction {
    fun onAddStoryClicked()
    fun onUserClicked(userUUID: String)
    fun onStoryClicked(position: Int)
}
