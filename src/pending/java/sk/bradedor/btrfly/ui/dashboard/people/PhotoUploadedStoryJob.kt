/*
 * After a 10-second delay, it ends loading, marks the section's user as having a story if there is
 * one, and redraws the whole list.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import kotlinx.coroutines.delay

suspend fun PeopleAroundFragment.photoUploadedStoryJob() {
    delay(10000)
    state.section.isLoading = false
    state.section.user?.hasStory = true
    state.adapter.notifyDataSetChanged()
}
