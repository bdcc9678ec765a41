/*
 * Routes taps from several unrelated screens through one listener. The constructor stores an owner
 * object and an action index, and onClick casts the owner to the type that index expects before
 * running that screen's handler. The handlers cover picking the male gender in sign-up, saving a
 * bio-quiz answer and moving to the next topic, and liking from a like notification. They also
 * open the languages dialog on the profile, give haptic feedback on the delete-reason screen,
 * close a bottom sheet, and open subscriptions from the viewers sheet.
 */
package app.clicks;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.ChipGroup;

import adapter.LanguageAdapter;
import app.databinding.BioGeneratorBindingBase;
import app.chat.ChatRepository2;
import app.chat.LikeNotificationAdapter;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import dialogs.LanguagesDismissCallback;
import dialogs.LanguagesPositiveCallback;
import app.image.UiExtensionsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import app.util.AppUtils;
import app.ui.biogen.TopicQuizViewModel;
import app.story.ViewersBottomSheet;
import app.viewmodel.SignUpViewModel;

import java.util.ArrayList;
import java.util.List;

import sk.bradedor.btrfly.domain.models.LanguageModel;
import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.domain.models.bio_generator.Question;
import sk.bradedor.btrfly.domain.models.bio_generator.TopicWithQuestions;
import sk.bradedor.btrfly.ui.auth.fragments.signup.LookingForFragment;
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorMandatoryFragment;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.DeleteAccountReasonFragment;
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity;
import sk.simpleoffice.btrfly.app.R;

