/*
 * Routes View clicks to one of seven screen actions, chosen by the integer kind given at
 * construction together with the object the action runs on. onClick casts target to the type its
 * kind expects, so pairing a kind with the wrong object fails with a ClassCastException only when
 * the click happens. Kinds 0 to 6 each have their own case, and any other value takes the default
 * branch, which treats target as an InfoBottomSheet. The two final fields are the dispatcher's
 * only state.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import analytics.Analytics;

import app.chat.MessageEntryAdapter;
import app.core2.FragmentNavigationKt;
import app.core2.NavigationHelper;
import app.dashboard.VersioningDialogFragment;
import app.dialog.InfoBottomSheet;
import app.profile.BoostDismissListener;
import app.profile.BoostListener;
import app.ui.dialogs.OnlyFansBottomSheet;

import extensions.LiveDataExtensions;

import kotlin.jvm.internal.Intrinsics;

import sk.bradedor.btrfly.ui.auth.fragments.signup.NameFragment;
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorResultFragment;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.DeleteAccountResultFragment;
import sk.bradedor.btrfly.ui.userdetail.EditUserActivity;
import sk.simpleoffice.btrfly.app.R;

public final class ClickDispatcher
  implements View.OnClickListener
{
  /**
   * Selects the branch in onClick. Values 0 through 6 have dedicated cases, and every other value
   * reaches the default branch.
   */
  public final int kind;
  /**
   * Receiver of the action. Its runtime type must match what the branch for kind casts it to.
   */
  public final Object target;
  
  public ClickDispatcher(Object paramObject, int paramInt)
  {
    this.kind = paramInt;
    this.target = paramObject;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Object localObject1 = this.target;
    switch (this.kind)
    {
    case 0: 
      localObject1 = (ItemClickHelper)localObject1;
      int i = ItemClickHelper.DEFAULT_FLAG;
      Intrinsics.checkNotNullParameter(localObject1, "localObject1");
      ((ItemClickHelper)localObject1).cancel();
      break;
    // Sets result code 1223 on the hosting activity before finishing it, so whatever launched that
    // activity receives this code.
    case 6: 
      localObject1 = (DeleteAccountResultFragment)localObject1;
      i = DeleteAccountResultFragment.DEFAULT_FLAG;
      Intrinsics.checkNotNullParameter(localObject1, "localObject1");
      ((DeleteAccountResultFragment)localObject1).requireActivity().setResult(1223);
      ((DeleteAccountResultFragment)localObject1).requireActivity().finish();
      break;
    case 5: 
      localObject1 = (MyProfileFragment)localObject1;
      i = MyProfileFragment.DEFAULT_FLAG;
      Intrinsics.checkNotNullParameter(localObject1, "localObject1");
      BoostListener localBoostListener = BoostListener.INSTANCE;
      Intrinsics.checkNotNullParameter(localBoostListener, "listener");
      BoostDismissListener localBoostDismissListener = BoostDismissListener.INSTANCE;
      Intrinsics.checkNotNullParameter(localBoostDismissListener, "dismissListener");
      // The sheet is shown through the parent fragment manager under a fixed tag, wired to the
      // shared singleton listener instances.
      new OnlyFansBottomSheet(localBoostListener, localBoostDismissListener).present(((MyProfileFragment)localObject1).getParentFragmentManager(), "boost_mesage_bottom_sheet");
      break;
    case 4: 
      localObject1 = (VersioningDialogFragment)localObject1;
      i = VersioningDialogFragment.DEFAULT_FLAG;
      Intrinsics.checkNotNullParameter(localObject1, "localObject1");
      // requireContext throws if the fragment is no longer attached, so this branch only works
      // while the dialog is attached.
      Context localContext = ((VersioningDialogFragment)localObject1).requireContext();
      Intrinsics.checkNotNullExpressionValue(localContext, "requireContext()");
      LiveDataExtensions.open(localContext);
      break;
    case 3: 
      localObject1 = (MessageEntryAdapter.EntryViewHolder)localObject1;
      i = MessageEntryAdapter.EntryViewHolder.VIEW_TYPE;
      Intrinsics.checkNotNullParameter(localObject1, "localObject1");
      // Reads the text of the likeText view inside the holder's row when the click happens, not
      // when the row was bound, and hands that string to the holder's listener.
      String str = ((TextView)((MessageEntryAdapter.EntryViewHolder)localObject1).view.findViewById(R.id.likeText)).getText().toString();
      ((MessageEntryAdapter.EntryViewHolder)localObject1).listener.onTextSelected(str);
      break;
    case 2: 
      localObject1 = (BioGeneratorResultFragment)localObject1;
      i = BioGeneratorResultFragment.DEFAULT_FLAG;
      Intrinsics.checkNotNullParameter(localObject1, "localObject1");
      Vibrator localVibrator = (Vibrator)((BioGeneratorResultFragment)localObject1).vibrator.getValue();
      Intrinsics.checkNotNullParameter(localVibrator, "vibrator");
      // Devices on API 29 or later get a predefined vibration effect, and older devices fall back
      // to a plain 60 ms vibration.
      int j = Build.VERSION.SDK_INT;
      boolean bool = false;
      if (j >= 29) {
        localVibrator.vibrate(VibrationEffect.createPredefined(0));
      } else {
        localVibrator.vibrate(60L);
      }
      Analytics.logEvent(((BioGeneratorResultFragment)localObject1).getViewModel().getAnalytics(), "bio_generated", null);
      // The flag comes from the extras of the activity's launch intent. Missing extras and a
      // missing flag both leave bool false.
      BaseBundle localBaseBundle = ((BioGeneratorResultFragment)localObject1).requireActivity().getIntent().getExtras();
      if ((localBaseBundle != null) && (localBaseBundle.getBoolean("navigated_from_profile"))) {
        bool = true;
      }
      // When opened from the profile, the bio returns to the caller as this activity's result.
      // Otherwise EditUserActivity is started with the bio, and this activity closes in both
      // cases.
      if (bool)
      {
        Intent localIntent = new Intent();
        localIntent.putExtra("bio", ((BioGeneratorResultFragment)localObject1).getViewModel().bio.getValue());
        ((BioGeneratorResultFragment)localObject1).requireActivity().setResult(-1, localIntent);
        ((BioGeneratorResultFragment)localObject1).requireActivity().finish();
      }
      else
      {
        Intent localIntent = new Intent(((BioGeneratorResultFragment)localObject1).requireActivity(), EditUserActivity.class);
        localIntent.putExtra("bio", ((BioGeneratorResultFragment)localObject1).getViewModel().bio.getValue());
        // setFlags replaces any flags already on the intent with exactly this value rather than
        // adding to them.
        localIntent.setFlags(33554432);
        ((BioGeneratorResultFragment)localObject1).startActivity(localIntent);
        ((BioGeneratorResultFragment)localObject1).requireActivity().finish();
      }
      break;
    case 1: 
      localObject1 = (NameFragment)localObject1;
      i = NameFragment.DEFAULT_FLAG;
      Intrinsics.checkNotNullParameter(localObject1, "localObject1");
      // Navigates with the nav controller found for this fragment, using the action that leads
      // from the name screen to the auth screen.
      NavigationHelper.navigate(FragmentNavigationKt.navController((NameFragment)localObject1), R.id.action_nameFragment_to_authFragment);
      break;
    // Reached for any kind not matched above, including negative values.
    default: 
      localObject1 = (InfoBottomSheet)localObject1;
      i = InfoBottomSheet.DEFAULT_FLAG;
      Intrinsics.checkNotNullParameter(localObject1, "localObject1");
      ((InfoBottomSheet)localObject1).G();
    }
  }
}
