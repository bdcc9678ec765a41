/*
 * Binds a bio-generator screen to BioGeneratorViewModel. The view model's hint and question
 * LiveData feed the hint text, the question text, the text of privacyPolicyLink, and which of
 * generateButton and nextButton is visible. Setters, invalidateAll and LiveData callbacks only OR
 * bits into dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and refreshes only the views whose inputs changed. Bit 0x1 is the hint slot, 0x2
 * the question slot, 0x4 a new view model and 0x8 a full invalidation.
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

import app.ui.biogen.BioGeneratorViewModel;
import sk.bradedor.btrfly.domain.models.bio_generator.Question;
import sk.simpleoffice.btrfly.app.R;

public final class BioGeneratorBinding extends ButtonGroupBinding {
    /**
     * Maps layout ids to their slots in the view array that mapBindings fills, for views reached
     * by id rather than held in a bound field.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts at -1 so every bit is set. The constructor's invalidateAll then narrows it to 0x8,
     * which still selects every branch in executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        viewIndexes.put(R.id.barrier, 6);
        viewIndexes.put(R.id.btnNext, 7);
        viewIndexes.put(R.id.generate_button, 8);
    }

    public BioGeneratorBinding (final DataBindingComponent bindingComponent, final View root) {
        // 9 is the size of the view array; the private constructor reads indices 0 to 8 from it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, BioGeneratorBinding.viewIndexes));
    }

    private BioGeneratorBinding (final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, (MaterialButton)array[7], (ImageButton)array[4], (MaterialButton)array[8], (ImageButton)array[3], (TextView)array[2], (TextView)array[1], (EditText)array[5]);
        this.generateButton.setTag((Object)null);
        ((ConstraintLayout)array[0]).setTag((Object)null);
        this.nextButton.setTag((Object)null);
        this.questionText.setTag((Object)null);
        this.hintText.setTag((Object)null);
        this.privacyPolicyLink.setTag((Object)null);
        // Storing this binding under R.id.dataBinding on the root lets it be found again from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first executeBindings, which fills every view and registers both LiveData
        // observers.
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(final BioGeneratorViewModel viewModel) {
        // The field is written outside the lock; only the dirty bits are guarded.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        // Reports the change under property id 18, the same id setVariable accepts.
        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means some view may still show stale data.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the observer slot given to updateLiveDataRegistration (0 for hint, 1 for question)
        // and n2 is the changed field id. Only an n2 of 0 marks the binding dirty, and returning
        // true asks the framework to rebind.
        switch (n) {
            case 1: {
                final LiveData viewModel = (LiveData)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 0: {
                final LiveData viewModel2 = (LiveData)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 18 is the id of the viewModel variable
        if (18 == variableId) {
            setViewModel((BioGeneratorViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long n2;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that arrives while
            // views are being set adds its bit for the next pass instead of being lost.
            n2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final BioGeneratorViewModel viewModel = this.viewModel;
        int n3 = 0;
        int n4 = 0;
        String hintValue = null;
        String answer = null;
        String formattedQuestion = null;
        // 0xF covers all four bits. 0xD means hint, view model or full invalidation; 0xE means
        // question, view model or full invalidation.
        if ((n2 & 0xFL) != 0x0L) {
            if ((n2 & 0xDL) != 0x0L) {
                androidx.lifecycle.LiveData<String> hint = null;
                if (viewModel != null) {
                    hint = viewModel.hint;
                }
                // Re-registering slot 0 moves the observer to the current view model's hint, or
                // drops it when there is none, so a replaced view model stops driving this
                // binding.
                this.updateLiveDataRegistration(0, hint);
                if (hint != null) {
                    hintValue = hint.getValue();
                }
            }
            if ((n2 & 0xEL) != 0x0L) {
                androidx.lifecycle.LiveData<Question> question = null;
                if (viewModel != null) {
                    question = viewModel.question;
                }
                this.updateLiveDataRegistration(1, question);
                Question question2 = null;
                if (question != null) {
                    question2 = question.getValue();
                }
                // Example: with no view model or a null question value, answer and
                // formattedQuestion stay null. hasAnswer is false, so generateButton gets 8
                // (GONE), nextButton gets 0 (VISIBLE) and the question text becomes empty.
                if (question2 != null) {
                    answer = question2.getAnswer();
                    formattedQuestion = question2.getFormattedQuestion();
                }
                final boolean hasAnswer = answer != null;
                if (hasAnswer) {
                    n2 |= 0x20L;
                    n2 |= 128L;
                }
                else {
                    n2 |= 0x10L;
                    n2 |= 64L;
                }
                // With an answer the generate button is shown and the next button hidden, otherwise the reverse.
                n3 = hasAnswer ? 0 : 8;
                n4 = hasAnswer ? 8 : 0;
            }
        }
        if ((n2 & 0xEL) != 0x0L) {
            this.generateButton.setVisibility(n3);
            this.nextButton.setVisibility(n4);
            final TextView questionText = this.questionText;
            // A null formattedQuestion is rendered as an empty string; flag 0 parses the text as
            // HTML in legacy mode.
            questionText.setText(androidx.core.text.HtmlCompat.fromHtml((formattedQuestion == null) ? "" : formattedQuestion, 0));
            // privacyPolicyLink shows the answer text; a null answer leaves it empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privacyPolicyLink, answer);
        }
        if ((n2 & 0xDL) != 0x0L) {
            // Refreshed only under the hint bits, so a question change alone never touches the
            // hint text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, hintValue);
        }
    }
}
