/*
 * Gathers stateless callbacks and code-to-name helpers into one class, so a single instance can
 * serve as event listener, component factory, cursor function, bundle restorer, JSON object parser
 * and task continuation. Each interface method works only from its argument: parse turns a JSON
 * object into a model.BuildIdMapping, apply merges a cursor's first column into one byte array,
 * fromBundle rebuilds an AddPhotoItemBinding.Snapshot, and then maps a failed task's exception to
 * a FirebaseFirestoreException. The static helpers map small integer codes to numbers or names.
 */
package app.media2;

import rpc.ExecutionException;
import rpc.ExecutionException2;

import android.database.Cursor;
import android.os.Bundle;
import android.util.JsonReader;

import app.util.AppUtils;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.z0_2;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.firestore.FirebaseFirestoreException;

import media.AddPhotoItemBinding;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;

import components.ComponentContainer;

import store.SqlStore;

public final class CommonRegistrar implements events.Listeners.Event, components.ComponentFactory, SqlStore.Function, media.Restorable.Creator, serialization.JsonTransform.ObjectParser, Continuation {
    /**
     * Both arguments are ignored; the class has no fields, so every instance behaves the same.
     */
    public CommonRegistrar(analytics.Listener.EventInfo eventInfo, boolean flag) {
    }

    /**
     * Shifts a one-based ordinal down by one, so 1 gives 0 and 5 gives 4; any ordinal outside 1 to
     * 5 reaches throw null, which throws a NullPointerException.
     */
    public static long ordinalToLong(int ordinal) {
        if (ordinal == 1) {
            return 0;
        }
        if (ordinal == 2) {
            return 1;
        }
        if (ordinal == 3) {
            return 2;
        }
        if (ordinal == 4) {
            return 3;
        }
        if (ordinal != 5) throw null;
        return 4;
    }

    /**
     * Moves value into a new frame: with value 7, origin 2, scale 3 and offset 1 the result is (7
     * - 2) * 3 + 1 = 16.
     */
    public static float scaleOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    public static StringBuilder joinFive(String start, String part1, String part2, String part3, String part4) {
        return new StringBuilder(start).append(part1).append(part2).append(part3).append(part4);
    }

    /**
     * Codes other than 1 and 2 return the four-letter string "null", not a null reference;
     * stateName does the same for codes outside 1 to 8.
     */
    public static String securityName(int code) {
        if (code == 1) {
            return "TLS";
        }
        if (code == 2) {
            return "PLAINTEXT";
        }
        return "null";
    }

    public static String stateName(int code) {
        if (code == 1) {
            return "UNINITIALIZED";
        }
        if (code == 2) {
            return "INITIALIZED";
        }
        if (code == 3) {
            return "GET_SURFACE";
        }
        if (code == 4) {
            return "OPENING";
        }
        if (code == 5) {
            return "OPENED";
        }
        if (code == 6) {
            return "CLOSED";
        }
        if (code == 7) {
            return "RELEASING";
        }
        if (code == 8) {
            return "RELEASED";
        }
        return "null";
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        encoding.Encoder encoder = serialization.JsonTransform.ENCODER;
        jsonReader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        // Each known key must be followed by a string; a repeated key overwrites the earlier
        // value, and any other key has its value skipped so nested data does not derail the loop.
        while (jsonReader.hasNext()) {
            String token;
            token = jsonReader.nextName();
            switch (token) {
                case "libraryName": {
                    libraryName = jsonReader.nextString();
                    if (libraryName != null) continue;
                    throw new NullPointerException("Null libraryName");
                }
                case "arch": {
                    token = jsonReader.nextString();
                    if (token == null) throw new NullPointerException("Null arch");
                    arch = token;
                    continue;
                }
                case "buildId": {
                    token = jsonReader.nextString();
                    if (token == null) throw new NullPointerException("Null buildId");
                    buildId = token;
                    continue;
                }
            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        // Collects a space-led name for every absent field, so an object holding only libraryName
        // fails with "Missing required properties: arch buildId".
        String missing = "";
        if (arch == null) {
            missing = " arch";
        }
        if (libraryName == null) {
            missing = missing.concat(" libraryName");
        }
        if (buildId == null) {
            missing = text.StringUtil.concat(missing, " buildId");
        }
        if (missing.isEmpty()) return new model.BuildIdMapping(arch, libraryName, buildId);
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    // Concatenates the blobs of all rows into one array.
    @Override
    public Object apply(Object object) {
        Cursor cursor = (Cursor)object;
        ArrayList blobs = new ArrayList();
        int totalLength = 0;
        // The first pass only gathers column 0 blobs from the cursor's current position onward and
        // sums their lengths, so the result is allocated once; an empty cursor yields a
        // zero-length array.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            blobs.add(blob);
            totalLength += blob.length;
        }
        byte[] result = new byte[totalLength];
        int offset = 0;
        int index = 0;
        while (index < blobs.size()) {
            byte[] part = (byte[])blobs.get(index);
            // Each part lands right after the previous one, so blobs of 3 and 2 bytes fill
            // positions 0 to 2 and then 3 to 4.
            System.arraycopy(part, 0, result, offset, part.length);
            offset += part.length;
            ++index;
        }
        return result;
    }

    @Override
    public media.Restorable fromBundle(Bundle bundle) {
        AddPhotoItemBinding defaults = AddPhotoItemBinding.DEFAULT;
        z0_2 items = AddPhotoItemBinding.readList(AddPhotoItemBinding.Item.CREATOR, AppUtils.getValue(bundle, AddPhotoItemBinding.KEY_ITEMS));
        z0_2 groups = AddPhotoItemBinding.readList(AddPhotoItemBinding.Group.CREATOR, AppUtils.getValue(bundle, AddPhotoItemBinding.KEY_GROUPS));
        int[] order = bundle.getIntArray(AddPhotoItemBinding.KEY_ORDER);
        if (order != null) return new AddPhotoItemBinding.Snapshot(items, groups, order);
        // Without a stored order the items keep their natural order.
        order = new int[items.size()];
        int index = 0;
        // For three items the default order is {0, 1, 2}.
        while (index < order.length) {
            order[index] = index;
            index++;
        }
        return new AddPhotoItemBinding.Snapshot(items, groups, order);
    }

    @Override
    public Object create(ComponentContainer container) {
        // The container argument is not consulted.
        return ExecutorsRegistrar.b.get();
    }

    /**
     * Only casts the argument and calls getClass, so its sole effect is a ClassCastException for a
     * non-Listener or a NullPointerException for null.
     */
    @Override
    public void invoke(Object object) {
        ((analytics.Listener)object).getClass();
    }

    @Override
    public Object then(Task task) throws Exception {
        SecureRandom random = common.Util.RANDOM;
        // A successful task passes its result through unchanged, cast to Void.
        if (task.isSuccessful()) return (Void)task.getResult();
        Exception exception = task.getException();
        // Both rpc exception types carry a status, which common.Util.toException turns into the
        // exception reported in their place.
        if (exception instanceof ExecutionException) {
            exception = common.Util.toException(((ExecutionException)exception).status);
        } else if (exception instanceof ExecutionException2) {
            exception = common.Util.toException(((ExecutionException2)exception).status);
        }
        // Firestore exceptions are rethrown as they are; anything else is wrapped with code
        // UNKNOWN, keeping its message and the exception itself as cause.
        if (exception instanceof FirebaseFirestoreException) throw exception;
        throw new FirebaseFirestoreException(exception.getMessage(), FirebaseFirestoreException.Code.UNKNOWN, exception);
    }
}
