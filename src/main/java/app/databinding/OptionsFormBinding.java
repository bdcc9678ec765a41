/*
 * Abstract data-binding base for the feedback form. It holds the form's title, layout, submit
 * button, text input and five option checkboxes, together with the AccountViewModel assigned
 * through setViewModel. The constructor stores each view the subclass passes in. The subclass
 * supplies setViewModel and the bindings for the local fields the superclass is told to track.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AccountViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class OptionsFormBinding extends ViewDataBinding {

    public static final int sparseIndex;

    // поле ввода текста отзыва
    public final EditText inputField;

    // 5 чекбоксов вариантов отзыва
    public final CheckBox option1Check;
    public final CheckBox option2Check;
    public final CheckBox option3Check;
    public final CheckBox option4Check;
    public final CheckBox option5Check;

    // кнопка отправки формы
    public final MaterialButton submitButton;

    public final ConstraintLayout formLayout;

    public final TextView titleView;

    /**
     * Assigned only by the subclass's setViewModel and null until then, so bindings that read it
     * must handle a missing model.
     */
    public AccountViewModel viewModel;

    public OptionsFormBinding(Object binding, View root, TextView titleView,
                              ConstraintLayout formLayout, MaterialButton submitButton,
                              EditText inputField, CheckBox option1Check,
                              CheckBox option2Check, CheckBox option3Check,
                              CheckBox option4Check, CheckBox option5Check) {

        // 11 - количество отслеживаемых LiveData
        super(binding, root, 11);
        this.titleView = titleView;
        this.formLayout = formLayout;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.option1Check = option1Check;
        this.option2Check = option2Check;
        this.option3Check = option3Check;
        this.option4Check = option4Check;
        this.option5Check = option5Check;
    }

    // установка модели представления
    public abstract void setViewModel(AccountViewModel accountViewModel);

    static {
        sparseIndex = 0;
    }
}
