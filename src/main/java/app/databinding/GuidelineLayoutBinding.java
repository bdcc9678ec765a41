/*
 * Abstract data-binding base for a layout with two guidelines, a ConstraintLayout and a text view.
 * Subclasses map the inflated views and pass them in, and this class holds them as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineLayoutBinding extends ViewDataBinding {
    public final Guideline cguideLineFour;
    public final ConstraintLayout layout;
    public final Guideline center;
    public final TextView passcode;

    public GuidelineLayoutBinding(Object _bindingComponent, View _root, Guideline guidelineFour, ConstraintLayout guidelineLayout, Guideline centerGuidline, TextView _titleTextView) {
        // A local field count of 0 means nothing is observed, so a subclass never gets
        // field-change callbacks for this layout.
        super(_bindingComponent, _root, 0);
        this.cguideLineFour = guidelineFour;
        this.layout = guidelineLayout;
        this.center = centerGuidline;
        this.passcode = _titleTextView;
    }
}
