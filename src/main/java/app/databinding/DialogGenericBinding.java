/*
 * Data binding implementation for dialog_generic. Each setter stores its value and marks the
 * binding dirty, requestRebind schedules executeBindings, and executeBindings copies all values
 * onto the views in one pass. The dirty flag is the only shared state, and it is read and written
 * only under the binding's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.clicks.GenericDialog;
import kotlin.jvm.functions.Function0;
import sk.simpleoffice.btrfly.app.R;

/**
 * Binding of the dialog_generic layout (the name the app's DataBinderMapperImpl gives it): the icon
 * from titleRes, the texts, and the buttons, which run the handler's callbacks and close it; a
 * button without text is hidden.
 */
public class DialogGenericBinding extends GenericDialogBinding {

    /**
     * The values 1 to 5 are the array slots that the private constructor casts; the array has 6
     * slots so that slot 5 exists.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.icon, 1);
        VIEW_IDS.put(R.id.title, 2);
        VIEW_IDS.put(R.id.message, 3);
        VIEW_IDS.put(R.id.positive_button, 4);
        VIEW_IDS.put(R.id.negative_button, 5);
    }

    public DialogGenericBinding(DataBindingComponent component, View root) {
        // mapBindings finds the five views once, and the private constructor then casts them by
        // those indexes.
        this(component, root, mapBindings(component, root, 6, null, VIEW_IDS));
    }

    private DialogGenericBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0, (ImageView) views[1], (TextView) views[2], (TextView) views[3],
                (MaterialButton) views[4], (MaterialButton) views[5]);
        // Clears the layout tag on the root, and setRootTag then records this binding on the view
        // so DataBindingUtil can find it later.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitleRes(int titleRes) {
        mTitleRes = titleRes;
        rebind();
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
        rebind();
    }

    @Override
    public void setMessage(String message) {
        mMessage = message;
        rebind();
    }

    @Override
    public void setPositiveText(String positiveText) {
        mPositiveText = positiveText;
        rebind();
    }

    @Override
    public void setNegativeText(String negativeText) {
        mNegativeText = negativeText;
        rebind();
    }

    @Override
    public void setHandler(GenericDialog handler) {
        mHandler = handler;
        rebind();
    }

    @Override
    public void setAutoDismiss(boolean autoDismiss) {
        mAutoDismiss = autoDismiss;
        rebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variables are set only through the typed setters; the generic setVariable accepts none
        // and reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Set by every change until the next executeBindings. */
    private boolean dirty;

    /**
     * The flag is set under the lock and requestRebind is called outside it, so scheduling does
     * not hold the monitor.
     */
    private void rebind() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        rebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the fields are read, so a setter that runs during this pass marks the
            // binding dirty again and gets another pass.
            dirty = false;
        }
        // 0 means no icon: the ImageView keeps whatever image it already had.
        if (mTitleRes != 0) {
            icon.setImageResource(mTitleRes);
        }
        titleView.setText(mTitle);
        messageView.setText(mMessage);
        // Without a handler the buttons still show their text, but a click runs no callback and
        // dismisses nothing.
        bindButton(positiveButton, mPositiveText, mHandler == null ? null : mHandler.getOnPositiveClick());
        bindButton(negativeButton, mNegativeText, mHandler == null ? null : mHandler.getOnNegativeClick());
    }

    private void bindButton(MaterialButton button, String text, Function0<kotlin.Unit> callback) {
        button.setText(text);
        // A null text hides the button; an empty string keeps it visible.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        // Read once here, so the listener dismisses the handler of this pass until the next pass
        // replaces the listener.
        GenericDialog handler = mHandler;
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.invoke();
            }
            if (handler != null) {
                handler.dismiss();
            }
        });
    }
}
