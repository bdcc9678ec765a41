/*
 * Keeps a verification-code field at a fixed six-character layout and reports the code once it is
 * complete. On each change, spaces and the separator are stripped, the input is cut to six
 * characters and then padded with "-" back to six. When all six are filled, the code is wrapped in
 * a phone credential and posted as a success result to the fragment's handler.
 */
package app.auth.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.firebase.ui.auth.ui.phone.SpacedEditText;

import java.util.Collections;
import java.util.List;

import app.result.Resource;

import app.ui.handlers3.PhoneAuthHandler;
import app.ui.handlers3.PhoneVerification;
import app.ui.handlers3.VerificationCodeCallback;
import app.ui.handlers3.VerificationCodeFragment;

import auth.flow.AccountInfo;

public final class SpacedTextWatcher implements TextWatcher {

    public interface OnCompleteListener2 {
    }

    public final EditText editText;

    public final String[] spaceStrings;

    public final OnCompleteListener2 listener;

    public final String separator;
    public SpacedTextWatcher(
            SpacedEditText editText,
            VerificationCodeCallback listener) {
            super();
            this.editText = editText;
            // Precomputed padding: index i holds i dashes, so spaceStrings[0] is empty and
            // spaceStrings[6] is "------".
            this.spaceStrings = new String[7];
            for (int i = 0; i <= 6; i++) {
                List<String> dummy = Collections.nCopies(i, "-");
                String strJoin = TextUtils.join("", dummy);
                this.spaceStrings[i] = strJoin;
            }
            this.listener = listener;
            this.separator = "-";

    }
    @Override
    public final void afterTextChanged(Editable s) {
            // no-op
        }

    @Override
    public final void beforeTextChanged(
            CharSequence s, int i, int i2, int i3) {
            // no-op
        }

    @Override
    public final void onTextChanged(
            CharSequence s,
            int start,
            int b,
            int count) {
            String s2 = s.toString();
            // replaceAll takes a regular expression, so separator must stay free of regex
            // metacharacters.
            String s3 = s2.replaceAll(" ", "");
            s3 = s3.replaceAll(this.separator, "");
            int l = Math.min(6, s3.length());
            String it4 = s3.substring(0, l);
            EditText et = this.editText;
            // The watcher is detached around setText; otherwise setText would call onTextChanged
            // again and recurse without end.
            et.removeTextChangedListener(this);
            String textWOSeparator = it4;
            int textLength6 = l;
            // Worked case: typing "12" into "------" gives "12------", which is stripped to "12"
            // with l = 2, padded with spaceStrings[4] to "12----", and leaves the cursor at 2.
            textWOSeparator += this.spaceStrings[6 - textLength6];
            String text = textWOSeparator;
            et.setText(text);
            et.setSelection(l);
            et.addTextChangedListener(this);
            if (l == 6 && this.listener != null) {
                // The cast needs the listener to be the VerificationCodeCallback passed to the
                // constructor.
                VerificationCodeCallback callback = (VerificationCodeCallback) this.listener;
                VerificationCodeFragment fragment = callback.fragment;
                PhoneAuthHandler vm = fragment.handler;
                String phoneNumberE1 = fragment.phoneNumber;
                String content2 = fragment.codeField.getUnspacedText().toString();
                Resource successResource =
                        Resource.success(new PhoneVerification(
                                phoneNumberE1,
                                AccountInfo.credentialFor(vm.verificationId, content2),
                                false));
                vm.setResult(successResource);
            } else if (this.listener != null) {
                // no-op
            }
        }
}
