package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import a0.u_2;
import sk.simpleoffice.btrfly.app.R;
import u3.a_2;

/**
 * View binding without data expressions for a single text item.
 */
public final class TextItemBinding implements a_2 {
    public final FrameLayout root;
    public final TextView textContent;
    public final FrameLayout textItemContainer;

    public TextItemBinding(FrameLayout root, TextView textContent, FrameLayout textItemContainer) {
        this.root = root;
        this.textContent = textContent;
        this.textItemContainer = textItemContainer;
    }

    /*
     * привязка к уже созданной разметке; корневой FrameLayout
     * одновременно служит контейнером элемента
     * */
    public static TextItemBinding bind(View view) {
        TextView textContent = (TextView) u_2.e(view, R.id.item_text_content);
        if (textContent == null) {
            String missingId = view.getResources().getResourceName(R.id.item_text_content);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        FrameLayout container = (FrameLayout)view;
        return new TextItemBinding(container, textContent, container);
    }

    @Override
    public final View c() {
        return root;
    }
}
