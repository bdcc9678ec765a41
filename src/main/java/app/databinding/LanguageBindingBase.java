/*
 * Holds three views of the layout as public final fields, set once in the constructor, so the
 * screen reaches them without findViewById.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Base of LanguageBinding (the sign-up language level step, fragment_set_language_level): the views
 * it keeps, in the order its constructor passes them; no variables, no observed fields.
 */
public abstract class LanguageBindingBase extends ViewDataBinding {

    public final MaterialButton buttonContinue;

    public final RecyclerView languages;

    public final Toolbar toolbar;

    public LanguageBindingBase(Object bindingComponent, View root, MaterialButton buttonContinue, RecyclerView languages, Toolbar toolbar) {
        // Passes 0 local fields, so ViewDataBinding tracks no observables for this layout.
        super(bindingComponent, root, 0);
        this.buttonContinue = buttonContinue;
        this.languages = languages;
        this.toolbar = toolbar;
    }
}
