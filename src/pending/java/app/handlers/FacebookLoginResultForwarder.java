/*
 * Result listener that passes an activity result's code and intent to the wrapped LoginManager's b
 * method, with null in place of a callback.
 */
package app.handlers;

import android.content.Intent;

import app.ui2.ResultRegistry;

import com.facebook.login.LoginManager;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookLoginResultForwarder
  implements ResultRegistry.Listener
{
  public final LoginManager loginManager;
  
  public FacebookLoginResultForwarder(LoginManager paramLoginManager)
  {
    this.loginManager = paramLoginManager;
  }
  
  @Override
  public final void onResult(Intent paramIntent, int paramInt)
  {
    LoginManager.a_2 localCompanion = LoginManager.f;
    LoginManager localLoginManager = this.loginManager;
    Intrinsics.checkNotNullParameter(localLoginManager, "localLoginManager");
    // The argument order differs from onResult: the result code comes first, then the intent.
    localLoginManager.b(paramInt, paramIntent, null);
  }
}
