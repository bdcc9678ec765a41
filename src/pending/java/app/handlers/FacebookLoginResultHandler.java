/*
 * Result listener that feeds an activity result to the wrapped LoginManager together with the
 * callback supplied at construction. FacebookLoginResultForwarder differs in passing null there.
 */
package app.handlers;

import android.content.Intent;

import app.ui2.ResultRegistry;

import auth.LoginHelper;

import com.facebook.login.LoginManager;

import facebook.core.LoginResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookLoginResultHandler
  implements ResultRegistry.Listener
{
  public final LoginManager loginManager;
  /**
   * Typed as LoginResultCallback, although the constructor only accepts a
   * LoginHelper.CallbackAdapter.
   */
  public final LoginResultCallback callback;
  
  public FacebookLoginResultHandler(LoginManager paramLoginManager, LoginHelper.CallbackAdapter paramCallbackAdapter)
  {
    this.loginManager = paramLoginManager;
    this.callback = paramCallbackAdapter;
  }
  
  @Override
  public final void onResult(Intent paramIntent, int paramInt)
  {
    LoginManager.a_2 localCompanion = LoginManager.f;
    LoginManager localLoginManager = this.loginManager;
    Intrinsics.checkNotNullParameter(localLoginManager, "localLoginManager");
    // Passes the code before the intent, reversing onResult's parameter order.
    localLoginManager.b(paramInt, paramIntent, this.callback);
  }
}
