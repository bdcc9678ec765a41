/*
 * Single flag for MessagesFragment, written to and read from a Bundle under the open_likes key;
 * both directions must use that same key.
 */
package app.ui.observers

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of MessagesFragment; showLikes (the graph's open_likes) opens the likes tab.
 */
data class MessagesArgs(val showLikes: Boolean = false) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putBoolean("open_likes", showLikes) }

    companion object {
        /** Read by NavArgsLazy through reflection. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesArgs {
            bundle.classLoader = MessagesArgs::class.java.classLoader
            // A bundle without open_likes gives false, the same as the default.
            return MessagesArgs(bundle.getBoolean("open_likes", false))
        }
    }
}
