/*
 * Declares the views and variables of the dialog_generic binding; subclasses implement the setters
 * and decide how a change reaches the views. The getters read the protected fields directly, so
 * they return whatever the last setter stored, without waiting for a binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.clicks.GenericDialog;

/**
 * Data binding base for the dialog_generic layout: icon, title, message and two buttons; the
 * buttons reach the dialog's callbacks through the handler variable.
 */
public abstract class GenericDialogBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from views the subclass found, and never reassigned.
     */
    public final ImageView icon;
    public final TextView titleView;
    public final TextView messageView;
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;

    /**
     * DialogGenericBinding leaves the icon untouched while this is 0, the field's default.
     */
    @Bindable
    protected int mTitleRes;
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mMessage;
    @Bindable
    protected String mPositiveText;
    @Bindable
    protected String mNegativeText;
    /**
     * Provides the button callbacks and is also the dialog the buttons dismiss; while it is null,
     * the buttons run nothing.
     */
    @Bindable
    protected GenericDialog mHandler;
    @Bindable
    protected boolean mAutoDismiss;

    protected GenericDialogBinding(Object component, View root, int localFieldCount, ImageView icon,
                                   TextView titleView, TextView messageView,
                                   MaterialButton positiveButton, MaterialButton negativeButton) {
        // localFieldCount is the number of observable fields ViewDataBinding tracks;
        // DialogGenericBinding passes 0.
        super(component, root, localFieldCount);
        this.icon = icon;
        this.titleView = titleView;
        this.messageView = messageView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public int getTitleRes() {
        return mTitleRes;
    }

    /**
     * Abstract so each implementation triggers its own rebind; DialogGenericBinding marks itself
     * dirty and requests one.
     */
    public abstract void setTitleRes(int titleRes);

    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(String title);

    public String getMessage() {
        return mMessage;
    }

    public abstract void setMessage(String message);

    public String getPositiveText() {
        return mPositiveText;
    }

    public abstract void setPositiveText(String positiveText);

    public String getNegativeText() {
        return mNegativeText;
    }

    public abstract void setNegativeText(String negativeText);

    public GenericDialog getHandler() {
        return mHandler;
    }

    public abstract void setHandler(GenericDialog handler);

    public boolean getAutoDismiss() {
        return mAutoDismiss;
    }

    public abstract void setAutoDismiss(boolean autoDismiss);
}
