/*
 * Abstract binding base for a contact-info layout that only holds seven view references: a scroll
 * view, three constraint layouts, a button, a logo image and a text view. The 0 passed to
 * ViewDataBinding means no observable fields are tracked, and there is no view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ContactInfoBaseBinding extends ViewDataBinding {

    public static final int LAYOUT_ID = 0;

    public final ScrollView scrollView;

    public final ConstraintLayout emailLayout;

    public final MaterialButton facebookButton;

    public final ConstraintLayout googleLayout;

    public final ImageView logoImage;

    public final ConstraintLayout phoneLayout;

    public final TextView freeToMeetText;

    /**
     * Argument order is fixed; subclasses must pass their views in exactly this sequence.
     */
    public ContactInfoBaseBinding(Object component, View root, ScrollView scrollView, ConstraintLayout emailLayout, MaterialButton facebookButton, ConstraintLayout googleLayout, ImageView logoImage, ConstraintLayout phoneLayout, TextView freeToMeetText) {
        super(component, root, 0);

        this.scrollView = scrollView;
        this.emailLayout = emailLayout;
        this.facebookButton = facebookButton;
        this.googleLayout = googleLayout;
        this.logoImage = logoImage;
        this.phoneLayout = phoneLayout;
        this.freeToMeetText = freeToMeetText;
    }
}
