/*
 * Three unrelated callbacks in one class: an id matcher, a factory that restores a Scale from
 * saved bundle values, and an enable observer that queues a TrackerTask. They share no instance
 * state; each method works only from its arguments and static members.
 */
package app.work;

import android.os.Bundle;

import app.core3.Restorer;
import app.core3.Scale;

import app.ui2.ChangePasswordViewModel;
import app.ui2.ProfileDetailsViewModel;

import facebook.core.ContextProvider;

import frames.Flags;

import guard.ErrorHandler;

import settings.AppSettings;

import tracking.Tracker;
import tracking.TrackerTask;

public final class ConfigCallbacks implements ChangePasswordViewModel.Observer, Restorer.Factory, Flags.Observer {

    // Matches the ids "COMM" and "MLLT"; with format 2 the fourth character is not checked.
    @Override
    public final boolean matches(final int format, final int c1, final int c2, final int c3, final int c4) {
        final var config = AppSettings.config;
        return (c1 == 67 && c2 == 79 && c3 == 77 && (c4 == 77 || format == 2)) ||
               (c1 == 77 && c2 == 76 && c3 == 76 && (c4 == 84 || format == 2));
    }

    @Override
    public final Restorer restore(final Bundle bundle) {
        // Missing keys fall back to 1.0f, so a bundle holding only KEY_X = 2.0f restores
        // Scale(2.0f, 1.0f).
        final var x = bundle.getFloat(Scale.KEY_X, 1.0f);
        final var y = bundle.getFloat(Scale.KEY_Y, 1.0f);
        return new Scale(x, y);
    }

    @Override
    public final void onEnabled(final boolean enabled) {
        if (enabled) {
            final var tracker = Tracker.INSTANCE;
            if (!ErrorHandler.isDisabled(Tracker.class)) {
                try {
                    try {
                        // The inner catch takes every Exception from getting the executor or
                        // submitting the task. The outer handler therefore reports only Errors and
                        // other non-Exception throwables.
                        ContextProvider.getExecutor().execute(new TrackerTask());
                    } catch (Exception e) {
                        // No executor available; the task is dropped.
                        final var helper = ProfileDetailsViewModel.INSTANCE;
                        final var provider = ContextProvider.INSTANCE;
                    }
                } catch (Throwable t) {
                    ErrorHandler.handleError(Tracker.class, t);
                }
            }
        }
    }
}
