/*
 * Declares the data-binding class for the principles screen, which adds a bindable
 * PrinciplesAdapter to the five bound views. Its static methods delegate to ViewDataBinding and
 * DataBindingUtil, which pick the concrete subclass for the layout and fill the fields through the
 * protected constructor. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones take the component explicitly.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.bradedor.btrfly.R;
import sk.bradedor.btrfly.ui.signup.principles.PrinciplesAdapter;

public abstract class ActivityPrinciplesBinding extends ViewDataBinding {

    /**
     * The first three arguments go unchanged to ViewDataBinding. The views are stored as final
     * fields, so they cannot be swapped after construction.
     */
    protected ActivityPrinciplesBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            Button agree,
            ListView list,
            TextView subTitle,
            TextView title,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agree = agree;
        this.list = list;
        this.subTitle = subTitle;
        this.title = title;
        this.toolbar = toolbar;
    }

    public final Button agree;

    public final ListView list;

    public final TextView subTitle;

    public final TextView title;

    public final Toolbar toolbar;

    @Bindable
    protected PrinciplesAdapter mAdapter;

    /**
     * Abstract, so a concrete subclass decides how a new adapter is stored and pushed to the
     * views. A null adapter is allowed.
     */
    public abstract void setAdapter(@Nullable PrinciplesAdapter adapter);

    @Nullable
    public PrinciplesAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Passing DataBindingUtil.getDefaultComponent() picks up any component set through
     * DataBindingUtil.setDefaultComponent.
     */
    public static ActivityPrinciplesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPrinciplesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_principles, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, using the default component.
     */
    public static ActivityPrinciplesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPrinciplesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityPrinciplesBinding>inflateInternal(inflater, R.layout.activity_principles, null, false, component);
    }

    public static ActivityPrinciplesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPrinciplesBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id and casts the result, which is the
        // binding mapped to that layout.
        return (ActivityPrinciplesBinding)bind(component, view, R.layout.activity_principles);
    }
}
