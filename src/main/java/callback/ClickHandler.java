package callback;

import android.view.View;

/**
 * The click listener that data binding generates for a layout's onClick expressions: it hands the
 * id of the expression to the binding, which runs it.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Callback callback;
    public final int sourceId;

    public ClickHandler(Callback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId);
    }

    /** The binding that runs the expression with this id. */
    public interface Callback {
        void onClick(int sourceId);
    }
}
