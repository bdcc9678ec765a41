/*
 * Dialog button listener that finishes a login on ItemClickHelper when clicked. It uses the user
 * id, permissions, access token and two expiry dates captured when the dialog was built. The
 * button index is ignored, so attaching this listener to any button completes the login.
 */
package app.handlers;

import android.content.DialogInterface;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmSaveClickListener
  implements DialogInterface.OnClickListener
{
  public final ItemClickHelper owner;
  public final String userId;
  public final ItemClickHelper.Permissions permissions;
  public final String accessToken;
  public final Date expiresAt;
  public final Date dataExpiresAt;
  
  public ConfirmSaveClickListener(ItemClickHelper paramItemClickHelper, String paramString1, ItemClickHelper.Permissions paramPermissions, String paramString2, Date paramDate1, Date paramDate2)
  {
    this.owner = paramItemClickHelper;
    this.userId = paramString1;
    this.permissions = paramPermissions;
    this.accessToken = paramString2;
    this.expiresAt = paramDate1;
    this.dataExpiresAt = paramDate2;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The two dates are passed on without a null check. The user id, permissions and token must be
    // non-null, or checkNotNullParameter throws before completeLogin runs.
    Date localDate1 = this.expiresAt;
    Date localDate2 = this.dataExpiresAt;
    int k = ItemClickHelper.DEFAULT_FLAG;
    ItemClickHelper localItemClickHelper = this.owner;
    Intrinsics.checkNotNullParameter(localItemClickHelper, "localItemClickHelper");
    String str1 = this.userId;
    Intrinsics.checkNotNullParameter(str1, "$userId");
    ItemClickHelper.Permissions localPermissions = this.permissions;
    Intrinsics.checkNotNullParameter(localPermissions, "$permissions");
    String str2 = this.accessToken;
    Intrinsics.checkNotNullParameter(str2, "$accessToken");
    localItemClickHelper.completeLogin(str1, localPermissions, str2, localDate1, localDate2);
  }
}
