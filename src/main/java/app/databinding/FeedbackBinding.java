/*
 * Abstract data-binding base for the feedback screen, holding a title view, an action button and
 * the AccountViewModel set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.AccountViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FeedbackBinding extends ViewDataBinding {
    public static final int sparseIndex;
    public final TextView titleView;
    public AccountViewModel viewModel2;
    public final MaterialButton actionButton2;

    public FeedbackBinding(Object bindingComponent, View root, TextView titleView,
                           MaterialButton actionButton2) {
        // Passes 0 local fields, so subclasses observe no LiveData or observable through this
        // binding.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.actionButton2 = actionButton2;
    }

    // установка модели представления
    public abstract void setViewModel(AccountViewModel accountViewModel);

    static {
        sparseIndex = 0;
    }
}
