package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * List dialog with three nested button bars. It observes no LiveData and has no view model field.
 */
public abstract class ListDialogBinding2 extends ViewDataBinding {

    public final MaterialButton confirmButton;
    public final ListView itemList;
    public final ButtonBarBinding firstButton;
    public final ButtonBarBinding secondButton;
    public final ButtonBarBinding thirdButton;
    public final Button cancelButton;
    public static final int sparseIndex;

    public ListDialogBinding2(Object object, View view, MaterialButton confirmButton, ListView list,
                              ButtonBarBinding firstButton, ButtonBarBinding secondButton,
                              ButtonBarBinding thirdButton, Button cancelButton) {
        // With 0 observed slots, this binding never reacts to data changes on its own.
        super(0, view, object);
        this.confirmButton = confirmButton;
        this.itemList = list;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.cancelButton = cancelButton;
    }

    static {
        sparseIndex = 0;
    }
}
