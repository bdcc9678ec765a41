/*
 * Connects the primary button, title text and icon image of a screen to a StoryViewModel2 through
 * click listeners. The constructor creates three ClickHandler objects with source ids 3, 1 and 2,
 * and executeBindings attaches them after an invalidation. onClick reads the current model when a
 * click arrives. Nothing from the model is shown or observed, so setModel only stores the model
 * and marks bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BooleanResultHandler2;
import app.viewmodel.StoryViewModel2;

import callback.ClickHandler;

import sk.simpleoffice.btrfly.app.R;

import app.base.LiveDataUtils;

public final class ScreenBinding
extends ScreenBindingBase
implements ClickHandler.Callback {
    /**
     * Bit 1 means a new model and bit 2 a full invalidation; -1 marks both for the first pass.
     */
    public long dirtyFlags = -1L;
    public final ClickHandler titleClickHandler;
    public final ClickHandler iconClickHandler;
    public final ClickHandler primaryClickHandler;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.toolbar, 4);
        viewIdMap.put(R.id.title, 5);
        viewIdMap.put(R.id.subTitle, 6);
    }

    public ScreenBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, viewIdMap));
    }

    private ScreenBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // Slots 0 to 3 (root, icon, primary button and title text) come from binding tags, and the
        // ids here fill slots 4 to 6. The title id's view becomes infoText and the subTitle view
        // becomes subtitleText.
        super(dataBindingComponent, view, (Button)objectArray[2], (TextView)objectArray[3], (ImageView)objectArray[1], (TextView)objectArray[6], (TextView)objectArray[5], (Toolbar)objectArray[4]);
        this.primaryButton.setTag(null);
        this.titleText.setTag(null);
        ((ConstraintLayout)objectArray[0]).setTag(null);
        this.iconImage.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source 3 is the title text, 1 the icon and 2 the primary button, matching onClick's
        // branches.
        this.titleClickHandler = new ClickHandler(this, 3);
        this.iconClickHandler = new ClickHandler(this, 1);
        this.primaryClickHandler = new ClickHandler(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object object = this;
        synchronized (object) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        // No fields are observed (the superclass got 0), so changes never arrive and false
        // requests no rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Object object = this;
        synchronized (object) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Listeners are set only on the invalidation bit; a model swap needs no new listeners
        // because the handlers look up model on each click.
        if ((dirtyFlags & 2L) != 0L) {
            this.primaryButton.setOnClickListener(this.primaryClickHandler);
            this.titleText.setOnClickListener(this.titleClickHandler);
            this.iconImage.setOnClickListener(this.iconClickHandler);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 18 is the model's property id, as setModel reports it.
        if (variableId != 18) {
            return false;
        }
        this.setModel((StoryViewModel2) variable);
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        Object object = this;
        synchronized (object) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setModel(StoryViewModel2 storyViewModel2) {
        this.model = storyViewModel2;
        Object object = this;
        synchronized (object) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                // Source 3 (title text) clears the error event exactly as source 1 does.
                if (sourceId == 3) {
                    StoryViewModel2 storyViewModel2 = this.model;
                    if (storyViewModel2 != null) {
                        storyViewModel2.getErrorEvent().setValue(null);
                    }
                }
            } else {
                StoryViewModel2 storyViewModel2 = this.model;
                if (storyViewModel2 != null) {
                    // Source 2 (primary button) runs a new GetUserRequest on the model's story
                    // repository with a BooleanResultHandler2 built on the model.
                    LiveDataUtils.GetUserRequest getUserRequest = new LiveDataUtils.GetUserRequest();
                    BooleanResultHandler2 booleanResultHandler2 = new BooleanResultHandler2(storyViewModel2);
                    storyViewModel2.getStoryRepository().execute(getUserRequest, booleanResultHandler2);
                }
            }
        } else {
            // Source 1 (icon) sets the error event to null; a null model makes any click a no-op.
            StoryViewModel2 storyViewModel2 = this.model;
            if (storyViewModel2 != null) {
                storyViewModel2.getErrorEvent().setValue(null);
            }
        }
    }
}
