/*
 * Gathers unrelated callbacks and static helpers in one class. An instance serves as a listener
 * event, a feature callback, a schedule callback, an event-store function, a bundle creator, a
 * task continuation and a JSON object parser, and each of these works only from its arguments
 * because the class has no fields. The static methods map small integer codes to strings, build
 * log lines, copy maps and fetch the view-model factory of a fragment's activity. Several lookups
 * reject unknown codes with a NullPointerException, while getAlignmentName instead returns the
 * text "null".
 */
package app.encoding;

import android.database.Cursor;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

import runtime.Intrinsics;

public final class Helpers implements mediautil.ListenerSet.Event, features.FeatureManager.Callback, transport.ScheduleCallback, eventstore.EventStore.Function, media.Bundleable.Creator, Continuation, reportjson.ReportJsonTransform.ObjectParser {
    public Helpers(int value, playback.PlaybackListener.EventTime eventTime, boolean enabled) {

    }

    /**
     * Maps codes 1 to 10 to message templates, some with %s placeholders; code 9, for example, has
     * two placeholders. Any other code ends in a NullPointerException.
     */
    public static String getScopeMessage(int kind) {
        if (kind == 1) {
            return "No member resolution should be done on captured type, it used only during constraint system resolution";
        }
        if (kind == 2) {
            return "Scope for integer literal type (%s)";
        }
        if (kind == 3) {
            return "Error scope for erased receiver type";
        }
        if (kind == 4) {
            return "Scope for abbreviation %s";
        }
        if (kind == 5) {
            return "Scope for stub type %s";
        }
        if (kind == 6) {
            return "A scope for common supertype which is not a normal classifier";
        }
        if (kind == 7) {
            return "Scope for error type %s";
        }
        if (kind == 8) {
            return "Scope for unsupported type %s";
        }
        if (kind == 9) {
            return "Error scope for class %s with arguments: %s";
        }
        if (kind == 10) {
            return "Error resolution candidate for call %s";
        }
        throw null;
    }

    /**
     * Returns 1 to 4 unchanged. For level 3 the checks run as follows: it is not 1, so result
     * becomes 2; it is not 2, so result becomes 3; it equals 3, so 3 is returned. Any value
     * outside 1 to 4 throws NullPointerException.
     */
    public static int normalizeLevel(int level) {
        int result = 1;
        if (level != 1) {
            result = 2;
            if (level != 2) {
                result = 3;
                if (level != 3) {
                    if (level == 4) {
                        return 4;
                    }
                    throw null;
                }
            }
        }
        return result;
    }

    @Override
    public Object apply(Object row) {
        Cursor cursor = (Cursor) row;
        transport.Encoding encoding = eventstore.EventStore.DEFAULT_ENCODING;
        return Boolean.valueOf(cursor.getCount() > 0);
    }

    @Override
    public void onSchedule(Exception e) {
    }


    @Override
    public media.Bundleable fromBundle(Bundle bundle) {
        String maxStarsKey = media.StarRating.KEY_MAX_STARS;
        // Reads the rating type with a default of -1, compares it with 2, and passes that result
        // on before any star values are read.
        com.google.android.gms.internal.mlkit_vision_face_bundled.b_2.c(bundle.getInt(media.Rating.KEY_RATING_TYPE, -1) == 2);
        // A missing max-stars entry defaults to 5. A missing star rating reads as -1.0f and
        // selects the unrated constructor, so a bundle holding only max stars 3 yields
        // StarRating(3).
        int maxStars = bundle.getInt(media.StarRating.KEY_MAX_STARS, 5);
        float starRating = bundle.getFloat(media.StarRating.KEY_STAR_RATING, -1.0f);
        media.StarRating rating;
        if (starRating == -1.0f) {
            rating = new media.StarRating(maxStars);
        } else {
            rating = new media.StarRating(maxStars, starRating);
        }
        return rating;
    }

    /**
     * Takes the hosting activity's default factory, not the fragment's own; requireActivity throws
     * if the fragment is not attached. The factory is then passed with str to a non-null check.
     */
    public static ViewModelProvider.Factory getViewModelFactory(Fragment fragment, String str) {
        ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullValue(defaultViewModelProviderFactory, str);
        return defaultViewModelProviderFactory;
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Only a true result starts tracking. Nothing happens if CrashShield already marks
        // EventTracker as crashing, the enabled flag is set before start is called, and any
        // throwable from these two steps goes to CrashShield instead of propagating.
        if (enabled) {
            final appevents.EventTracker tracker = appevents.EventTracker.INSTANCE;
            if (crashshield.CrashShield.isCrashing(appevents.EventTracker.class)) {
                return;
            }
            try {
                appevents.EventTracker.enabled.set(true);
                appevents.EventTracker.start();
            } catch (Throwable throwable) {
                crashshield.CrashShield.handleThrowable(appevents.EventTracker.class, throwable);
            }
        }
    }

    @Override
    public void invoke(Object listener) {
        ((playback.PlaybackListener) listener).getClass();
    }

    @Override
    public Object then(Task task) {
        Task forResult;
        if (task.isSuccessful()) {
            forResult = Tasks.forResult(tokenresult.TokenResult.fromToken((tokenapi.AccessToken) task.getResult()));
        } else {
            platform.PlatformException exception = new platform.PlatformException(task.getException().getMessage(), task.getException());
            forResult = Tasks.forResult(new tokenresult.TokenResult("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", exception));
        }
        return forResult;
    }
    /**
     * Passes only for null; any non-null argument throws ClassCastException.
     */
    public static void checkNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Joins prefix and code with no separator, so "err=" and 42 give "err=42", and logs the result
     * under tag.
     */
    public static void reportError(String prefix, int code, String tag) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(code);
        mediautil.Log.log(tag, sb.toString());
    }
    /**
     * Copies the map before wrapping it, so later changes to hashMap do not show through the
     * read-only view. A null map throws NullPointerException in the HashMap copy constructor.
     */
    public static void unmodifiableCopy(java.util.HashMap hashMap) {
        java.util.Collections.unmodifiableMap(new java.util.HashMap(hashMap));
    }

    /**
     * Maps types 1 to 8 to names, so 8 gives "BASELINE". Any other type returns the text "null"
     * instead of throwing, so 0 gives "null".
     */
    public static String getAlignmentName(int type) {
        if (type == 1) {
            return "UNKNOWN";
        }
        if (type == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (type == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (type == 4) {
            return "LEFT";
        }
        if (type == 5) {
            return "RIGHT";
        }
        if (type == 6) {
            return "TOP";
        }
        if (type == 7) {
            return "BOTTOM";
        }
        if (type != 8) {
            return "null";
        }
        return "BASELINE";
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        return reportjson.ReportJsonTransform.parseObject(jsonReader);
    }
}
