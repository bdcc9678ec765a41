/*
 * Observes app-version events and decides whether to show the versioning dialog. It reads the
 * installed version code and compares it with the minimum and latest codes in the model. It also
 * checks the device's SDK level against the model's minimum OS code. If the dialog is already
 * showing it is given the new data; otherwise stored preferences decide whether to show it again.
 * Every path that shows no dialog sets the view model's isLoading event to true.
 */
package app.viewmodel;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.os.BundleKt;
import androidx.preference.PreferenceManager;

import org.threeten.bp.Clock;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import app.dashboard.VersioningDialogFragment;
import app.livedata.SingleLiveEvent;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import sk.bradedor.btrfly.core.arch.Event;
import sk.bradedor.btrfly.data.model.AppVersionModel;
import timber.log.Timber;

public final class ShellActivityObserver implements Observer {
    public final AppCompatActivity activity;
    public final AppVersionViewModel viewModel;

    public ShellActivityObserver(AppCompatActivity appCompatActivity, AppVersionViewModel appVersionViewModel) {
        this.activity = appCompatActivity;
        this.viewModel = appVersionViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        AppCompatActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        AppVersionViewModel appVersionViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(appVersionViewModel, "appVersionViewModel");
        Intrinsics.checkNotNullParameter(event, "e");
        // Only a Data model leads to the version checks; any other model type takes the final else
        // branch.
        AppVersionModel appVersionModel = (AppVersionModel) event.peekContent();
        String packageName = activity.getPackageName();
        PackageInfo packageInfo;
        try {
            PackageManager packageManager = activity.getPackageManager();
            Intrinsics.checkNotNull(packageName);
            // A lookup failure is logged and treated like missing data, so the observer just sets
            // isLoading to true.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            Timber.e(e);
            packageInfo = null;
        }
        SingleLiveEvent<Boolean> singleLiveEvent = appVersionViewModel.isLoading();
        if (packageInfo != null && (appVersionModel instanceof AppVersionModel.Data)) {
            int sdkInt = Build.VERSION.SDK_INT;
            long appCurrentVersion;
            // API 28 and later expose a long version code; older releases use the int versionCode.
            if (sdkInt >= 28) {
                appCurrentVersion = PackageInfoCompat.getLongVersionCode(packageInfo);
            } else {
                appCurrentVersion = packageInfo.versionCode;
            }
            AppVersionModel.Data data = (AppVersionModel.Data) appVersionModel;
            boolean installedBelowMinimum;
            // For example, an installed code of 40 against a minimum of 42 sets
            // installedBelowMinimum to true.
            if (appCurrentVersion >= data.getMinVersionCode()) {
                installedBelowMinimum = false;
            } else {
                installedBelowMinimum = true;
            }
            // For example, SDK 30 against a minimum OS code of 33 gives false, so only a
            // below-minimum install can open the dialog.
            boolean canInstall = sdkInt >= data.getMinOsVersionCode();
            // Finding the tagged fragment means the dialog is already added, so it is updated in
            // place instead of a second one being shown.
            Fragment fragmentD = activity.getSupportFragmentManager().findFragmentByTag("VersioningFragmentTAG");
            if (fragmentD != null) {
                VersioningDialogFragment versioningDialogFragment = fragmentD instanceof VersioningDialogFragment ? (VersioningDialogFragment) fragmentD : null;
                if (versioningDialogFragment != null) {
                    versioningDialogFragment.bindVersion(data, installedBelowMinimum);
                }
            } else {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                LocalDate date;
                // With no stored date, date stays null and the reminder counts as due.
                if (!prefs.contains("versionFragmentAppearanceDate")) {
                    date = null;
                } else {
                    LocalDateTime minDateTime = LocalDateTime.MIN;
                    // The stored string is read with ISO_LOCAL_DATE, so whatever writes this key
                    // must use the same format.
                    date = LocalDate.parse(prefs.getString("versionFragmentAppearanceDate",
                            LocalDateTime.now(Clock.systemDefaultZone()).toString()), DateTimeFormatter.ISO_LOCAL_DATE);
                }
                SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(activity);
                Long previousVersion;
                // With no stored previous version, the check below falls back to the installed
                // version.
                if (!prefs2.contains("previous_app_version")) {
                    previousVersion = null;
                } else {
                    previousVersion = prefs2.getLong("previous_app_version", 0L);
                }
                // For example, a stored previous version of 10 against a latest code of 12 gives
                // true.
                boolean previousBelowLatest = (previousVersion != null ? previousVersion.longValue() : appCurrentVersion) < data.getVersionCode();
                boolean updateAvailable = appCurrentVersion < data.getVersionCode();
                // For a stored date D, the reminder is due from D plus two days onward; on D plus
                // one day it is not.
                boolean reminderDue = date == null || !LocalDate.now().isBefore(date.plusDays(2));
                // Shows the dialog for an available update that is due to be offered again, or always when the installed version is below the minimum.
                if ((previousBelowLatest || reminderDue) && updateAvailable && canInstall || installedBelowMinimum) {
                    // && binds before ||, so installedBelowMinimum alone opens the dialog, whatever
                    // canInstall or the reminder say.
                    VersioningDialogFragment versioningDialogFragment2 = new VersioningDialogFragment();
                    // The dialog reads from its arguments whether the install is mandatory, along
                    // with the model.
                    Pair[] pairArr = new Pair[2];
                    pairArr[0] = new Pair<>("key_must_install", Boolean.valueOf(installedBelowMinimum));
                    pairArr[1] = new Pair<>("key_app_version_model", data);
                    versioningDialogFragment2.setArguments(BundleKt.bundleOf(pairArr));
                    versioningDialogFragment2.show(activity.getSupportFragmentManager(), "VersioningFragmentTAG");
                } else {
                    // When the dialog is not shown, isLoading is set to true.
                    singleLiveEvent.setValue(Boolean.TRUE);
                }
            }
        } else {
            singleLiveEvent.setValue(Boolean.TRUE);
        }
    }
}
