/*
 * Data binding for a guidance screen. The constructor maps fifteen views (images, texts, a list
 * and two buttons), registers the binding on the root and marks it dirty. No variables or observed
 * fields exist, so executeBindings only clears the flag and never touches a view. Callers must
 * fill the views themselves.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sk.simpleoffice.btrfly.app.R;

public final class GuidanceBinding extends SimpleBindingBase {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * Bit 1 marks a full rebind and is the only bit ever set.
     */
    public long dirtyFlags = -1L;

    static {
        // Slots 1 to 14 come from view ids, so only the root at slot 0 is found through its
        // binding tag.
        viewIndices.put(R.id.button_skip, 1);
        viewIndices.put(R.id.image_guidance, 2);
        viewIndices.put(R.id.image_logo, 3);
        viewIndices.put(R.id.text_top_title, 4);
        viewIndices.put(R.id.text_top_desc, 5);
        viewIndices.put(R.id.list_basic_principles, 6);
        viewIndices.put(R.id.image_guidance_3_center, 7);
        viewIndices.put(R.id.image_guidance_4_center, 8);
        viewIndices.put(R.id.image_guidance_2_center, 9);
        viewIndices.put(R.id.image_guidance_footer_right, 10);
        viewIndices.put(R.id.image_guidance_footer_left, 11);
        viewIndices.put(R.id.text_guidance_title, 12);
        viewIndices.put(R.id.text_guidance_desc, 13);
        viewIndices.put(R.id.button_next, 14);
    }

    public GuidanceBinding(DataBindingComponent bindings, View root) {
        // Fifteen slots: the root plus fourteen id-mapped views.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 15, null, viewIndices));
    }

    private GuidanceBinding(DataBindingComponent bindings, View root, Object[] objects) {
        super(bindings, root);
        // Each view is cast into a local only; the binding keeps no field for it.
        Button nextButton = (Button) objects[14];
        AppCompatButton skipButton = (AppCompatButton) objects[1];
        ImageView guidanceImage = (ImageView) objects[2];
        ImageView guidance2CenterImage = (ImageView) objects[9];
        ImageView guidance3CenterImage = (ImageView) objects[7];
        ImageView guidance4CenterImage = (ImageView) objects[8];
        ImageView footerLeftImage = (ImageView) objects[11];
        ImageView footerRightImage = (ImageView) objects[10];
        ImageView logoImage = (ImageView) objects[3];
        ListView principlesList = (ListView) objects[6];
        TextView guidanceDescText = (TextView) objects[13];
        TextView guidanceTitleText = (TextView) objects[12];
        TextView topDescText = (TextView) objects[5];
        TextView topTitleText = (TextView) objects[4];
        ((ConstraintLayout) objects[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 1 is enough, because executeBindings resets the whole value anyway.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean z(int localFieldId, int dirtyFlag, Object objectParam) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole rebind, which makes hasPendingBindings false.
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }
}
