/*
 * Collects helpers behind four interfaces; no method reads instance state. It holds static helpers
 * for registering a singleton definition, checking an int parameter, navigating with an empty
 * bundle and naming resolution codes, plus a codec score, an installer-name extractor, a database
 * component factory and a task continuation that keeps the first string of a list result.
 */
package app.core2;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.database.DatabaseRegistrar;

import java.util.List;
import java.util.regex.Pattern;

import app.di.SingletonDefinition;
import app.factory.InstanceFactory;
import app.registry.Registry;
import components.ComponentContainer;
import components.ComponentFactory;
import mediacodec.CodecInfo;
import mediacodec.CodecLookup;
import mediautil.Platform;
import navigation.NavController;
import runtime.Intrinsics;
import version.LibraryVersion;

public final class NavigationHelper implements ComponentFactory, Continuation, CodecLookup.ScoreProvider, LibraryVersion.VersionExtractor {

    /**
     * The definition is registered before it is returned, so the caller always gets one already in
     * the registry.
     */
    public static SingletonDefinition createAndAttach(InstanceFactory factory, Registry registry) {
        SingletonDefinition definition = new SingletonDefinition(factory);
        registry.register(definition);
        return definition;
    }

    public static String concatWithObject(String prefix, Object value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * An int of 0 counts as a null parameter: a NullPointerException is built from message, passed
     * through Intrinsics.sanitizeStackTrace and thrown.
     */
    public static void checkNotNullMessage(int value, String message) {
        if (value == 0) {
            NullPointerException exception = new NullPointerException(Intrinsics.createParameterIsNullExceptionMessage(message));
            Intrinsics.sanitizeStackTrace(Intrinsics.class.getName(), exception);
            throw exception;
        }
    }

    public static void sendEmptyBundle(NavController navController, int id) {
        navController.navigate(id, new Bundle());
    }

    /**
     * Codes 1 to 8 map to resolution names; anything else gives the string null.
     */
    public static String getResolutionName(int resolution) {
        if (resolution == 1) return "VGA";
        if (resolution == 2) return "s720p";
        if (resolution == 3) return "PREVIEW";
        if (resolution == 4) return "s1440p";
        if (resolution == 5) return "RECORD";
        if (resolution == 6) return "MAXIMUM";
        if (resolution == 7) return "ULTRA_MAXIMUM";
        if (resolution == 8) return "NOT_SUPPORT";
        return "null";
    }

    @Override
    public int getScore(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = CodecLookup.pattern;
        String codecName = codecInfo.name;
        // Codecs whose name starts with OMX.google or c2.android score 1, the MTK raw audio
        // decoder scores -1 only below API 26, and every other codec scores 0.
        if (codecName.startsWith("OMX.google") || codecName.startsWith("c2.android")) return 1;
        if (Platform.sdkInt < 26 && codecName.equals("OMX.MTK.AUDIO.DECODER.RAW")) return -1;
        return 0;
    }

    @Override
    public String extract(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // An app with no recorded installer yields an empty string rather than null.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public Object create(ComponentContainer container) {
        return DatabaseRegistrar.a(container);
    }

    @Override
    public Object then(Task task) {
        Task forResult;
        // A failed task passes its exception on; a successful one yields the list's first element
        // as a String, or a null result when the list is empty.
        if (!task.isSuccessful()) {
            forResult = Tasks.forException(task.getException());
        } else {
            List list = (List) task.getResult();
            forResult = list.isEmpty() ? Tasks.forResult(null) : Tasks.forResult((String) list.get(0));
        }
        return forResult;
    }
}
