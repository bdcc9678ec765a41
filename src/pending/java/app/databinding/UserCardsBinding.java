/*
 * Data binding for a screen with two user cards with avatars, a title, description, cancel icon,
 * send-message button, progress bar and next button. The constructor maps eleven views but keeps
 * only the root ConstraintLayout as a field. executeBindings passes that layout to
 * GenderSelectionBinder.bindLayout on every full rebind. Nothing is observed, so a rebind happens
 * only after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.appsflyer.R;
import com.google.android.material.button.MaterialButton;

import app.adapters.GenderSelectionBinder;

public final class UserCardsBinding extends EmptyBindingBase {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * Bit 1 is the full-rebind bit and the only one ever set.
     */
    public long dirtyFlags = -1L;
    /**
     * The root layout, kept as a field because executeBindings hands it to bindLayout.
     */
    public final ConstraintLayout layout;

    static {
        // This slot uses a title id from a different R class than the ids below. mapBindings
        // matches views by id value, so the inflated layout's title view must carry that id.
        viewIndices.put(R.id.title, 1);
        viewIndices.put(sk.simpleoffice.btrfly.app.R.id.description, 2);
        viewIndices.put(sk.simpleoffice.btrfly.app.R.id.cancel, 3);
        viewIndices.put(sk.simpleoffice.btrfly.app.R.id.user_1_card, 4);
        viewIndices.put(sk.simpleoffice.btrfly.app.R.id.user1_avatar, 5);
        viewIndices.put(sk.simpleoffice.btrfly.app.R.id.user_2_card, 6);
        viewIndices.put(sk.simpleoffice.btrfly.app.R.id.user2_avatar, 7);
        viewIndices.put(sk.simpleoffice.btrfly.app.R.id.sendMessage, 8);
        viewIndices.put(sk.simpleoffice.btrfly.app.R.id.progressWriteMessage, 9);
        viewIndices.put(sk.simpleoffice.btrfly.app.R.id.next, 10);
    }

    public UserCardsBinding(DataBindingComponent bindings, View root) {
        // Eleven slots: the root at 0 and ten id-mapped views at 1 to 10.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 11, null, viewIndices));
    }

    private UserCardsBinding(DataBindingComponent bindings, View root, Object[] objects) {
        super(bindings, root);
        // These views are cast into locals only; the binding keeps no field for them.
        ImageView cancelView = (ImageView) objects[3];
        TextView descriptionView = (TextView) objects[2];
        Button nextButton = (Button) objects[10];
        ProgressBar writeMessageProgress = (ProgressBar) objects[9];
        MaterialButton sendMessageButton = (MaterialButton) objects[8];
        TextView titleView = (TextView) objects[1];
        ImageView user1Avatar = (ImageView) objects[5];
        CardView user1Card = (CardView) objects[4];
        ImageView user2Avatar = (ImageView) objects[7];
        CardView user2Card = (CardView) objects[6];
        this.layout = (ConstraintLayout) objects[0];
        // Clears the root's binding tag, the one view mapBindings found through a tag.
        this.layout.setTag(null);
        root.setTag(sk.simpleoffice.btrfly.app.R.id.dataBinding, this);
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
            // Also runs from the constructor, so bindLayout is applied on the first rebind.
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
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            // Snapshot and clear in one locked step, so an invalidateAll during binding triggers
            // another pass.
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags2 & 1L) != 0L) {
            // Runs once per invalidateAll. Between those calls the layout is never handed to
            // bindLayout again.
            GenderSelectionBinder.bindLayout(this.layout);
        }
    }
}
