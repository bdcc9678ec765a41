/*
 * Wraps an already inflated text item. bind finds the text view by id, fails with that id's
 * resource name if it is absent, and stores the root frame in both root and itemTextParent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sk.simpleoffice.btrfly.app.R;

public final class TextItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView textContent;
    public final FrameLayout itemTextParent;

    public TextItemBinding(FrameLayout root, TextView textContent, FrameLayout itemTextParent) {
        this.root = root;
        this.textContent = textContent;
        this.itemTextParent = itemTextParent;
    }

    /*
     * привязка к уже созданной разметке; корневой FrameLayout
     * одновременно служит контейнером элемента
     * */
    public static TextItemBinding bind(View view) {
        TextView textContent = ViewBindings.findChildViewById(view, R.id.item_text_content);
        if (textContent == null) {
            String missingId = view.getResources().getResourceName(R.id.item_text_content);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout; any other type fails here with ClassCastException, after
        // the text view has already been found.
        FrameLayout container = (FrameLayout)view;
        return new TextItemBinding(container, textContent, container);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
