/*
 * Carries the screen's one navigation argument, profile, between a Bundle and a value under the
 * key "profile"; toBundle and fromBundle round-trip it.
 */
package sk.bradedor.btrfly.ui.dashboard.myprofile

import android.os.Bundle
import androidx.navigation.NavArgs

data class MyProfileFragmentArgs(
        val profile: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putBoolean("profile", profile)
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): MyProfileFragmentArgs {
            __bundle.setClassLoader(MyProfileFragmentArgs::class.java.classLoader)
            val __profile : Boolean
            // The key is checked first because getBoolean alone would give false for a missing
            // key; an absent key means true, as in the constructor.
            if (__bundle.containsKey("profile")) {
                __profile = __bundle.getBoolean("profile")
            } else {
                __profile = true
            }
            return MyProfileFragmentArgs(__profile)
        }
    }
}
