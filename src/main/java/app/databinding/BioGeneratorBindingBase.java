/*
 * Abstract binding for a screen with a title, a formatted subtitle, an editable answer field and
 * three buttons. A concrete subclass maps the layout's views into these final fields and pushes
 * view-model data into them.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.biogen.TopicQuizViewModel;

public abstract class BioGeneratorBindingBase extends ViewDataBinding {
    // Fields
    public final MaterialButton btnNext;
    public final ConstraintLayout contentLayout;
    public final MaterialButton generateButton;
    public final ImageButton refreshButton;
    public final TextView subTitleView;
    public TopicQuizViewModel viewModel;

    /**
     * The views arrive already cast by the subclass. titleView and inputField are assigned here
     * even though they are declared further down.
     */
    public BioGeneratorBindingBase(Object obj, View root, MaterialButton btnNext, ConstraintLayout contentLayout, MaterialButton generateButton, ImageButton refreshButton, TextView subTitleView, TextView titleView, EditText inputField) {
        // Two observed fields are registered, and the subclass puts one LiveData in each slot.
        super(obj, root, 2);
        this.btnNext = btnNext;
        this.contentLayout = contentLayout;
        this.generateButton = generateButton;
        this.refreshButton = refreshButton;
        this.subTitleView = subTitleView;
        this.titleView = titleView;
        this.inputField = inputField;
    }

    public abstract void setViewModel(TopicQuizViewModel viewModel);
    public final TextView titleView;
    public final EditText inputField;
    public static final int viewModelId = 0;

}
