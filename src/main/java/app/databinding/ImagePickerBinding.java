/*
 * Holds the views of an image-picking sign-up step: a floating action button, a title and three
 * caption texts, action, back and close buttons, an image view and a toolbar, plus a
 * SignUpViewModel slot. The abstract class only stores references. The static bind builds an
 * instance from an inflated root by id lookups and returns an anonymous subclass whose binding
 * methods do nothing, so a view model passed to it is kept but never pushed into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.viewmodel.SignUpViewModel;

import sk.simpleoffice.btrfly.app.R;

public abstract class ImagePickerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final FloatingActionButton fab;
    public final TextView titleText;
    public final MaterialButton actionButton;
    public final ImageButton backButton;
    public final ImageButton closeButton;
    public final ImageView imageView;
    public final Toolbar toolbar;
    public final TextView captionOne;
    public final TextView captionTwo;
    public final TextView captionThree;

    public SignUpViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImagePickerBinding(Object obj, View view, FloatingActionButton floatingActionButton,
                              TextView titleText, MaterialButton actionButton,
                              ImageButton backButton, ImageButton closeButton, ImageView imageView,
                              Toolbar toolbar, TextView captionOne, TextView captionTwo,
                              TextView captionThree) {
        // Passes the binding component through and reserves two local observable slots in
        // ViewDataBinding.
        super(obj, view, 2);
        this.fab = floatingActionButton;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.captionThree = captionThree;
    }

    public abstract void setViewModel(SignUpViewModel signUpViewModel);

    /** The views of the avatar step's layout (fragment_set_profile_photo); its fragment binds them. */
    public static ImagePickerBinding bind(View root) {
        // Each findViewById result is cast by type inference to the matching constructor
        // parameter, so a view of the wrong class under one of these ids throws ClassCastException
        // here, while an id absent from the layout leaves that field null. The binding component
        // is null, and the id nextButton ends up in actionButton and imageView4 in imageView.
        return new ImagePickerBinding(null, root, root.findViewById(R.id.fab), root.findViewById(R.id.tvTitle),
                root.findViewById(R.id.nextButton), root.findViewById(R.id.backButton), root.findViewById(R.id.closeButton),
                root.findViewById(R.id.imageView4), root.findViewById(R.id.toolbar), root.findViewById(R.id.captionOne),
                root.findViewById(R.id.captionTwo), root.findViewById(R.id.captionThree)) {
            @Override
            public void setViewModel(SignUpViewModel signUpViewModel) {
                // Only stores the model; no rebind is requested and executeBindings is empty, so
                // the views stay as inflated.
                this.viewModel = signUpViewModel;
            }

            @Override
            protected void executeBindings() {
            }

            @Override
            public boolean hasPendingBindings() {
                // Always false, because this subclass has no expressions and no flags to track.
                return false;
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // Change notices are ignored, so nothing registered on the two observable slots
                // can trigger a rebind.
                return false;
            }

            @Override
            public boolean setVariable(int variableId, Object value) {
                return false;
            }
        };
    }
}
