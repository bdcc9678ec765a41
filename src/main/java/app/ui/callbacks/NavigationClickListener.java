/*
 * Dispatches a click to one of three screens chosen by kind. Kind 0 gives a haptic tick and moves
 * the bio generator to the next unanswered question. Kind 1 leaves onboarding for the auth screen,
 * and any other value opens subscriptions from a bottom sheet. host is cast to the screen type
 * that the kind names, so a mismatched pair fails with ClassCastException on click.
 */
package app.ui.callbacks;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import app.ui.biogen.BioGeneratorViewModel;
import kotlin.collections.CollectionsKt;
import app.ui.dialogs.OnlyFansBottomSheet;
import app.util.AppUtils;

import sk.bradedor.btrfly.domain.models.bio_generator.Question;
import sk.bradedor.btrfly.domain.models.bio_generator.TopicWithQuestions;
import sk.bradedor.btrfly.ui.auth.AuthActivity;
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorBonusFragment;
import sk.bradedor.btrfly.ui.onboarding.OnBoardingActivity;
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity;

/**
 * 建立 NavigationClickListener：以 kind 區分觸發來源。
 */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 falls to the bottom-sheet
     * branch.
     */
    public final int kind;
    public final Object host;

    public NavigationClickListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // ── BioGeneratorBonusFragment ──
                BioGeneratorBonusFragment fragment = (BioGeneratorBonusFragment) host;
                int requestCode = BioGeneratorBonusFragment.REQUEST_CODE;
                Vibrator vibrator = (Vibrator) fragment.vibratorLazy.getValue();
                // API 29 and later play a predefined vibration effect; older devices vibrate for
                // 60 ms instead.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60);
                }
                BioGeneratorViewModel viewModel = fragment.getViewModel();
                TopicWithQuestions topic = viewModel.getCurrentTopic();
                List<Question> questions;
                ArrayList<Question> unanswered;
                // 只在尚未作答的問題之間循環
                if (topic != null && (questions = topic.getQuestions()) != null) {
                    unanswered = new ArrayList<>();
                    for (Question question : questions) {
                        if (question.getAnswer() == null) {
                            unanswered.add(question);
                        }
                    }
                } else {
                    unanswered = null;
                }
                MutableLiveData<Question> currentQuestion = viewModel.currentQuestion;
                // The next index wraps through the unanswered questions. With [A, B, C] and B
                // current, 1 + 1 = 2 selects C. With C current, 3 wraps to 0 and selects A. A
                // current question that is not in the list gives -1 + 1 = 0, so A.
                int indexOf = (unanswered != null ? unanswered.indexOf(currentQuestion.getValue()) : 0) + 1;
                if (indexOf >= (unanswered != null ? unanswered.size() : 0)) {
                    indexOf = 0;
                }
                // With no topic, a null question list or an empty unanswered list, the index ends
                // at 0 and currentQuestion is set to null.
                currentQuestion.setValue(unanswered != null ? (Question) CollectionsKt.getOrNull(unanswered, indexOf) : null);
                break;
            }
            case 1: {
                // ── OnBoardingActivity ──
                OnBoardingActivity activity = (OnBoardingActivity) host;
                int none = OnBoardingActivity.NONE;
                AppUtils.startActivityWithExtras(activity, AuthActivity.class, new Pair[0]);
                // Finishing onboarding after starting AuthActivity keeps it off the back stack.
                activity.finish();
                break;
            }
            default: {
                // ── OnlyFansBottomSheet ──
                OnlyFansBottomSheet sheet = (OnlyFansBottomSheet) host;
                int style = OnlyFansBottomSheet.STYLE_NORMAL;
                AppUtils.startActivityWithExtras(sheet.requireActivity(), SubscriptionsActivity.class, new Pair[0]);
                break;
            }
        }
    }
}
