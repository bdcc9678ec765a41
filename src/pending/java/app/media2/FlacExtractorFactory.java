/*
 * Bundles stateless callbacks: it finds the FLAC extractor constructor by reflection for an
 * extractor loader, supplies DefaultExecutor.INSTANCE as a component, and has a listener callback
 * that only casts its argument, plus two small string helpers.
 */
package app.media2;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ScheduledExecutorService;

import components.ComponentContainer;
import components.LazyValue;

import executors.DefaultExecutor;

import extractor.Extractor;

public final class FlacExtractorFactory
implements events.Listeners.Event,
extractor.ExtractorFactory.Loader.ConstructorSource,
components.ComponentFactory {
    /**
     * All three arguments are ignored.
     */
    public FlacExtractorFactory(int value, analytics.Listener.EventInfo eventInfo, boolean flag) {
    }

    public static StringBuilder joinTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Codes other than 1 and 2 return the string "null".
     */
    public static String directionName(int code) {
        if (code == 1) {
            return "INBOUND";
        }
        if (code == 2) {
            return "OUTBOUND";
        }
        return "null";
    }

    // Returns the FLAC extractor constructor only when the native FLAC library is available.
    @Override
    public Constructor loadConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // The static isAvailable method is invoked with a null receiver; Boolean.TRUE.equals also
        // treats a null or non-Boolean result as unavailable. If the FLAC classes are absent,
        // Class.forName throws ClassNotFoundException to the caller.
        boolean available = Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]));
        if (!available) return null;
        // The returned constructor takes a single int, and asSubclass throws ClassCastException if
        // the class does not extend Extractor.
        return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
    }

    @Override
    public Object create(ComponentContainer container) {
        LazyValue<ScheduledExecutorService> executor = ExecutorsRegistrar.a;
        return DefaultExecutor.INSTANCE;
    }

    @Override
    public void invoke(Object object) {
        ((analytics.Listener)object).getClass();
    }
}
