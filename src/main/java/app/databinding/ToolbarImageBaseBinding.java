/*
 * Abstract binding base holding a toolbar, an image view and a public AccountViewModel; it tracks
 * no observable fields, and subclasses implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AccountViewModel;

public abstract class ToolbarImageBaseBinding extends ViewDataBinding {

    public static final int LAYOUT_ID = 0;

    public final Toolbar toolbar;
    public final ImageView imageView;

    public AccountViewModel viewModel;

    public ToolbarImageBaseBinding(Object component, View root, Toolbar toolbar, ImageView imageView) {
        super(component, root, 0);
        this.toolbar = toolbar;
        this.imageView = imageView;
    }

    public abstract void setViewModel(AccountViewModel viewModel);
}
