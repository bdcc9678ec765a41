package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SignUpViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/*
 * Базовый класс привязки экрана с группой чипов, кнопкой и тулбаром,
 * связанного с SignUpViewModel.
 * */
public abstract class InterestsBinding extends ViewDataBinding {

    public static final int sparseIndex;

    //локальные UI объекты
    public final MaterialButton actionButton;
    public final ChipGroup chipGroup;
    public final Toolbar toolbar;

    // SignUpViewModel, используемый в подклассе
    public SignUpViewModel viewModel;

    /**
     * The view model is expected in subclasses, and each subclass registers exactly one list in
     * slot 0.
     */
    public InterestsBinding(Object object, View view, MaterialButton actionButton, ChipGroup chipGroup,
                            Toolbar toolbar) {
        // 1 - количество отслеживаемых LiveData
        super(object, view, 1);

        this.actionButton = actionButton;
        this.chipGroup = chipGroup;
        this.toolbar = toolbar;
    }

    /**
     * Implementations must mark the model bit dirty, otherwise the button state is not recomputed.
     */
    public abstract void setViewModel(SignUpViewModel signUpViewModel);

    static {
        sparseIndex = 0;
    }
}
