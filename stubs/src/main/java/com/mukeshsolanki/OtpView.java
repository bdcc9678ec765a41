/*
 * Stand-in for the OTP input view of com.mukeshsolanki:android-otpview-pinview (published only on
 * JitPack, not served here): a text field for the one-time code, as the phone sign-in's code screen
 * binds it (text, text watcher). It draws as a plain field, not as separate boxes.
 */
package com.mukeshsolanki;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {

    public OtpView(Context context) {
        super(context);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
