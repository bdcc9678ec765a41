/*
 * Abstract holder for a screen with a done button, a ListView and a toolbar. Its static inflate
 * builds an instance for activity_principles whose binding methods all do nothing, so the views
 * are used only through the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import sk.simpleoffice.btrfly.app.R;

public abstract class ListScreenBinding extends ViewDataBinding {
    public static final int bindingVersion;
    public final Button doneButton;

    public final ListView itemList;
    public final Toolbar toolbar;

    static {
        bindingVersion = 0;
    }

    public ListScreenBinding(final Object o, final View view, final Button doneButton, final ListView itemList, final Toolbar toolbar) {
        // Zero observer slots, so no LiveData can be registered.
        super(o, view, 0);
        this.doneButton = doneButton;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }

    /** The principles screen (activity_principles): its views, with nothing bound to them. */
    public static ListScreenBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller must attach the root itself.
        View root = inflater.inflate(R.layout.activity_principles, null, false);
        // Each view is found by id under root, with a null binding component. A missing id leaves
        // that field null, and a view of a different type throws ClassCastException at this call.
        return new ListScreenBinding(null, root, root.findViewById(R.id.agree), root.findViewById(R.id.list), root.findViewById(R.id.toolbar)) {
            @Override
            protected void executeBindings() {
            }

            @Override
            public boolean hasPendingBindings() {
                // Reports nothing pending, in line with executeBindings having nothing to do.
                return false;
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

            @Override
            public boolean setVariable(int variableId, Object value) {
                return false;
            }
        };
    }
}
