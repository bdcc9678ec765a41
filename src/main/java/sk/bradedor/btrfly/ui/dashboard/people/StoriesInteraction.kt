/*
 * Stories row callbacks: add a story, or tap a user by position or UUID.
 */
package sk.bradedor.btrfly.ui.dashboard.people

interface StoriesInteraction {

    fun addStory()
    fun userClick(userPosition: Int)
    fun userClick(userUUID: String)
}
