/*
 * Handles taps that need a third value besides the owner: choosing a language in sign-up, and
 * opening a user's detail from a story item. In the first branch the owner is the fragment and the
 * extra is the language. In the other branch the owner is the story user and the extra is the view
 * holder, so both arguments must be passed in the roles the action expects.
 */
package app.clicks;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import com.google.android.gms.internal.firebase_auth_api.r5_2;

import stories.StoriesAdapter;
import app.ui.dialogs.UserDetailArgs;

import sk.bradedor.btrfly.domain.models.LanguageModel;
import sk.bradedor.btrfly.domain.models.StoryUserModel;
import sk.bradedor.btrfly.ui.auth.fragments.signup.PickLanguagesFragment;
import sk.simpleoffice.btrfly.app.R;

public final class LanguageActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object extra;

    public LanguageActionClickListener(int action, Object owner, Object extra) {
        this.action = action;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        boolean defaultOnline = false;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (action) {
            case 0:
                {
                    PickLanguagesFragment fragment = (PickLanguagesFragment) owner;
                    LanguageModel model = (LanguageModel) extra;
                    int initMarker = PickLanguagesFragment.INIT_MARKER;
                    Vibrator value = (Vibrator) fragment.vibratorDelegate.getValue();
                    // Haptic feedback comes before the toggle, with a 60 ms fallback below API 29.
                    if (Build.VERSION.SDK_INT >= 29) {
                        value.vibrate(VibrationEffect.createPredefined(0));
                    } else {
                        value.vibrate(60L);
                    }
                    fragment.getViewModel().toggleLanguage(model);
                    return;
                }
            default:
                {
                    // Every index other than 0 lands here.
                    StoryUserModel model = (StoryUserModel) owner;
                    StoriesAdapter.StoryViewHolder holder = (StoriesAdapter.StoryViewHolder) extra;
                    y2.m_2 navigator = r5_2.f(view);
                    String id = model.getId();
                    boolean isNew = model.isNew();
                    boolean boosted = model.isBoosted();
                    Boolean vip = model.isVip();
                    // Null VIP and online flags default to false, and a null distance stays null
                    // instead of becoming text; a distance of 2.5 is passed as "2.5".
                    boolean isVip = vip != null ? vip.booleanValue() : false;
                    String avatar = model.getAvatar();
                    String name = model.getName();
                    int age = model.getAge();
                    Double distance = model.getDistance();
                    String distanceText = distance != null ? distance.toString() : null;
                    Boolean onlineStatus = model.getOnlineStatus();
                    boolean online = onlineStatus != null ? onlineStatus.booleanValue() : defaultOnline;
                    View itemView = holder.itemView;
                    // The size is read from the tapped item at click time and passed with the
                    // arguments; an item not yet laid out reports 0.
                    int height = itemView.getHeight();
                    int width = itemView.getWidth();
                    // The second argument is always false from this listener.
                    navigator.m(R.id.goToUser,
                            new UserDetailArgs(id, false, isNew, boosted, isVip, height, width, avatar, name, age, distanceText, online, 12288).toBundle());
                    return;
                }
        }
    }
}
