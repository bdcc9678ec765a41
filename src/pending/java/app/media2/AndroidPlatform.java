/*
 * Provides an rpc builder provider that always reports itself available, builds through
 * TargetBuilder.forTarget, and ranks itself higher when an Android framework class can be loaded.
 */
package app.media2;

import rpc.AvatarRulesState;
import rpc.BuilderProvider;

public final class AndroidPlatform
extends BuilderProvider {
    @Override
    public AvatarRulesState newBuilder(String target) {
        return TargetBuilder.forTarget(target);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public int priority() {
        ClassLoader classLoader = AndroidPlatform.class.getClassLoader();
        boolean isAndroid = false;
        try {
            // Passing false only looks the class up without initializing it; any failure leaves
            // isAndroid false, so the priority is 3 instead of 8.
            Class.forName("android.app.Application", false, classLoader);
            isAndroid = true;
        }
        catch (Exception exception) {
            // not running on Android
        }
        return isAndroid ? 8 : 3;
    }
}
