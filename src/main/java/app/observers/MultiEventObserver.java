/*
 * A LiveData observer whose kind, fixed at construction, selects one of three reactions and the
 * type owner is cast to. Kind 0 turns an incoming custom push message into a snackbar on the base
 * activity. Kind 1 uses the matched chats count to update rating conditions kept as JSON in
 * default shared preferences, and decides whether to show the rate-app dialog. Any other kind
 * opens the stories screen for a single story user from the user detail fragment.
 */
package app.observers;

import android.text.format.DateUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import androidx.preference.PreferenceManager;

import app.dashboard.ViewFinder;
import app.chat.actions.PushMessageSnackbar;
import app.util.AppUtils;
import com.google.gson.Gson;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import storage.GsonHolder;
import sk.bradedor.btrfly.domain.models.PushMessageModel;
import sk.bradedor.btrfly.domain.models.RatingConditionsData;
import sk.bradedor.btrfly.domain.models.StoryUserModel;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;
import sk.bradedor.btrfly.ui.stories.StoriesActivity;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;

public final class MultiEventObserver implements Observer {
    public final int kind;
    public final Object owner;

    public MultiEventObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) obj2;
                PushMessageModel.Custom it = (PushMessageModel.Custom) obj;
                Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
                Intrinsics.checkNotNullParameter(it, "it");
                View content = baseActivity.findViewById(android.R.id.content);
                Intrinsics.checkNotNullExpressionValue(content, "findViewById(android.R.id.content)");
                BaseTransientBottomBar snackbar = PushMessageSnackbar.PushMessageSnackbarFactory.INSTANCE.create(baseActivity, content, it.getTitle(), it.getBody(), it);
                snackbar.show();
                // The snackbar is anchored to the activity's content view and handed to the
                // activity after show, so the activity holds the one currently displayed.
                baseActivity.setSnackbar(snackbar);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) obj2;
                Integer matchedChatsCount = (Integer) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
                FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                Intrinsics.checkNotNullExpressionValue(matchedChatsCount, "matchedChatsCount");
                int intValue = matchedChatsCount.intValue();
                String json = PreferenceManager.getDefaultSharedPreferences(mainActivity).getString("KEY_RATING_CONDITIONS_DATA", null);
                RatingConditionsData data;
                // A missing key and JSON that parses to null both fall back to a new
                // RatingConditionsData, so a first run starts from its defaults.
                if (json == null || (data = ((Gson) GsonHolder.INSTANCE.getGson()).fromJson(json, RatingConditionsData.class)) == null) {
                    data = new RatingConditionsData();
                }
                Calendar now = Calendar.getInstance();
                // Zero views means the rating dialog has not yet been counted as shown; only then
                // is the consecutive-login streak tracked and saved.
                if (data.getNumberOfViews() == 0) {
                    Calendar lastLoginDate = Calendar.getInstance();
                    lastLoginDate.setTimeInMillis(data.getLastLoginDateMillis());
                    // at least 12 hours since the last counted login
                    if (now.getTimeInMillis() - data.getLastLoginDateMillis() >= 43200000L) {
                        Date time = lastLoginDate.getTime();
                        Intrinsics.checkNotNullExpressionValue(time, "lastLoginDate.time");
                        // Adding 24 hours (86400000 ms) lands on today only when the last counted
                        // login was yesterday. Example: last login yesterday at 20:00 and now
                        // 09:00 gives 13 hours, which passes the 12-hour gate, so the streak goes
                        // up by one.
                        if (DateUtils.isToday(time.getTime() + 86400000L)) {
                            data.setConsecutiveLoginDays(data.getConsecutiveLoginDays() + 1);
                            data.setLastLoginDateMillis(now.getTimeInMillis());
                        } else if (!DateUtils.isToday(lastLoginDate.getTimeInMillis())) {
                            data.setConsecutiveLoginDays(1);
                            data.setLastLoginDateMillis(now.getTimeInMillis());
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                    // Saved on every emission in this branch, even when no field changed.
                    ViewFinder.saveRatingConditions(mainActivity, data);
                    // Both conditions must hold: at least 3 matched chats and a streak of at least
                    // 2 days.
                    if (intValue >= 3 && data.getConsecutiveLoginDays() >= 2) {
                        ViewFinder.showRateAppDialog(supportFragmentManager, mainActivity, data);
                    }
                } else if (intValue >= Math.pow(2.0, data.getNumberOfViews()) * 3
                        && !Intrinsics.areEqual(data.getAppVersion(), "1.6.5")
                        && now.getTimeInMillis() - data.getLastViewDateMilis() >= 10368000000L) {
                    ViewFinder.showRateAppDialog(supportFragmentManager, mainActivity, data);
                }
                return;
            default:
                Fragment userDetailFragment = (UserDetailFragment) obj2;
                Pair[] extras = new Pair[4];
                StoryUserModel[] models = new StoryUserModel[1];
                // The one story user sits in a one-element array that becomes the users extra, so
                // user_position 0 points at it.
                StoryUserModel model = models[0] = (StoryUserModel) obj;
                Intrinsics.checkNotNullParameter(userDetailFragment, "userDetailFragment");
                Intrinsics.checkNotNullParameter(model, "it");
                Integer position = 0;
                extras[0] = new Pair<>("user_position", position);
                ArrayList list = AppUtils.arrayListOfElements((Object[]) models);
                extras[1] = new Pair<>("users", list);
                Boolean isTrue = Boolean.TRUE;
                extras[2] = new Pair<>("show_all", isTrue);
                extras[3] = new Pair<>("from_user_detail", isTrue);
                FragmentActivity requireActivity = userDetailFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // requireActivity throws IllegalStateException if the fragment is detached when
                // the event arrives.
                AppUtils.startActivityWithExtras(requireActivity, StoriesActivity.class, extras);
                return;
        }
    }
}
