package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for a list screen with a toolbar and a done button. It has no bound variables.
 */
public abstract class ListScreenBinding extends ViewDataBinding {
    public static final int bindingVersion;
    public final Button doneButton;

    public final ListView itemList;
    public final Toolbar toolbar;

    static {
        bindingVersion = 0;
    }

    public ListScreenBinding(final Object o, final View view, final Button doneButton, final ListView itemList, final Toolbar toolbar) {
        // 0 because no LiveData slots are observed.
        super(0, view, o);
        this.doneButton = doneButton;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }
}
