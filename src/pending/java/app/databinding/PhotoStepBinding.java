/*
 * Binds a sign-up photo step that shows up to four photo items, driven by the view model's
 * profileImagesView list. Setting the view model, a change of that LiveData, or a full invalidate
 * sets a dirty bit. executeBindings then reads the list size, turns it into per-item booleans and
 * read bits, fetches only the list entries that exist, and pushes avatar, edit, remove, uri and
 * name values into the four included item bindings, along with the action button label and a
 * TextView's visibility. Item bindings report back through z and are flushed at the end of every
 * pass. The looked-up views live in KeypadBindingBase.
 */
package app.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.SignUpViewModel;

import java.util.List;

import adapters.TextBindingAdapters;
import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain;
import sk.simpleoffice.btrfly.app.R;

public final class PhotoStepBinding extends KeypadBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    static {
        // Eleven slots: the GridLayout in slot 1 includes four item_add_photo layouts in slots 4
        // to 7, and toolbar, tvTitle and guideline3 go to slots 8 to 10 through viewIdMap.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(1, new String[]{"item_add_photo", "item_add_photo", "item_add_photo", "item_add_photo"}, new int[]{4, 5, 6, 7}, new int[]{
                R.layout.item_add_photo, R.layout.item_add_photo, R.layout.item_add_photo, R.layout.item_add_photo});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 8);
        viewIdMap.put(R.id.tvTitle, 9);
        viewIdMap.put(R.id.guideline3, 10);
    }

    public PhotoStepBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewIdMap));
    }

    private PhotoStepBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the slot numbers: slot 3 is the MaterialButton, slot 1 the grid, slots
        // 4 to 7 the four item bindings, slot 2 a TextView and slot 8 the toolbar. Slot 0, the
        // root ConstraintLayout, is only used below to clear its tag.
        super(bindingComponent, view, (MaterialButton) bindings[3], (GridLayout) bindings[1],
                (AddPhotoItemBinding) bindings[4], (AddPhotoItemBinding) bindings[5],
                (AddPhotoItemBinding) bindings[6], (AddPhotoItemBinding) bindings[7],
                (TextView) bindings[2], (Toolbar) bindings[8]);
        this.dirtyFlags = -1;
        this.actionButton.setTag(null);
        this.keypadGrid.setTag(null);
        // Each item found by mapBindings gets this binding as its container, so a rebind requested
        // by the item is forwarded to this binding.
        if (this.key1View != null) {
            this.key1View.mContainingBinding = this;
        }
        if (this.key2View != null) {
            this.key2View.mContainingBinding = this;
        }
        if (this.key3View != null) {
            this.key3View.mContainingBinding = this;
        }
        if (this.key4View != null) {
            this.key4View.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.resultView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The items get the same owner, so any LiveData they observe follows the screen's
        // lifecycle.
        this.key1View.setLifecycleOwner(lifecycleOwner);
        this.key2View.setLifecycleOwner(lifecycleOwner);
        this.key3View.setLifecycleOwner(lifecycleOwner);
        this.key4View.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(SignUpViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // Bit 32 is one of the three bits, with 8 and 64, in mask 0x68, and any of them makes
            // executeBindings recompute everything.
            this.dirtyFlags = this.dirtyFlags | 32;
        }
        // The binding is scheduled after the field and flag are updated, so the next pass sees the
        // new model.
        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and cleared in one locked step; changes after this point set new
            // bits for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SignUpViewModel model = this.viewModel;

        List<MediaCreateDomain> mediaList;
        boolean threeAndMore;
        boolean zeroOrOne;
        boolean fourAndMore;
        boolean zero;
        boolean threeOrLess;
        boolean hasOneOrMore;
        boolean hasTwoOrMore;
        boolean twoOrLess;
        String title;
        int visibility;

        // Mask 0x68 is 64 from invalidateAll, 32 from setViewModel and 8 from the
        // profileImagesView LiveData in slot 3. Item-only bits 1, 2, 4 and 16 skip this block, and
        // those passes just flush the children.
        if ((flags & 0x68L) != 0L) {
            LiveData<List<MediaCreateDomain>> imagesView;

            if (model != null) {
                imagesView = model.profileImagesView;
            } else {
                imagesView = null;
            }

            // Registering on every such pass moves the observer when the model or its LiveData is
            // replaced, and a null LiveData clears slot 3.
            this.updateLiveDataRegistration(3, imagesView);

            if (imagesView != null) {
                mediaList = imagesView.getValue();
            } else {
                mediaList = null;
            }

            int size;

            if (mediaList != null) {
                size = mediaList.size();
            } else {
                // A null model, LiveData or list counts as zero photos.
                size = 0;
            }

            // Worked example with size 2: zeroOrOne, fourAndMore, zero and threeAndMore are false,
            // while hasOne, hasOneOrMore, hasTwoOrMore, twoOrLess and threeOrLess are true.
            threeAndMore = size > 2;
            zeroOrOne = size <= 1;
            fourAndMore = size > 3;
            boolean hasOne = size >= 1;
            zero = size == 0;
            threeOrLess = size <= 3;
            hasOneOrMore = size > 0;
            hasTwoOrMore = size > 1;
            twoOrLess = size <= 2;

            // mark which item values are read below
            if (threeAndMore) {
                // These bits decide which fields of list entry 2 are read later. 0x40000, 0x400000
                // and 0x4000000 make up the key3 mask 0x4440000, while the else bits fall outside
                // it, so mediaList.get(2) runs only when the list has at least three entries.
                flags = flags | 0x40000L | 0x400000L | 0x4000000L;
            } else {
                flags = flags | 0x20000L | 0x200000L | 0x2000000L;
            }
            if (fourAndMore) {
                // The same scheme applies to entry 3: 0x400, 0x1000 and 0x4000 form mask 0x5400,
                // so mediaList.get(3) is reached only when the list has more than three entries.
                flags = flags | 0x400L | 0x1000L | 0x4000L;
            } else {
                flags = flags | 0x200L | 0x800L | 0x2000L;
            }
            flags |= hasOne ? 0x10000000L : 0x8000000L;
            if (hasOneOrMore) {
                // Entry 0 is read under mask 0x401100000, which only these four bits' first
                // three-plus-0x400000000 branch sets, so mediaList.get(0) needs at least one
                // photo.
                flags = flags | 0x10000L | 0x100000L | 0x1000000L | 0x400000000L;
            } else {
                flags = flags | 0x8000L | 0x80000L | 0x800000L | 0x200000000L;
            }
            if (hasTwoOrMore) {
                // Entry 1 is read under mask 0x140000100, so mediaList.get(1) needs at least two
                // photos.
                flags = flags | 0x100L | 0x40000000L | 0x100000000L;
            } else {
                flags = flags | 0x80L | 0x20000000L | 0x80000000L;
            }

            if (hasOne) {
                // With at least one photo the button reads next, and with none it reads skip.
                title = this.actionButton.getResources().getString(R.string.next);
            } else {
                title = this.actionButton.getResources().getString(R.string.skip);
            }

            // The TextView is hidden as soon as one photo exists, and it stays visible with an
            // empty list.
            visibility = hasOneOrMore ? View.GONE : View.VISIBLE;
        } else {
            // With none of the three mask bits set, these values are only defaults; the block that
            // pushes them into views needs the same bits, so they are never used.
            mediaList = null;
            title = null;
            visibility = 0;
            twoOrLess = false;
            threeAndMore = false;
            zeroOrOne = false;
            fourAndMore = false;
            zero = false;
            threeOrLess = false;
            hasOneOrMore = false;
            hasTwoOrMore = false;
        }

        boolean key4ShowRemove;
        String key4Text;
        Uri key4Uri;
        if ((flags & 0x5400L) != 0L) {
            MediaCreateDomain m4;
            if (mediaList != null) {
                m4 = mediaList.get(3);
            } else {
                m4 = null;
            }

            // Remove is shown only when the entry has an original uncropped image uri. getUri
            // feeds the avatar and getUrl feeds the display name.
            key4Uri = (flags & 0x4000L) != 0L && m4 != null ? m4.getUri() : null;
            key4ShowRemove = (flags & 0x1000L) != 0L && (m4 != null ? m4.getOriginalUncroppedImageUri() : null) != null;
            key4Text = (flags & 0x400L) != 0L && m4 != null ? m4.getUrl() : null;
        } else {
            key4Text = null;
            key4Uri = null;
            key4ShowRemove = false;
        }

        boolean key3ShowRemove;
        String key3Text;
        Uri key3Uri;
        if ((flags & 0x4440000L) != 0L) {
            MediaCreateDomain m3;
            if (mediaList != null) {
                m3 = mediaList.get(2);
            } else {
                m3 = null;
            }

            key3Uri = (flags & 0x400000L) != 0L && m3 != null ? m3.getUri() : null;
            key3ShowRemove = (flags & 0x40000L) != 0L && (m3 != null ? m3.getOriginalUncroppedImageUri() : null) != null;
            key3Text = (flags & 0x4000000L) != 0L && m3 != null ? m3.getUrl() : null;
        } else {
            key3Text = null;
            key3Uri = null;
            key3ShowRemove = false;
        }

        boolean key2ShowRemove;
        String key2Text;
        Uri key2Uri;
        if ((flags & 0x140000100L) != 0L) {
            MediaCreateDomain m2;
            if (mediaList != null) {
                m2 = mediaList.get(1);
            } else {
                m2 = null;
            }

            key2Uri = (flags & 0x100L) != 0L && m2 != null ? m2.getUri() : null;
            key2ShowRemove = (flags & 0x40000000L) != 0L && (m2 != null ? m2.getOriginalUncroppedImageUri() : null) != null;
            key2Text = (flags & 0x100000000L) != 0L && m2 != null ? m2.getUrl() : null;
        } else {
            key2Text = null;
            key2Uri = null;
            key2ShowRemove = false;
        }

        boolean key1ShowRemove;
        String key1Text;
        Uri key1Uri;
        if ((flags & 0x401100000L) != 0L) {
            MediaCreateDomain m1;
            if (mediaList != null) {
                m1 = mediaList.get(0);
            } else {
                m1 = null;
            }

            key1ShowRemove = (flags & 0x100000L) != 0L && (m1 != null ? m1.getOriginalUncroppedImageUri() : null) != null;
            key1Uri = (flags & 0x1000000L) != 0L && m1 != null ? m1.getUri() : null;
            key1Text = (flags & 0x400000000L) != 0L && m1 != null ? m1.getUrl() : null;
        } else {
            key1ShowRemove = false;
            key1Text = null;
            key1Uri = null;
        }

        // Items beyond the list size are forced to null and false before binding, so an item never
        // receives values from an entry outside the current list.
        if ((flags & 0x68L) != 0L) {
            if (!hasTwoOrMore) {
                key2Uri = null;
                key2ShowRemove = false;
                key2Text = null;
            }
            if (!fourAndMore) {
                key4Text = null;
                key4ShowRemove = false;
                key4Uri = null;
            }
            if (!threeAndMore) {
                key3ShowRemove = false;
                key3Uri = null;
                key3Text = null;
            }
            if (!hasOneOrMore) {
                key1ShowRemove = false;
                key1Uri = null;
                key1Text = null;
            }

            TextBindingAdapters.setText(this.actionButton, title);
            // Item k gets showAvatar while fewer than k photos exist and showEdit once k exist.
            // For example, with three photos items 1 to 3 get showEdit and item 4 gets showAvatar.
            this.key1View.setShowAvatar(zero);
            this.key1View.setShowEdit(hasOneOrMore);
            this.key1View.setShowRemove(key1ShowRemove);
            this.key1View.setAvatarUri(key1Uri);
            this.key1View.setDisplayName(key1Text);
            this.key2View.setShowAvatar(zeroOrOne);
            this.key2View.setShowEdit(hasTwoOrMore);
            this.key2View.setShowRemove(key2ShowRemove);
            this.key2View.setAvatarUri(key2Uri);
            this.key2View.setDisplayName(key2Text);
            this.key3View.setShowAvatar(twoOrLess);
            this.key3View.setShowEdit(threeAndMore);
            this.key3View.setShowRemove(key3ShowRemove);
            this.key3View.setAvatarUri(key3Uri);
            this.key3View.setDisplayName(key3Text);
            this.key4View.setShowAvatar(threeOrLess);
            this.key4View.setShowEdit(fourAndMore);
            this.key4View.setShowRemove(key4ShowRemove);
            this.key4View.setAvatarUri(key4Uri);
            this.key4View.setDisplayName(key4Text);
            this.resultView.setVisibility(visibility);
        }
        // Children are flushed on every pass, so an item-only change with bit 1, 2, 4 or 16 still
        // reaches that item's views.
        this.key1View.executePendingBindings();
        this.key2View.executePendingBindings();
        this.key3View.executePendingBindings();
        this.key4View.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean bl;
        synchronized (this) {
            bl = dirtyFlags != 0;
        }

        // A pending item makes the result true even when this binding's own flags are zero.
        if (key1View.hasPendingBindings()) {
            return true;
        }
        if (key2View.hasPendingBindings()) {
            return true;
        }
        if (key3View.hasPendingBindings()) {
            return true;
        }
        if (key4View.hasPendingBindings()) {
            return true;
        }
        return bl;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 64 alone, which is enough to enter the 0x68 block and
            // re-read the whole list.
            this.dirtyFlags = 64;
        }
        // The items are invalidated too, so their own bindings re-run on the next flush.
        this.key1View.invalidateAll();
        this.key2View.invalidateAll();
        this.key3View.invalidateAll();
        this.key4View.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean z(int localSection, int someFlagValue, Object targetObject) {
        // Routes a change notice by local slot. Slot 3 is the profile images LiveData and sets bit
        // 8, which recomputes the item values; slots 0, 1, 2 and 4 set bits 1, 2, 4 and 16, which
        // only mark the binding pending. Only field id 0 marks a bit and returns true, while other
        // field ids and unknown slots return false.
        boolean result = false;
        if (localSection != 0) {
            if (localSection != 1) {
                if (localSection != 2) {
                    if (localSection != 3) {
                        if (localSection != 4) {
                            return false;
                        }
                        AddPhotoItemBinding binding5 = (AddPhotoItemBinding) targetObject;
                        if (someFlagValue == 0) {
                            synchronized (this) {
                                this.dirtyFlags = this.dirtyFlags | 16;
                                result = true;
                            }
                        }
                        return result;
                    }
                    LiveData<List<MediaCreateDomain>> targetLiveData = (LiveData<List<MediaCreateDomain>>) targetObject;
                    if (someFlagValue == 0) {
                        synchronized (this) {
                            this.dirtyFlags = this.dirtyFlags | 8;
                            result = true;
                        }
                    }
                    return result;
                }
                AddPhotoItemBinding binding2 = (AddPhotoItemBinding) targetObject;
                if (someFlagValue == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 4;
                        result = true;
                    }
                }
                return result;
            }
            AddPhotoItemBinding binding1 = (AddPhotoItemBinding) targetObject;
            if (someFlagValue == 0) {
                synchronized (this) {
                    this.dirtyFlags = this.dirtyFlags | 2;
                    result = true;
                }
            }
            return result;
        }
        AddPhotoItemBinding binding0 = (AddPhotoItemBinding) targetObject;
        if (someFlagValue == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 1;
                result = true;
            }
        }
        return result;
    }
}
