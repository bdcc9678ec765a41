/*
 * A suspend function object that is launched in a coroutine scope and ignores that scope. The
 * thread it resumes on after the delay is set by the launching scope's dispatcher.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment

class PhotoUploadedCoroutine(
    val profileFragment: MyProfileFragment
) : suspend (CoroutineScope) -> Unit {

    // Waits two seconds, then refreshes the photo pager.
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000L)
        profileFragment.photoPagerAdapter.notifyDataSetChanged()
    }
}
