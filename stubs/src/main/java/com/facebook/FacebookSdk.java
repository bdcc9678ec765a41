// Stand-in for the Facebook SDK's FacebookSdk (com.facebook): initialised with the app, as the real SDK's start-up provider does.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {}

    public static Context getApplicationContext() {
        // No initialisation check here; the SDK throws when it has not been initialised.
        return ActivityThread.currentApplication();
    }
}
