/*
 * Runnable that performs one of three unrelated actions on a target object chosen by kind: kind 0
 * makes a buffered audio stream collect audio, kind 1 handles a connection timer firing by marking
 * the tracker offline, and every other kind focuses a phone-number field and shows the soft
 * keyboard. The target must be of the type its kind casts it to, or run throws ClassCastException.
 */
package audio.stream;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;

import app.databinding.CountryPhoneBaseBinding;

import checks.Assertions;

import compat.ColorHelper;

import network.ConnectionState;

import tracking.ConnectionTracker;

import sk.bradedor.btrfly.ui.auth.fragments.LoginWithPhoneFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ActionTask implements Runnable {
    public final Object target;
    public final int kind;

    public ActionTask(Object target, int kind){
        this.kind=kind;
        this.target=target;
    }
    @Override
    public final void run(){

        switch (kind){
            case 0: //BufferedAudioStream
                ((BufferedAudioStream)target).collectAudio();
                break;

            case 1: //ConnectionTracker
                ConnectionTracker ct = (ConnectionTracker) target;
                // Clears the tracker's timer reference first, since the timer has now fired; the
                // check that follows expects the state still to be UNKNOWN.
                ct.timer = null;
                Assertions.check(ct.state == ConnectionState.UNKNOWN, "Timer should be canceled if we transitioned to a different state.");
                    String msg =
                            String.format(Locale.ENGLISH, "Backend didn't respond within %d seconds\n", 10);
                ct.logMessage(msg);
                ct.setState(ConnectionState.OFFLINE);
                break;

            default://LoginWithPhoneFragment
                LoginWithPhoneFragment lgnInstance = (LoginWithPhoneFragment) target;
                 int defaultIndex = LoginWithPhoneFragment.DEFAULT_INDEX;
                 Intrinsics.checkNotNullParameter(lgnInstance, "lgnInstance");
                 CountryPhoneBaseBinding binding = lgnInstance.binding;
                 // A null binding means the view binding is not set up; the helper throws, and the
                 // throw null after it is never reached.
                 if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                 }
                 binding.etPhoneNumber.requestFocus();
                 Context rContext= lgnInstance.requireContext();
                 Intrinsics.checkNotNullExpressionValue(rContext,"requireContext()");
                 CountryPhoneBaseBinding binding1 = lgnInstance.binding;
                 if (binding1 == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                 }
                 TextInputEditText editTextPhoneNumber= binding1.etPhoneNumber;
                 Intrinsics.checkNotNullExpressionValue(editTextPhoneNumber,"binding.etPhoneNumber");
                Object lock = ColorHelper.LOCK;
                // The keyboard is requested only when the context yields an InputMethodManager;
                // otherwise the field keeps focus with no keyboard shown.
                InputMethodManager manager = ColorHelper.ServiceAccess.getSystemService(rContext, InputMethodManager.class);
                if (manager != null) {
                    manager.showSoftInput(editTextPhoneNumber, 1);
                }
                break;

        }



    }
    }
