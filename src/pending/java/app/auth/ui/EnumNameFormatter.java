/*
 * Provides static string helpers, int-to-name lookups and a Parcel writer, plus a listener event
 * whose invoke casts its argument to PlaybackObserver and does nothing else with it. The helpers
 * share no state and can be called in any order.
 */
package app.auth.ui;

import android.os.Parcel;

import app.core4.PlaybackObserver;

import common.ListenerList;

public final class EnumNameFormatter implements ListenerList.Event {
    /**
     * The observer and value arguments are ignored, and the instance keeps no state.
     */
    public EnumNameFormatter(PlaybackObserver.EventInfo listener,
            int value) {
            super();
        }
    public static String joinWithIndex(String value, int index, String value2) {
            StringBuilder sb = new StringBuilder(value);
            sb.append(index);
            sb.append(value2);
            return sb.toString();
        }
    /**
     * Appends into the caller's builder, so the builder is changed as well as returned; for
     * example "ab" with "c" and ':' gives "abc:".
     */
    public static String appendWithChar(StringBuilder value, String value2, char value3) {
            value.append(value2);
            value.append(value3);
            return value.toString();
        }
    public static void writeNullableBoolean(
            Parcel parcel,
            int flags,
            Boolean nullableBool) {
            parcel.writeInt(flags);
            // Unboxing makes a null nullableBool throw NullPointerException after flags has
            // already been written; true writes 1 and false writes 0.
            parcel.writeInt(nullableBool.booleanValue() ? 1 : 0);
        }
    public static String varianceName(int value) {
            if (value == 1) {
                return "INVARIANT";
            }

            if (value == 2) {
                return "IN";
            }

            if (value == 3) {
                return "OUT";
            }

            // Unknown values such as 0 or 4 yield the four-letter string "null", not a null
            // reference.
            return "null";
        }
    public static String migrationStatusName(int value) {
            if (value == 1) {
                return "ATTEMPT_MIGRATION";
            }

            if (value == 2) {
                return "NOT_GENERATED";
            }

            if (value == 3) {
                return "UNREGISTERED";
            }

            if (value == 4) {
                return "REGISTERED";
            }

            if (value == 5) {
                return "REGISTER_ERROR";
            }

            return "null";
        }
    @Override
    public void invoke(Object param) {
            PlaybackObserver observer;
            observer = (PlaybackObserver) param;
            observer.getClass();
        }
}
