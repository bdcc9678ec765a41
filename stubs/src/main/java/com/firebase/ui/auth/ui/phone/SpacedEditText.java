// Stand-in for FirebaseUI Auth's SpacedEditText (com.firebase.ui.auth.ui.phone): a plain code field; no spacing is drawn.
package com.firebase.ui.auth.ui.phone;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class SpacedEditText extends AppCompatEditText {
    public SpacedEditText(Context context) {
        super(context);
    }

    public SpacedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Editable getUnspacedText() {
        return new SpannableStringBuilder(String.valueOf(getText()).replace(" ", ""));
    }
}
