/*
 * Carries the single openLikes navigation flag into and out of a Bundle under the key open_likes,
 * with fromBundle and toBundle mirroring each other.
 */
package sk.bradedor.btrfly.ui.dashboard.messages

import android.os.Bundle

import androidx.navigation.NavArgs

data class MessagesFragmentArgs(
    val openLikes: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesFragmentArgs {
            bundle.classLoader = MessagesFragmentArgs::class.java.classLoader
            // A bundle without the key yields false, which matches the constructor default.
            return MessagesFragmentArgs(
                    openLikes = if (bundle.containsKey("open_likes")) bundle.getBoolean("open_likes") else false
            )
        }
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("open_likes", openLikes)
        return bundle
    }
}
