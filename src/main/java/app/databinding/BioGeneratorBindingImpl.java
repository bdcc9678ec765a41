/*
 * Reads a TopicQuizViewModel's title LiveData and question LiveData and writes them into the
 * title, subtitle and answer views. Setting the view model, or a change in either LiveData, ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits
 * under the lock and updates only the views whose mask matches. Bit 1 is the title LiveData, bit 2
 * the question LiveData, bit 4 the view model and bit 8 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.ui.biogen.TopicQuizViewModel;

import androidx.core.text.HtmlCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;
import sk.bradedor.btrfly.domain.models.bio_generator.Question;
import sk.simpleoffice.btrfly.app.R;

public final class BioGeneratorBindingImpl extends BioGeneratorBindingBase {

    /**
     * Layout ids of views with no binding expression, mapped to their slots in the bindings array
     * (4 to 6); slots 0 to 3 are the tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.refreshButton, 4);
        sViewsWithIds.put(R.id.btnNext, 5);
        sViewsWithIds.put(R.id.generate_button, 6);
    }

    private BioGeneratorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[5], (ConstraintLayout) bindings[0], (MaterialButton) bindings[6], (ImageButton) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (EditText) bindings[3]);
        // The constructor's final invalidateAll overwrites this, leaving only bit 8.
        this.mDirtyFlags = -1;
        // Drops the layout tags that mapBindings used to locate these views.
        this.contentLayout.setTag((Object) null);
        this.subTitleView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.inputField.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public BioGeneratorBindingImpl(DataBindingComponent component, View view) {
        // Seven slots, indices 0 to 6, matching the casts in the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds));
    }

    @Override
    public final void setViewModel(TopicQuizViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 4 makes both the title mask 13 and the question mask 14 match, so both are rebound.
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 18 is the id of the viewModel variable
        if (18 == variableId) {
            setViewModel((TopicQuizViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        String title;
        String answer;
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a change that arrives during the
        // update schedules a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TopicQuizViewModel viewModel = this.viewModel;
        String formattedQuestion = null;
        // 15 matches any of bits 1, 2, 4 or 8. For example, flags 1 (title changed) pass 13 but
        // not 14, so only the title is read and the question branch yields nulls.
        if ((15 & dirtyFlags) != 0) {
            if ((13 & dirtyFlags) != 0) {
                androidx.lifecycle.MutableLiveData<String> sentenceTitle = viewModel != null ? viewModel.sentenceTitle : null;
                // Registers slot 0 on the current LiveData, or unregisters it when the view model
                // is null, so onFieldChange hears later title changes.
                updateLiveDataRegistration(0, sentenceTitle);
                title = sentenceTitle != null ? sentenceTitle.getValue() : null;
            } else {
                title = null;
            }
            if ((14 & dirtyFlags) != 0) {
                androidx.lifecycle.MutableLiveData<Question> sentenceQuestion = viewModel != null ? viewModel.sentenceQuestion : null;
                updateLiveDataRegistration(1, sentenceQuestion);
                // A null view model, LiveData or value leaves answer and formattedQuestion null.
                Question question = sentenceQuestion != null ? sentenceQuestion.getValue() : null;
                if (question != null) {
                    answer = question.getAnswer();
                    formattedQuestion = question.getFormattedQuestion();
                } else {
                    answer = null;
                }
            } else {
                answer = null;
            }
        } else {
            answer = null;
            title = null;
        }
        if ((14 & dirtyFlags) != 0) {
            TextView subTitleView = this.subTitleView;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subTitleView, "<this>");
            // A null question becomes an empty string so fromHtml always gets text; mode 0 is the
            // legacy HTML mode.
            subTitleView.setText(HtmlCompat.fromHtml(formattedQuestion == null ? "" : formattedQuestion, 0));
            TextViewBindingAdapter.setText(this.inputField, answer);
        }
        if ((13 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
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
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 (title) sets bit 1 and slot 1 (question) sets bit 2. Only fieldId 0, the LiveData
        // value change, marks anything, and returning true asks for a rebind.
        boolean retVal;
        if (localFieldId == 0) {
            LiveData liveData = (LiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
                retVal = true;
            }
            return retVal;
        } else if (localFieldId != 1) {
            return false;
        } else {
            LiveData liveData = (LiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
                retVal = true;
            }
            return retVal;
        }
    }
}
