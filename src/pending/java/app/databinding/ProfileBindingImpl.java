/*
 * Binds an avatar card, showing an image built from a display name and URI, and toggles the
 * visibility of three buttons from boxed Boolean flags. Each setter stores its value, ORs a bit
 * into mDirtyFlags and requests a rebind, while invalidateAll sets bit 32, which every mask
 * includes. executeBindings maps true to VISIBLE (0) and false or null to GONE (8). It calls
 * bindAvatar when the name or URI has changed.
 */
package app.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import bindingadapters.GenderSelectionBinder;
import sk.simpleoffice.btrfly.app.R;

public final class ProfileBindingImpl extends ProfileImageBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 32.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only cardView is found by id; slots 1 to 4 are the tagged image and buttons.
        sparseIntArray.put(R.id.cardView, 5);
    }

    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FloatingActionButton) bindings[4], (CardView) bindings[5], (ImageButton) bindings[2], (ImageButton) bindings[3], (ImageView) bindings[1]);
        this.uploadButton.setTag((Object) null);
        this.removeButton.setTag((Object) null);
        this.closeButton.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.avatarImage.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public ProfileBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
    }

    @Override
    public final void setShowAvatar(Boolean showAvatar) {
        this.showRemove = showAvatar;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void setShowEdit(Boolean showEdit) {
        this.showAvatar = showEdit;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setShowRemove(Boolean showRemove) {
        this.showEdit = showRemove;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void setAvatarUri(Uri avatarUri) {
        this.avatarUri = avatarUri;
        synchronized (this) {
            // Bit 4 together with bit 2 (display name) forms mask 38 for the avatar image.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int showAvatarViewVISIBLEViewVISIBLE;
        int showAvatarViewVISIBLE = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean showEdit = this.showEdit;
        String displayName = this.displayName;
        Uri avatarUri = this.avatarUri;
        Boolean showRemove = this.showRemove;
        Boolean showAvatar = this.showAvatar;
        int uploadButtonLEFTButtonVISIBLERightViewVISIBLE = 0;
        // Mask 33 is bit 1 or bit 32. For closeButton, showEdit null or false gives 8 (GONE) and
        // true gives 0 (VISIBLE).
        if ((33 & dirtyFlags) != 0) {
            boolean showEditZero = ViewDataBinding.safeUnbox(showEdit);
            if ((33 & dirtyFlags) != 0) {
                if (showEditZero) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            showAvatarViewVISIBLEViewVISIBLE = showEditZero ? 0 : 8;
        } else {
            showAvatarViewVISIBLEViewVISIBLE = 0;
        }
        // Mask 40 is bit 8 or bit 32 and drives uploadButton from showRemove.
        if ((40 & dirtyFlags) != 0) {
            boolean showRemoveZero = ViewDataBinding.safeUnbox(showRemove);
            if ((40 & dirtyFlags) != 0) {
                if (showRemoveZero) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            uploadButtonLEFTButtonVISIBLERightViewVISIBLE = showRemoveZero ? 0 : 8;
        }
        // Mask 48 is bit 16 or bit 32 and drives removeButton from showAvatar.
        if ((48 & dirtyFlags) != 0) {
            boolean showAvatarZero = ViewDataBinding.safeUnbox(showAvatar);
            if ((48 & dirtyFlags) != 0) {
                if (showAvatarZero) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            showAvatarViewVISIBLE = showAvatarZero ? 0 : 8;
        }
        if ((40 & dirtyFlags) != 0) {
            this.uploadButton.setVisibility(uploadButtonLEFTButtonVISIBLERightViewVISIBLE);
        }
        if ((48 & dirtyFlags) != 0) {
            this.removeButton.setVisibility(showAvatarViewVISIBLE);
        }
        if ((33 & dirtyFlags) != 0) {
            this.closeButton.setVisibility(showAvatarViewVISIBLEViewVISIBLE);
        }
        // For example, after only setAvatarUri the flags are 4, and 4 & 38 is nonzero, so the
        // image rebinds while no visibility changes.
        if ((38 & dirtyFlags) != 0) {
            GenderSelectionBinder.bindAvatar(this.avatarImage, displayName, avatarUri, null);
        }
    }

    @Override
    public final boolean z(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 alone is enough for a full pass because each mask (33, 40, 48 and 38) includes
            // it.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }
}