public final class MixedActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; any value other than 0 to 5 falls to the default branch,
     * which expects a ViewersBottomSheet.
     */
    public final int action;
    /**
     * Typed as Object and cast inside each branch, so it must match the action index; a mismatch
     * throws ClassCastException on the first tap, not at construction.
     */
    public final Object owner;

    public MixedActionClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Serves as the loop counter for the chip loop in action 3.
        int i = 0;
        // Fallback wherever a LiveData value is still null, so a missing topic index or progress
        // reads as 0.
        Integer zero = 0;
        int action = this.action;
        Object owner = this.owner;
        // the action index selects the screen this listener was created for
        switch (action) {
            case 0:
                {
                    LookingForFragment fragment = (LookingForFragment) owner;
                    int initMarker = LookingForFragment.INIT_MARKER;
                    Vibrator value = (Vibrator) fragment.vibratorDelegate.getValue();
                    // VibrationEffect.createPredefined exists only from API 29, so older devices
                    // get a plain 60 ms vibration instead.
                    if (Build.VERSION.SDK_INT >= 29) {
                        value.vibrate(VibrationEffect.createPredefined(0));
                    } else {
                        value.vibrate(60L);
                    }
                    SignUpViewModel viewModel = fragment.getViewModel();
                    UserModel.Gender gender = UserModel.Gender.MALE;
                    // setValue runs on the main thread and notifies active observers of genderData
                    // synchronously with the male choice.
                    viewModel.genderData.setValue(gender);
                    return;
                }
            case 1:
                {
                    BioGeneratorMandatoryFragment fragment = (BioGeneratorMandatoryFragment) owner;
                    int initMarker = BioGeneratorMandatoryFragment.INIT_MARKER;
                    Vibrator value = (Vibrator) fragment.vibratorDelegate.getValue();
                    if (Build.VERSION.SDK_INT >= 29) {
                        value.vibrate(VibrationEffect.createPredefined(0));
                    } else {
                        value.vibrate(60L);
                    }
                    TopicQuizViewModel viewModel = fragment.getViewModel();
                    BioGeneratorBindingBase binding = fragment.binding;
                    // Trimmed so leading and trailing spaces are not saved; an all-blank input
                    // stores an empty string.
                    String answer = kotlin.text.StringsKt.trim((CharSequence) binding.inputField.getText().toString()).toString();
                    List<Question> mandatoryQuestions = fragment.getMandatoryViewModel().getQuestions();
                    Question question = viewModel.currentQuestion.getValue();
                    List<TopicWithQuestions> topics = viewModel.getTopics();
                    // A null index reads as 0, and an out-of-range index gives a null topic
                    // through getOrNull rather than throwing.
                    Number number = (Integer) viewModel.topicIndex.getValue();
                    TopicWithQuestions topic = (TopicWithQuestions) kotlin.collections.CollectionsKt.getOrNull(topics, (number == null ? zero : number)
                            .intValue());
                    // clear the answers of the current topic before storing the new one
                    if (topic != null) {
                        List<Question> topicQuestions = topic.getQuestions();
                        if (topicQuestions != null) {
                            Iterable<Question> iterable = (Iterable) topicQuestions;
                            int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
                            ArrayList results = new ArrayList<>(capacity);
                            for (Question item : iterable) {
                                item.setAnswer(null);
                                results.add(Unit.INSTANCE);
                            }
                        }
                    }
                    // This runs after the clearing loop, so if the current question belongs to
                    // that topic its new answer is not wiped again.
                    if (question != null) {
                        question.setAnswer(answer);
                    }
                    List<Question> currentQuestions = viewModel.getQuestions();
                    // Mandatory questions come first, then the current topic's questions; for
                    // example 3 mandatory plus 4 topic questions gives a saved list of 7.
                    ArrayList allQuestions = new ArrayList(kotlin.collections.CollectionsKt.plus((Iterable) mandatoryQuestions, currentQuestions));
                    String topicId = (String) viewModel.savedState.get(viewModel.topicIdKey);
                    // A topic id missing from saved state is sent as an empty string instead of
                    // null.
                    ChatRepository2.INSTANCE.saveBioAnswers(topicId == null ? "" : topicId, allQuestions);
                    TopicQuizViewModel quizViewModel = fragment.getViewModel();
                    androidx.lifecycle.MutableLiveData<Question> currentQuestion = quizViewModel.currentQuestion;
                    Question current = currentQuestion.getValue();
                    // Advancing needs a current question; with none shown, the answers are saved
                    // but the quiz does not move.
                    if (current != null) {
                        androidx.lifecycle.MutableLiveData<Integer> topicIndex = quizViewModel.topicIndex;
                        Integer index = topicIndex.getValue();
                        // Index 2 is handled as the last topic: any other value, including null,
                        // moves forward, while 2 finishes the quiz in the else branch.
                        if (index == null || index.intValue() != 2) {
                            Integer previousIndex = topicIndex.getValue();
                            // Null counts as 0, so from an unset index the first step lands on
                            // index 1.
                            topicIndex.setValue((previousIndex == null ? zero : previousIndex).intValue() + 1);
                            Number nextIndex = (Integer) topicIndex.getValue();
                            quizViewModel.selectTopic((nextIndex == null ? zero : nextIndex).intValue());
                            Integer updatedIndex = topicIndex.getValue();
                            float f;
                            // Progress is the new index times 33, with index 3 mapped to 100:
                            // index 0 becomes 1 and gives 33, and index 1 becomes 2 and gives 66.
                            if ((updatedIndex == null ? zero : updatedIndex).intValue() == 3) {
                                f = 100.0F;
                            } else {
                                Integer progressIndex = topicIndex.getValue();
                                f = (progressIndex != null ? progressIndex : zero).intValue() * 33.0F;
                            }
                            androidx.lifecycle.MutableLiveData<Float> progress = quizViewModel.progress;
                            Number currentProgress = (Float) progress.getValue();
                            // Progress only rises; if the stored value (null reads as 0) is
                            // already above the new figure, it is kept.
                            if (!((currentProgress == null ? Float.valueOf(0.0F) : currentProgress).floatValue() > f)) {
                                progress.setValue(f);
                            }
                        } else {
                            // Setting the same question again re-emits it to observers before
                            // finishEvent fires; finishEvent carries null, so its observers react
                            // to the emission itself.
                            currentQuestion.setValue(current);
                            quizViewModel.finishEvent.setValue(null);
                        }
                    }
                    return;
                }
            case 2:
                {
                    LikeNotificationAdapter.LikeOptionsViewHolder holder = (LikeNotificationAdapter.LikeOptionsViewHolder) owner;
                    // Forwards the tap to the listener the adapter gave this holder.
                    holder.getListener().onLike();
                    return;
                }
            case 3:
                {
                    MyProfileFragment fragment = (MyProfileFragment) owner;
                    int initMarker = MyProfileFragment.INIT_MARKER;
                    // Starts empty and is handed only to the dismiss callback.
                    Ref.ObjectRef ref = new Ref.ObjectRef<>();
                    Context context = fragment.requireContext();
                    MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                    dialog.title(R.string.languages_title, null);
                    dialog.positiveButton(R.string.ok_button, null, new LanguagesPositiveCallback(dialog));
                    DialogCallbackExtKt.onDismiss(dialog, new LanguagesDismissCallback(ref, dialog, fragment));
                    // With auto-dismiss off, tapping OK does not close the dialog by itself;
                    // closing is left to the positive callback, which receives the dialog.
                    dialog.noAutoDismiss();
                    DialogCustomViewExtKt.customView(dialog, R.layout.languages, null, false, false, false, true);
                    ((ChipGroup) DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.languages)).clearCheck();
                    LanguageAdapter adapter = fragment.languageAdapter;
                    // After the group is cleared, one chip is added per language in the adapter's
                    // current list, using its tag; an empty list shows the dialog with no chips.
                    int size = adapter.getCurrentList().size();
                    for (; i < size; i++) {
                        ChipGroup group = (ChipGroup) DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.languages);
                        LanguageAdapter languageAdapter = fragment.languageAdapter;
                        UiExtensionsKt.addChip(group, ((LanguageModel) languageAdapter.getCurrentList().get(i)).getTag());
                    }
                    dialog.show();
                    return;
                }
            case 4:
                {
                    DeleteAccountReasonFragment fragment = (DeleteAccountReasonFragment) owner;
                    int initMarker = DeleteAccountReasonFragment.INIT_MARKER;
                    Vibrator vibrator = fragment.getVibrator();
                    // This action does nothing but vibrate.
                    if (Build.VERSION.SDK_INT >= 29) {
                        vibrator.vibrate(VibrationEffect.createPredefined(0));
                    } else {
                        vibrator.vibrate(60L);
                    }
                    return;
                }
            case 5:
                {
                    BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) owner;
                    // Any BottomSheetDialogFragment works here, since only dismiss is called.
                    sheet.dismiss();
                    return;
                }
            default:
                {
                    Fragment fragment = (ViewersBottomSheet) owner;
                    // The empty pair array means no extras are passed to createIntentWithExtras.
                    Pair[] params = new Pair[0];
                    FragmentActivity activity = fragment.requireActivity();
                    // Started from the fragment rather than its activity, so the result comes back
                    // to this sheet's onActivityResult under request code 3001.
                    fragment.startActivityForResult(AppUtils.createIntentWithExtras(activity, SubscriptionsActivity.class, params), 3001);
                    return;
                }
        }
    }
}
