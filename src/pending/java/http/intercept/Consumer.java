/*
 * Declares a callback that takes an Event and returns nothing.
 */
package http.intercept;

import events.Event;

public interface Consumer {
    void consume(Event event);
}
