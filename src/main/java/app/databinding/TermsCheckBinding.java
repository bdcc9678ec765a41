/*
 * Data-binding base for a terms consent screen: a check box, terms text and a next button held as
 * final fields, with an AccountViewModel that subclasses set.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.AccountViewModel;

public abstract class TermsCheckBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public AccountViewModel viewModel;
    public final CheckBox checkBox;
    public final TextView termsText;
    public final MaterialButton next;

    static {
        DEFAULT_VALUE = 0;
    }

    public TermsCheckBinding(Object obj, View view, CheckBox checkBox, TextView textView, MaterialButton materialButton) {
        // Reserves one observed slot for a value a subclass binds.
        super(obj, view, 1);
        this.checkBox = checkBox;
        this.termsText = textView;
        this.next = materialButton;
    }

    /**
     * Implementations store the model and request a rebind.
     */
    public abstract void setViewModel(AccountViewModel accountViewModel);
}
