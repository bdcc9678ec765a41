package app.ui.observers

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of MessagesFragment; showLikes opens the likes tab.
 */
data class MessagesArgs(val showLikes: Boolean = false) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putBoolean("showLikes", showLikes) }

    companion object {
        /** Read by NavArgsLazy through reflection. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesArgs {
            bundle.classLoader = MessagesArgs::class.java.classLoader
            return MessagesArgs(bundle.getBoolean("showLikes", false))
        }
    }
}
