/*
 * Abstract base that holds the views of a button-group layout and the BioGeneratorViewModel they
 * are bound to. A subclass such as BioGeneratorBinding supplies setViewModel and the binding
 * logic.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.biogen.BioGeneratorViewModel;

public abstract class ButtonGroupBinding extends ViewDataBinding {
    public static final int bindingVersion;
    public final MaterialButton answerButton;
    public final MaterialButton copyButton;
    public final ImageButton generateButton;

    public final ImageButton nextButton;

    public final EditText privacyPolicyLink;

    public final TextView questionText;

    /**
     * Written by the subclass's setViewModel and read on each executeBindings; BioGeneratorBinding
     * handles null by leaving the bound texts empty.
     */
    public BioGeneratorViewModel viewModel;

    public final TextView hintText;
    static {
        bindingVersion = 0;
    }

    /**
     * Parameters arrive in this order, which differs from the field declaration order, so callers
     * must pass views positionally to match.
     */
    public ButtonGroupBinding(final Object o, final View view, final MaterialButton answerButton, final ImageButton generateButton, final MaterialButton copyButton, final ImageButton nextButton, final TextView questionText, final TextView hintText, final EditText privacyPolicyLink) {
        // 2 is the number of observer slots, matching slots 0 and 1 that BioGeneratorBinding
        // registers for hint and question.
        super(o, view, 2);
        this.answerButton = answerButton;
        this.generateButton = generateButton;
        this.copyButton = copyButton;
        this.nextButton = nextButton;
        this.questionText = questionText;
        this.hintText = hintText;
        this.privacyPolicyLink = privacyPolicyLink;
    }

    public abstract void setViewModel(final BioGeneratorViewModel p0);
}
