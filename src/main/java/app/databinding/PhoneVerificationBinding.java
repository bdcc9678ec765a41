/*
 * Binds the phone verification screen to a PhoneVerificationViewModel, keeping the OTP entry,
 * submit button, subtitle and resend link in step with three LiveData values of the model.
 * setViewModel or a LiveData change sets bits in dirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the lock, re-registers observers for what the model now
 * exposes, and pushes only the affected values to the views. Text typed into the OTP view flows
 * back through otpTextWatcher into the model's verification code, so that one field is two-way.
 */
package app.databinding;

import android.graphics.Paint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.mukeshsolanki.OtpView;

import app.auth.PhoneVerificationViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.livedata.SingleLiveEvent;

import sk.simpleoffice.btrfly.app.R;

public final class PhoneVerificationBinding extends OtpVerificationBinding {
    /**
     * Maps view ids to slots 5 to 8 of the mapBindings array. Slots 0 to 4 are missing here, so
     * mapBindings fills them from the views' own binding tags.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * Runs when the OTP view's text changes and copies the new text into the model's verification
     * code. If there is no model, or the model has no code LiveData, the typed text is dropped.
     */
    public final InverseBindingListener otpTextWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String otpAndroidTextAttrChanged = TextViewBindingAdapter.getTextString(PhoneVerificationBinding.this.otpView);
            PhoneVerificationViewModel phoneVerificationViewModel = PhoneVerificationBinding.this.viewModel;
            if (phoneVerificationViewModel != null) {
                MutableLiveData<String> verificationCodeGetValue = phoneVerificationViewModel.getVerificationCode();
                if (verificationCodeGetValue != null) {
                    verificationCodeGetValue.setValue(otpAndroidTextAttrChanged);
                }
            }
        }
    };
    /**
     * Bits: 1 countdown text, 2 verification code, 4 resend flag, 8 view model, 16 full rebind.
     * Bits 32 and 64 only appear in executeBindings' local copy and pick the resend label form.
     * The constructor replaces the starting -1 through invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndices.put(R.id.imageView2, 5);
        viewIndices.put(R.id.toolbar, 6);
        viewIndices.put(R.id.textView2, 7);
        viewIndices.put(R.id.tvSmsCodeError, 8);
    }

    public PhoneVerificationBinding(DataBindingComponent bindings, View root) {
        // Nine slots: the root at 0, the four tagged views at 1 to 4, and the id-mapped views at 5
        // to 8.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 9, null, viewIndices));
    }

    private PhoneVerificationBinding(DataBindingComponent bindings, View root, Object[] objects) {
        super(bindings, root, (MaterialButton) objects[4], (ConstraintLayout) objects[0], (OtpView) objects[2], (TextView) objects[1], (Toolbar) objects[6], (TextView) objects[3], (TextView) objects[8]);
        ImageView imageView = (ImageView) objects[5];
        TextView titleView = (TextView) objects[7];
        // Clears the binding tags that mapBindings used to find slots 0 to 4, so the tags don't
        // stay on the views afterwards.
        this.submitButton.setTag(null);
        this.layout.setTag(null);
        this.otpView.setTag(null);
        this.subtitleText.setTag(null);
        this.resendText.setTag(null);
        // Lets the data-binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets the full-rebind bit, so the first executeBindings fills every view and installs the
        // text watcher.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // 18 is the view model's property id, as setViewModel reports it.
        if (variableId != 18) {
            return false;
        }
        this.setViewModel((PhoneVerificationViewModel) variable);
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a lone full-rebind bit, counts as pending.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but bit 16 is in every mask executeBindings checks, so
            // nothing is missed.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object objectParam, int dirtyFlag) {
        // Slot ids are the ones given to updateLiveDataRegistration: 0 countdown, 1 code, 2
        // resend. Any other slot returns false, so no rebind is requested.
        if (localFieldId == 0) {
            return onChangeModelCountdownText((LiveData) objectParam, dirtyFlag);
        }
        if (localFieldId == 1) {
            return onChangeModelVerificationCode((MutableLiveData) objectParam, dirtyFlag);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeModelResendEnabled((LiveData) objectParam, dirtyFlag);
    }

    private boolean onChangeModelCountdownText(LiveData<String> liveData, int dirtyFlag) {
        // Only change id 0, the whole-value change a LiveData observer reports, marks the bit.
        // Returning true makes the base class request a rebind.
        if (dirtyFlag == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelVerificationCode(MutableLiveData<String> verificationCode, int dirtyFlag) {
        if (dirtyFlag == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelResendEnabled(LiveData<Boolean> resendEnabled, int dirtyFlag) {
        if (dirtyFlag == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(PhoneVerificationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 makes every model-derived value recompute, because each mask below includes 8.
            this.dirtyFlags |= 8L;
        }
        // Uses the same property id 18 that setVariable accepts.
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that arrives during
            // binding sets new bits and triggers another pass instead of being lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PhoneVerificationViewModel viewModel2 = this.viewModel;
        String subtitle;
        String countdownValue;
        String modelVerificationCodeGetValue;
        boolean modelVerificationCodeGetValueboo;
        boolean resendEnabledGetValueboo;
        boolean countdownValueboo;
        // 0x1f covers bits 1 to 16, so the model is read only when something model-related or a
        // full rebind is pending.
        if ((dirtyFlags2 & 0x1fL) != 0L) {
            if ((dirtyFlags2 & 0x18L) != 0L) {
                String fullPhoneNumber = viewModel2 != null ? viewModel2.getFullPhoneNumber() : null;
                // The formatted subtitle gets the full phone number, or null when there is no
                // model.
                subtitle = this.subtitleText.getResources().getString(R.string.auth_phone_number_verification_subtitle, fullPhoneNumber);
            } else {
                subtitle = null;
            }
            long countdownDirty = dirtyFlags2 & 0x19L;
            if (countdownDirty != 0L) {
                MutableLiveData<String> countdownText = null;
                if (viewModel2 != null) {
                    countdownText = viewModel2.getCountdownText();
                }
                // Moves slot 0's observer to the current LiveData. Passing null leaves the slot
                // unobserved.
                updateLiveDataRegistration(0, countdownText);
                if (countdownText != null) {
                    countdownValue = countdownText.getValue();
                } else {
                    countdownValue = null;
                }
                // Example: "" gives true and sets 64, so the plain resend title is used. "0:45"
                // gives false and sets 32, so the countdown form is used. A null value counts as
                // not empty.
                countdownValueboo = countdownValue != null ? countdownValue.isEmpty() : false;
                if (countdownDirty != 0L) {
                    // Remember which resend label variant is needed below
                    if (countdownValueboo) {
                        dirtyFlags2 |= 0x40L;
                    } else {
                        dirtyFlags2 |= 0x20L;
                    }
                }
            } else {
                countdownValueboo = false;
                countdownValue = null;
            }
            if ((dirtyFlags2 & 0x1aL) != 0L) {
                MutableLiveData<String> verificationCode = null;
                if (viewModel2 != null) {
                    verificationCode = viewModel2.getVerificationCode();
                }
                updateLiveDataRegistration(1, verificationCode);
                modelVerificationCodeGetValue = verificationCode != null ? verificationCode.getValue() : null;
                // Example: "12345" gives length 5 and false. "123456" gives true. A null code
                // counts as length 0, so submit stays disabled.
                modelVerificationCodeGetValueboo = (modelVerificationCodeGetValue != null ? modelVerificationCodeGetValue.length() : 0) == 6;
            } else {
                modelVerificationCodeGetValue = null;
                modelVerificationCodeGetValueboo = false;
            }
            if ((dirtyFlags2 & 0x1cL) != 0L) {
                SingleLiveEvent<Boolean> resendEnabled = null;
                if (viewModel2 != null) {
                    resendEnabled = viewModel2.getResendEnabled();
                }
                updateLiveDataRegistration(2, resendEnabled);
                // safeUnbox turns a null Boolean into false, so the resend link is disabled until
                // the model posts true.
                resendEnabledGetValueboo = ViewDataBinding.safeUnbox(resendEnabled != null ? resendEnabled.getValue() : null);
            } else {
                resendEnabledGetValueboo = false;
            }
        } else {
            resendEnabledGetValueboo = false;
            subtitle = null;
            modelVerificationCodeGetValue = null;
            countdownValue = null;
            modelVerificationCodeGetValueboo = false;
            countdownValueboo = false;
        }
        // Example: with bit 32 and a countdown of "0:45", this becomes the resend title, a space,
        // then "0:45".
        String resendWithCountdown = (dirtyFlags2 & 0x20L) != 0L
                ? this.resendText.getResources().getString(R.string.auth_phone_sms_send_again_button_title) + " " + countdownValue : null;
        long resendDirty = dirtyFlags2 & 0x19L;
        // The choice follows countdownValueboo, which agrees with the 32 and 64 bits set above. It
        // is recomputed only when the countdown, the model or a full rebind is dirty.
        String resendTitle = resendDirty != 0L ? countdownValueboo ? this.resendText.getResources().getString(R.string.auth_phone_sms_send_again_button_title) : resendWithCountdown
                : null;
        if ((dirtyFlags2 & 0x1aL) != 0L) {
            this.submitButton.setEnabled(modelVerificationCodeGetValueboo);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the value the watcher just wrote back doesn't loop.
            TextViewBindingAdapter.setText(this.otpView, modelVerificationCodeGetValue);
        }
        if ((dirtyFlags2 & 0x10L) != 0L) {
            // The watcher and underline are set only on a full rebind, since they don't depend on
            // model data.
            TextViewBindingAdapter.setTextWatcher(this.otpView, null, null, null, this.otpTextWatcher);
            Paint paint = this.resendText.getPaint();
            if (paint != null) {
                paint.setUnderlineText(true);
            }
        }
        if ((dirtyFlags2 & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        // Uses the same 0x1c mask that computed resendEnabledGetValueboo, so the value is never
        // the default false from a skipped branch.
        if ((dirtyFlags2 & 0x1cL) != 0L) {
            this.resendText.setEnabled(resendEnabledGetValueboo);
        }
        if (resendDirty != 0L) {
            TextViewBindingAdapter.setText(this.resendText, resendTitle);
        }
    }
}
