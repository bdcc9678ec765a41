/*
 * Plays two roles chosen by how it is built: as a listener callback its type decides what each
 * listener receives, and as an activity result callback it updates a profile fragment from the
 * returned intent. A result code of -1 shows the returned bio text, while any other code has the
 * intent parsed, with failures reported to the fragment.
 */
package app.core3;

import android.content.Intent;
import android.widget.EditText;

import analytics.EventObserver;
import result.IntentResults;
import runtime.ResultUnit;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.simpleoffice.btrfly.app.R;
import util.ListenerRegistry;

public final class ProfileResultCallback implements ListenerRegistry.ValueCallback, androidx.activity.result.b_2 {
    public final int type;
    public final Object target;

    public ProfileResultCallback(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void invoke(final Object data) {
        switch (this.type) {
            default: {
                ((EventObserver)data).getClass();
                return;
            }
            // Type 0 passes the stored target to the listener's onError; the target must be of
            // that error type or the cast fails.
            case 0: {
                ((PlayerSession.SessionCallbacks)data).onError((pa.c_2)this.target);
                return;
            }
        }
    }

    @Override
    public final void b(final Object o) {
        final MyProfileFragment myProfileFragment = (MyProfileFragment)this.target;
        final androidx.activity.result.a_2 result = (androidx.activity.result.a_2)o;
        final int y = MyProfileFragment.stableFlag;
        wn.k_2.f(myProfileFragment, "myProfileFragment");
        final Intent data = result.b;
        final int resultCode = result.a;
        // -1 is the platform's RESULT_OK; with no intent the bio field receives null text.
        if (resultCode == -1) {
            String stringExtra;
            if (data == null) {
                stringExtra = null;
            }
            else {
                stringExtra = data.getStringExtra("bio");
            }
            ((EditText)myProfileFragment.findCachedView(R.id.bio)).setText((CharSequence)stringExtra);
        }
        else {
            Object parsed;
            try {
                parsed = IntentResults.parse(data);
            }
            catch (Exception ex) {
                myProfileFragment.onResultFailed();
                parsed = ResultUnit.INSTANCE;
            }
            if (parsed != null) {
                myProfileFragment.onResultFailed();
            }
        }
    }
}
