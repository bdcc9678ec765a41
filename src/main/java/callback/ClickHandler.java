/*
 * Forwards a view's click to one shared callback along with a fixed number, so a single callback
 * can serve many views and tell them apart.
 */
package callback;

import android.view.View;

/**
 * The click listener that data binding generates for a layout's click expressions: it hands the
 * click to its binding with the number of the expression it was set for.
 */
public final class ClickHandler implements View.OnClickListener {

    /** The binding that runs the click expression numbered sourceId. */
    public interface Callback {
        void onClick(int sourceId);
    }

    public final Callback callback;
    public final int sourceId;

    public ClickHandler(Callback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; only sourceId reaches the callback.
        callback.onClick(sourceId);
    }
}
