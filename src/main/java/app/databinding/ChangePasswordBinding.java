/*
 * Binds a form layout to a ChatInfoViewModel in both directions: four MutableLiveData strings
 * (text1 to text4) feed four text views, and four inverse listeners write user edits back. Setters
 * and LiveData observers record changes as bits in dirtyFlags and ask for a rebind, and
 * executeBindings later consumes those bits and touches only the affected views. Bits 1, 2, 4 and
 * 8 mark text4, text3, text2 and text1, 16 marks a new view model and 32 a full invalidation. The
 * nested click listener validates the two passwords and starts the change request.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.usecase.ChangePasswordUseCase;
import app.viewmodel.ChangePasswordHandler;
import app.viewmodel.ChatInfoViewModel;
import kotlin.jvm.internal.Intrinsics;
import sk.simpleoffice.btrfly.app.R;

public final class ChangePasswordBinding extends ProfileFormBinding {

    /**
     * Maps layout ids to slots in the array that mapBindings fills; only the toolbar slot (6) is
     * read back by the constructor, and the other three ids just reserve slots 7 to 9.
     */
    public static final SparseIntArray idIndexMap;
    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.toolbar, 6);
        idIndexMap.put(R.id.textView2, 7);
        idIndexMap.put(R.id.tilOldPassword, 8);
        idIndexMap.put(R.id.tilNewPassword, 9);
    }

    /**
     * Created lazily in executeBindings and reused for every later view model, which is swapped
     * into it in place.
     */
    public SubmitClickListener submitListener;

    /**
     * Pending-change bit mask, read and written only under synchronized(this).
     */
    public long dirtyFlags;

    public ChangePasswordBinding(androidx.databinding.DataBindingComponent component, View root) {
        // Ten slots cover the six views indexed 0 to 5 plus the four ids in idIndexMap.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, idIndexMap));
    }

    private ChangePasswordBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (MaterialButton) bindings[5], (ConstraintLayout) bindings[0],
                (TextInputEditText) bindings[3], (TextInputEditText) bindings[1], (TextView) bindings[4],
                (TextView) bindings[2], (Toolbar) bindings[6]);
        // The -1 start is replaced by invalidateAll below, which sets bit 32 alone; every mask
        // tested in executeBindings includes 32, so the first pass still refreshes every view.
        dirtyFlags = -1L;

        saveButton.setTag(null);
        rootLayout.setTag(null);
        nameInput.setTag(null);
        emailInput.setTag(null);
        errorText.setTag(null);
        hintText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 18 is the id of the viewModel variable
        if (18 == variableId) {
            setViewModel((ChatInfoViewModel) variable);
            return true;
        }
        // Any other variable id is not handled here, and false reports that to the caller.
        return false;
    }

    @Override
    public final void setViewModel(ChatInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 appears in every mask in executeBindings, so a new model re-reads all four
            // LiveData fields and re-points the click listener.
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(18);
        // Only schedules executeBindings; the views keep their old values until that pass runs.
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        androidx.lifecycle.MutableLiveData text4;
        String text4Value = null;
        androidx.lifecycle.MutableLiveData text3;
        String text3Value = null;
        androidx.lifecycle.MutableLiveData text2;
        String text2Value = null;
        SubmitClickListener submitListener = null;
        androidx.lifecycle.MutableLiveData text1;
        String text1Value = null;

        // Copy and clear under the lock so bits set by observers while this method runs are kept
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ChatInfoViewModel viewModelValue = this.viewModel;

        // Example: if only text4 changes, onFieldChange sets bit 1, so dirtyFlags is 1; 1 & 49 is
        // nonzero while 1 & 50, 52, 56 and 48 are zero, so only text4 is re-read and only
        // errorText is updated at the end.
        if ((63L & dirtyFlags) != 0L) {
            if ((49L & dirtyFlags) != 0L) {
                text4 = viewModelValue != null ? viewModelValue.text4 : null;
                // Slot 0 must match case 0 of onFieldChange; with no model null is registered,
                // dropping the old observer, and the view's text is then set to null.
                updateLiveDataRegistration(0, text4);
                if (text4 != null)
                    text4Value = (String) text4.getValue();
            }
            if ((50L & dirtyFlags) != 0L) {
                text3 = viewModelValue != null ? viewModelValue.text3 : null;
                updateLiveDataRegistration(1, text3);
                if (text3 != null)
                    text3Value = (String) text3.getValue();
            }
            if ((52L & dirtyFlags) != 0L) {
                text2 = viewModelValue != null ? viewModelValue.text2 : null;
                updateLiveDataRegistration(2, text2);
                if (text2 != null)
                    text2Value = (String) text2.getValue();
            }
            // Without a model submitListener stays null here, so the button's click listener is
            // cleared below.
            if ((48L & dirtyFlags) != 0L)
                if (viewModelValue != null) {
                    if (this.submitListener == null)
                        this.submitListener = new SubmitClickListener();
                    submitListener = this.submitListener;
                    // The cached listener is pointed at the current model, so a click uses the
                    // model bound last.
                    submitListener.viewModel = viewModelValue;
                }
            if ((56L & dirtyFlags) != 0L) {
                text1 = viewModelValue != null ? viewModelValue.text1 : null;
                updateLiveDataRegistration(3, text1);
                if (text1 != null)
                    text1Value = (String) text1.getValue();
            }
        }
        if ((48L & dirtyFlags) != 0L) saveButton.setOnClickListener(submitListener);
        if ((52L & dirtyFlags) != 0L) TextViewBindingAdapter.setText(nameInput, text2Value);
        // The four watchers are final fields that never change, so they are attached only on a
        // full invalidation (bit 32), not on every model or text change.
        if ((32L & dirtyFlags) != 0L) {
            // Edits in nameInput flow back to text2; the other pairings are emailInput with text1,
            // errorText with text4 and hintText with text3.
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, newPasswordListener);
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, oldPasswordListener);
            TextViewBindingAdapter.setTextWatcher(errorText, null, null, null, newPasswordErrorListener);
            TextViewBindingAdapter.setTextWatcher(hintText, null, null, null, oldPasswordErrorListener);
        }
        if ((56L & dirtyFlags) != 0L) TextViewBindingAdapter.setText(emailInput, text1Value);
        if ((49L & dirtyFlags) != 0L) TextViewBindingAdapter.setText(errorText, text4Value);
        if ((50L & dirtyFlags) != 0L) TextViewBindingAdapter.setText(hintText, text3Value);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int rowIndex, Object dataBinder, int status) {
        switch (rowIndex) {
            case 0:
                return onChangeViewModelText4((androidx.lifecycle.MutableLiveData) dataBinder, status);
            case 1:
                return onChangeViewModelText3((androidx.lifecycle.MutableLiveData) dataBinder, status);
            case 2:
                return onChangeViewModelText2((androidx.lifecycle.MutableLiveData) dataBinder, status);
            case 3:
                return onChangeViewModelText1((androidx.lifecycle.MutableLiveData) dataBinder, status);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelText4(androidx.lifecycle.MutableLiveData object, int fieldId) {
        // Only field id 0 marks a change; bit 1 then selects the text4 branch (mask 49) of
        // executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelText3(androidx.lifecycle.MutableLiveData object, int fieldId) {
        // Bit 2 selects the text3 branch (mask 50).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelText2(androidx.lifecycle.MutableLiveData object, int fieldId) {
        // Bit 4 selects the text2 branch (mask 52).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelText1(androidx.lifecycle.MutableLiveData object, int fieldId) {
        // Bit 8 selects the text1 branch (mask 56).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when nameInput's text changes; copies it into text2 and does nothing when there is no
     * model or text2 is null.
     */
    public final androidx.databinding.InverseBindingListener newPasswordListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String nameInputValueString = TextViewBindingAdapter.getTextString(nameInput);
            ChatInfoViewModel viewModelValue = viewModel;
            if (viewModelValue != null) {
                androidx.lifecycle.MutableLiveData text2 = viewModelValue.text2;
                if (text2 != null)
                    text2.setValue(nameInputValueString);
            }
        }
    };

    /**
     * Same pattern, copying emailInput into text1.
     */
    public final androidx.databinding.InverseBindingListener oldPasswordListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String emailInputValueString = TextViewBindingAdapter.getTextString(emailInput);
            ChatInfoViewModel viewModelValue = viewModel;
            if (viewModelValue != null) {
                androidx.lifecycle.MutableLiveData text1 = viewModelValue.text1;
                if (text1 != null)
                    text1.setValue(emailInputValueString);
            }
        }
    };

    /**
     * Same pattern, copying errorText into text4, so text placed in that view also ends up in the
     * model.
     */
    public final androidx.databinding.InverseBindingListener newPasswordErrorListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String errorTextValueString = TextViewBindingAdapter.getTextString(errorText);

            ChatInfoViewModel viewModelValue = viewModel;
            if (viewModelValue != null) {
                androidx.lifecycle.MutableLiveData text4 = viewModelValue.text4;
                if (text4 != null)
                    text4.setValue(errorTextValueString);
            }
        }
    };

    /**
     * Same pattern, copying hintText into text3.
     */
    public final androidx.databinding.InverseBindingListener oldPasswordErrorListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            String hintTextValueString = TextViewBindingAdapter.getTextString(hintText);

            ChatInfoViewModel viewModelValue = viewModel;
            if (viewModelValue != null) {
                androidx.lifecycle.MutableLiveData text3 = viewModelValue.text3;
                if (text3 != null)
                    text3.setValue(hintTextValueString);
            }
        }
    };

    /**
     * executeBindings assigns this field only with a non-null model, so onClick reads it without a
     * null check.
     */
    public static final class SubmitClickListener implements android.view.View.OnClickListener {
        public ChatInfoViewModel viewModel;

        // Validates the old and new password and starts the password change when both are valid.
        @Override
        public final void onClick(android.view.View arg0) {
            ChatInfoViewModel viewModelValue = this.viewModel;
            androidx.lifecycle.MutableLiveData<String> oldPasswordError = viewModelValue.text3;
            // Both error messages are cleared first so a message from an earlier click does not
            // stay once that input is fixed.
            oldPasswordError.setValue("");
            androidx.lifecycle.MutableLiveData<String> newPasswordError = viewModelValue.text4;
            newPasswordError.setValue("");
            String newPassword = viewModelValue.text2.getValue();
            String oldPassword = viewModelValue.text1.getValue();
            boolean hasError = false;
            if (oldPassword == null || oldPassword.length() == 0) {
                oldPasswordError.setValue(viewModelValue.getContext().getString(R.string.signin_with_email_wrong_password_error));
                hasError = true;
            }
            // A null new password counts as length 0. Example: "abc" has length 3, under 6, so the
            // too-few-characters message is set.
            if ((newPassword != null ? newPassword.length() : 0) < 6) {
                newPasswordError.setValue(viewModelValue.getContext().getString(R.string.auth_password_few_chars_error));
                hasError = true;
            }
            // Runs after the length check and overwrites newPasswordError, so when old and new are
            // both null the new-password field shows the same-password message, not the length
            // one.
            if (Intrinsics.areEqual(oldPassword, newPassword)) {
                newPasswordError.setValue(viewModelValue.getContext().getString(R.string.change_password_same_error));
                hasError = true;
            }
            // Example: old "secret1" and new "secret12" pass all three checks, so the request
            // starts; the null checks let both strings go into Params.
            if (!hasError && oldPassword != null && newPassword != null) {
                viewModelValue.getReadyState().setValue(Boolean.TRUE);
                // Params takes the new password first and the old one second.
                ChangePasswordUseCase.Params params = new ChangePasswordUseCase.Params(newPassword, oldPassword);
                ChangePasswordHandler handler = new ChangePasswordHandler(viewModelValue);
                viewModelValue.disposables3.execute(params, handler);
            }
        }
    }
}
