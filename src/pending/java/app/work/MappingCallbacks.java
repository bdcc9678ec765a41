/*
 * Several callbacks whose apply behavior depends on the kind passed at construction. apply reads a
 * long from column 0 of a Cursor, restore rebuilds a SessionState.Ids set from a saved integer
 * list, and onEnabled switches Monitor on.
 */
package app.work;

import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseBooleanArray;

import app.core3.Restorer;
import app.core3.SessionState;

import app.ui2.ChangePasswordViewModel;

import common.IntSet;

import functions.Provider;

import guard.ErrorHandler;

import monitoring.Monitor;

import storage.CursorQuery;

public final class MappingCallbacks implements ChangePasswordViewModel.Observer, CursorQuery.Mapper, Restorer.Factory, Provider {
    public final int kind;

    public MappingCallbacks(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        // Only kind 1 advances the cursor. Every other kind reads the row the cursor already
        // points at, so a cursor still before its first row makes getLong throw.
        switch (this.kind) {
            case 1: {
                // First column of the next row, or null when there is none
                final var cursor = (Cursor) input;
                final var encoding = CursorQuery.encoding;
                final boolean hasNext = cursor.moveToNext();
                if (!hasNext)
                    return null;
                return Long.valueOf(cursor.getLong(0));
            }
            default: {
                final var cursor = (Cursor) input;
                return cursor.getLong(0);
            }
        }
    }

    @Override
    public final Restorer restore(final Bundle bundle) {
        final var list = bundle.getIntegerArrayList(SessionState.Ids.KEY_IDS);
        // A bundle without the key restores the shared EMPTY instance rather than a new empty set.
        if (list == null)
            return SessionState.Ids.EMPTY;
        final var sparse = new SparseBooleanArray();
        for (var i = 0; i < list.size(); ++i) {
            final int value = list.get(i);
            // Duplicates collapse and order does not matter: the list [5, 2, 5] yields the set {2,
            // 5}. A null element fails when it is unboxed.
            sparse.append(value, true);
        }
        final var set = new IntSet(sparse);
        return new SessionState.Ids(set);
    }

    @Override
    public final void onEnabled(final boolean enabled) {
        if (enabled) {
            final var monitor = Monitor.INSTANCE;
            if (!ErrorHandler.isDisabled(Monitor.class)) {
                try {
                    // The flag is set before start, so it stays true even if start throws and the
                    // error is reported.
                    Monitor.enabled = true;
                    Monitor.INSTANCE.start();
                } catch (Throwable t) {
                    ErrorHandler.handleError(Monitor.class, t);
                }
            }
        }
    }
}
