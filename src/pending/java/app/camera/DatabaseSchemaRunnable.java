/*
 * Runnable that, depending on the action code, releases a held capture surface key, removes a
 * registration, creates the tables of a mutation queue schema, or marks that an activity's resume
 * delay has passed. The target is cast to the type that code needs.
 */
package app.camera;

import android.database.sqlite.SQLiteDatabase;

import app.core2.CaptureSessionKey;
import events.Registration;
import intrinsics.Intrinsics;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;
import storage.DatabaseHolder;

public final class DatabaseSchemaRunnable implements Runnable {

    public final Object target;
    public final int action;

    public DatabaseSchemaRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                CaptureSessionKey surface = (CaptureSessionKey) this.target;
                // heldSurfaces is reached through the class rather than through an instance, so
                // the removal affects the collection every session shares.
                ProcessingSession.heldSurfaces.remove(surface);
                break;
            case 1:
                ((Registration)this.target).remove();
                break;
            case 2:
                // Creates the mutation queue tables.
                SQLiteDatabase db = ((DatabaseHolder) this.target).db;
                // mutations is keyed by (uid, batch_id), and document_mutations links each path to
                // its batch. CREATE TABLE without IF NOT EXISTS throws if a table already exists,
                // so this step can succeed only once per database.
                db.execSQL("CREATE TABLE mutation_queues (uid TEXT PRIMARY KEY, last_acknowledged_batch_id INTEGER, last_stream_token BLOB)");
                db.execSQL("CREATE TABLE mutations (uid TEXT, batch_id INTEGER, mutations BLOB, PRIMARY KEY (uid, batch_id))");
                db.execSQL("CREATE TABLE document_mutations (uid TEXT, path TEXT, batch_id INTEGER, PRIMARY KEY (uid, path, batch_id))");
                break;
            default:
                MainActivity activity = (MainActivity) this.target;
                // Throws if the target is null, before the flag is set.
                Intrinsics.checkNotNullParameter(activity, "activity");
                activity.resumeDelayPassed = true;
        }

    }
}
