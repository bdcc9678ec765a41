/*
 * Declares the views and the StoryViewModel2 of a screen layout whose binding watches no fields,
 * and leaves setModel to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.StoryViewModel2;

public abstract class ScreenBindingBase
extends ViewDataBinding {
    public final Button primaryButton;
    public final ImageView iconImage;
    public final TextView infoText;
    /**
     * Written by ScreenBinding.setModel and read on each click; it is null until set.
     */
    public StoryViewModel2 model;
    public final TextView subtitleText;
    public final Toolbar toolbar;
    public final TextView titleText;

    public ScreenBindingBase(Object object, View view, Button button, TextView textView, ImageView imageView, TextView textView2, TextView textView3, Toolbar toolbar) {
        // The 0 means no LiveData or observable field is registered.
        super(object, view, 0);
        this.primaryButton = button;
        this.titleText = textView;
        this.iconImage = imageView;
        this.subtitleText = textView2;
        this.infoText = textView3;
        this.toolbar = toolbar;
    }

    public abstract void setModel(StoryViewModel2 model);
}
