/*
 * Offers a map-and-list helper, a lookup from type code to name, and a callback that fetches a
 * fresh ID token for the current Firebase user. When nobody is signed in, the callback gets a
 * FirebaseError result and is completed at once. The constructor keeps none of its arguments.
 */
package app.core4;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.HashMap;

import app.core4.b_2;
import sk.bradedor.btrfly.data.repository.auth.SignInError;

public final class SignInHandler implements cb.n_2.a_2, tl.j_2 {
    public SignInHandler(b_2.a_2 eventTime, int value) {}

    /**
     * Stores list under key, then returns a new list of the given capacity that already holds
     * firstItem. A repeated key replaces the list stored before.
     */
    public static ArrayList putListAndStartNew(int key, HashMap map, ArrayList list, int capacity, String firstItem) {
        map.put(key, list);
        ArrayList nextList = new ArrayList<>(capacity);
        nextList.add(firstItem);
        return nextList;
    }

    /**
     * Codes 1 to 6 map to type names, for example 3 gives INT, while any other code gives the text
     * null.
     */
    public static String valueTypeName(int type) {
        if (type == 1) {
            return "STRING";
        }
        if (type == 2) {
            return "STRING_SET";
        }
        if (type == 3) {
            return "INT";
        }
        if (type == 4) {
            return "LONG";
        }
        if (type == 5) {
            return "FLOAT";
        }
        if (type == 6) {
            return "BOOLEAN";
        }
        return "null";
    }

    @Override
    public void c(fm.e_2.a_2 callback) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            // No signed-in user: report the Firebase error and complete.
            SignInError.FirebaseError error = SignInError.FirebaseError.INSTANCE;
            callback.c(new q4.a_2.a_3<>(error));
            // Completion is signalled right after the error, so this branch sends exactly one
            // result and then ends the callback.
            callback.b();
        } else {
            // Passing true forces a token refresh instead of using a cached token, and the
            // listener receives the callback so it can report the outcome.
            user.getIdToken(true)
                    .addOnCompleteListener(new com.google.firebase.messaging.l0_2(callback, 1));
        }
    }

    @Override
    public void invoke(Object obj) {
        ((b_2) obj).getClass();
    }
}
