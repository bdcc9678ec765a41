/*
 * Opens a private SharedPreferences file for access tokens through the application context held by
 * FacebookSdk, once per created instance.
 */
package facebook.core

import android.content.Context
import android.content.SharedPreferences
import com.facebook.FacebookSdk

class AccessTokenStore() {

    class Factory

    val prefs: SharedPreferences =
        FacebookSdk.getApplicationContext().getSharedPreferences(
            "com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE
        )

    init {
        Factory()
    }

}
