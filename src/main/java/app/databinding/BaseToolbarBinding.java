/*
 * Abstract binding base that registers zero observed fields and stores no views of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseToolbarBinding extends ViewDataBinding {

    public BaseToolbarBinding(Object obj, View root) {
        super(obj, root, 0);
    }
}
