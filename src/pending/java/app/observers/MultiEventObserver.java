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

import app.chat.actions.PushMessageSnackbar;
import app.feedback.RatingHelper;
import app.json.GsonHolder;
import app.util.AppUtils;
import sk.bradedor.btrfly.domain.models.PushMessageModel;
import sk.bradedor.btrfly.domain.models.RatingConditionsData;
import sk.bradedor.btrfly.domain.models.StoryUserModel;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;
import sk.bradedor.btrfly.ui.stories.StoriesActivity;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;

/**
 * kind picks the branch; owner and the emitted value are cast to the types that branch expects.
 */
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
                BaseActivity this$0 = (BaseActivity) obj2;
                PushMessageModel.Custom it = (PushMessageModel.Custom) obj;
                wn.k_2.f(this$0, "this$0");
                wn.k_2.f(it, "it");
                int i2 = PushMessageSnackbar.INIT_STATE;
                View content = this$0.findViewById(android.R.id.content);
                wn.k_2.e(content, "findViewById(android.R.id.content)");
                BaseTransientBottomBar snackbar = PushMessageSnackbar.Factory.make(this$0, content, it.getTitle(), it.getBody(), it);
                snackbar.f();
                // Keeps the shown snackbar on the activity so it can be reached after this call.
                this$0.pushSnackbar = snackbar;
                return;
            case 1:
                MainActivity this$02 = (MainActivity) obj2;
                Integer matchedChatsCount = (Integer) obj;
                int i3 = MainActivity.INITIAL_STATE;
                wn.k_2.f(this$02, "this$0");
                FragmentManager supportFragmentManager = this$02.getSupportFragmentManager();
                wn.k_2.e(supportFragmentManager, "supportFragmentManager");
                wn.k_2.e(matchedChatsCount, "matchedChatsCount");
                int intValue = matchedChatsCount.intValue();
                String json = d3.a_2.a(this$02).getString("KEY_RATING_CONDITIONS_DATA", null);
                RatingConditionsData data;
                // Missing or unparsable stored conditions fall back to a fresh default record.
                if (json == null || (data = (RatingConditionsData) ((com.google.gson.i_2) GsonHolder.gson.getValue()).b(RatingConditionsData.class, json)) == null) {
                    data = new RatingConditionsData(null, 0, 0L, 0, 0L, 31, null);
                }
                Calendar now = Calendar.getInstance();
                // Before the dialog has ever been viewed, show it only after 3 or more matched
                // chats on at least two consecutive login days.
                if (data.getNumberOfViews() == 0) {
                    Calendar lastLoginDate = Calendar.getInstance();
                    lastLoginDate.setTimeInMillis(data.getLastLoginDateMillis());
                    // at least 12 hours since the last counted login
                    if (now.getTimeInMillis() - data.getLastLoginDateMillis() >= 43200000L) {
                        Date time = lastLoginDate.getTime();
                        wn.k_2.e(time, "lastLoginDate.time");
                        // Adding one day to the last login lands on today only if that login was
                        // yesterday, which extends the streak.
                        if (DateUtils.isToday(time.getTime() + 86400000L)) {
                            data.setConsecutiveLoginDays(data.getConsecutiveLoginDays() + 1);
                            data.setLastLoginDateMillis(now.getTimeInMillis());
                        } else if (!DateUtils.isToday(lastLoginDate.getTimeInMillis())) {
                            data.setConsecutiveLoginDays(1);
                            data.setLastLoginDateMillis(now.getTimeInMillis());
                        }
                    }
                    jn.o_2 unit = jn.o_2.a;
                    // Saved on every emission in this branch, even when nothing changed.
                    RatingHelper.saveConditions(this$02, data);
                    if (intValue >= 3 && data.getConsecutiveLoginDays() >= 2) {
                        RatingHelper.showRatingDialog(supportFragmentManager, this$02, data);
                    }
                } else if (intValue >= Math.pow(2.0, data.getNumberOfViews()) * 3
                        && !wn.k_2.a(data.getAppVersion(), "1.6.5")
                        && now.getTimeInMillis() - data.getLastViewDateMilis() >= 10368000000L) {
                    RatingHelper.showRatingDialog(supportFragmentManager, this$02, data);
                }
                return;
            default:
                Fragment this$03 = (UserDetailFragment) obj2;
                jn.h_2[] extras = new jn.h_2[4];
                StoryUserModel[] models = new StoryUserModel[1];
                // The emitted model is opened as a one-item list, starting at position 0.
                StoryUserModel model = models[0] = (StoryUserModel) obj;
                int i4 = UserDetailFragment.DEFAULT_POSITION;
                wn.k_2.f(this$03, "this$0");
                wn.k_2.f(model, "it");
                Integer position = 0;
                extras[0] = new jn.h_2<>("user_position", position);
                ArrayList list = AppUtils.arrayListOf(models);
                extras[1] = new jn.h_2<>("users", list);
                Boolean isTrue = Boolean.TRUE;
                extras[2] = new jn.h_2<>("show_all", isTrue);
                extras[3] = new jn.h_2<>("from_user_detail", isTrue);
                FragmentActivity requireActivity = this$03.requireActivity();
                wn.k_2.b(requireActivity, "requireActivity()");
                AppUtils.startActivityWithExtras(requireActivity, StoriesActivity.class, extras);
                return;
        }
    }
}
