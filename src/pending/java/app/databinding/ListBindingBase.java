package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base for a list layout with add and cancel buttons and an included price bar, which may be null
 * if the layout lacks it.
 */
public abstract class ListBindingBase
extends ViewDataBinding {
    public final MaterialButton addButton;
    public final Button cancelButton;
    public final PriceItemBinding includedBar;
    public final ListView listView;

    public ListBindingBase(Object object, View view, MaterialButton materialButton, PriceItemBinding priceItemBinding, ListView listView, Button button) {
        // No observed fields, so subclasses bind only static setup.
        super(0, view, object);
        this.addButton = materialButton;
        this.includedBar = priceItemBinding;
        this.listView = listView;
        this.cancelButton = button;
    }
}
