/*
 * Dialog button listener that rebuilds the owner's content view and restarts its pending login
 * request. A fresh view from createView(false) replaces the owner's dialog content when a dialog
 * exists. The stored request, if any, is then started again, and each step is skipped when its
 * object is null.
 */
package app.handlers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshClickListener
  implements DialogInterface.OnClickListener
{
  public final ItemClickHelper owner;
  
  public RefreshClickListener(ItemClickHelper paramItemClickHelper)
  {
    this.owner = paramItemClickHelper;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    int j = ItemClickHelper.DEFAULT_FLAG;
    ItemClickHelper localItemClickHelper = this.owner;
    Intrinsics.checkNotNullParameter(localItemClickHelper, "localItemClickHelper");
    // The view is built even when there is no dialog to receive it.
    View localView = localItemClickHelper.createView(false);
    Object localObject = localItemClickHelper.D;
    if (localObject != null) {
      ((Dialog)localObject).setContentView(localView);
    }
    localObject = localItemClickHelper.pendingRequest;
    if (localObject != null) {
      // Restarts the same request object that was pending, rather than building a new one.
      localItemClickHelper.startRequest((LoginFlow.Request)localObject);
    }
  }
}
