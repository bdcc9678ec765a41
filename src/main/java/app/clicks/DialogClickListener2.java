/*
 * Routes one click to one of five screen actions, chosen by the type given at construction, with
 * the target cast to the class that type expects. Type 0 checks the entered birthday and either
 * advances sign-up or shows an error. Type 1 stores the current bio-generator answer and then
 * moves to the next question or finishes. Type 2 dismisses a bottom sheet dialog, type 3 asks for
 * Bluetooth permissions or enables Bluetooth, and any other type dismisses a bottom sheet fragment
 * while allowing state loss. Each case returns on its own, so cases never fall through, and a
 * target of the wrong class for its type fails with a ClassCastException on the click.
 */
package app.clicks;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;

import app.chat.ChatRepository2;
import app.dashboard.BluetoothDialogFragment;
import app.databinding.BioGeneratorBinding;
import app.ui.biogen.BioGeneratorViewModel;
import app.ui.biogen.TopicQuizViewModel;
import app.ui.dialogs.OnlyFansBottomSheet;

import sk.bradedor.btrfly.domain.models.bio_generator.Question;
import sk.bradedor.btrfly.domain.models.bio_generator.TopicWithQuestions;
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps;
import sk.bradedor.btrfly.ui.auth.fragments.signup.EnterDateFragment;
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorBonusFragment;
import sk.bradedor.btrfly.ui.chat.ChatActivity;
import sk.bradedor.btrfly.ui.dashboard.people.PeoplePermissions;
import sk.simpleoffice.btrfly.app.R;


public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 3 have their own cases and every other value, negative
     * ones included, takes the default branch.
     */
    public final int type;
    /**
     * Receiver of the action; its class must match what the case for type casts it to.
     */
    public final Object target;

    public DialogClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                EnterDateFragment enterDateFragment = (EnterDateFragment) this.target;
                Intrinsics.checkNotNullParameter(enterDateFragment, "enterDateFragment");
                Vibrator vibrator = (Vibrator) enterDateFragment.vibratorLazy.getValue();
                Intrinsics.checkNotNullParameter(vibrator, "vibrator");
                // API 29 and later play the predefined click effect, while older devices get a
                // plain 60 ms vibration.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
                } else {
                    vibrator.vibrate(60);
                }
                // Whole years between the stored birthday and today, so a birthday not yet reached
                // this year counts one year less: someone turning 17 tomorrow gets 16 and is
                // rejected, and on the day itself they get 17 and pass.
                int age = Period.between(enterDateFragment.getViewModel().getBirthdayData().getValue(), LocalDate.now()).getYears();
                // Only ages from 17 up to 95 may continue
                final boolean b = 17 <= age && age < 96;

                if (b) {
                    // The birthday step is saved and hashtags submitted only for an accepted age.
                    enterDateFragment.getViewModel().saveSignUpStep(SignUpSteps.BIRTHDAY);
                    enterDateFragment.getViewModel().submitSignUpStep(SignUpSteps.HASHTAGS);
                    NavHostFragment.findNavController(enterDateFragment).navigate(R.id.action_enterDateFragment_to_pickInterestsFragment);
                } else {
                    // A rejected age stays on this screen and only shows the out-of-range message.
                    final String string = enterDateFragment.requireContext().getString(R.string.signup_enter_date_out_of_range);
                    Intrinsics.checkNotNullExpressionValue(string, "requireContext().getStri\u2026_enter_date_out_of_range)");
                    enterDateFragment.showError(string);
                }
                return;
            }

            case 1: {
                BioGeneratorBonusFragment bioGeneratorBonusFragment = (BioGeneratorBonusFragment) this.target;
                Intrinsics.checkNotNullParameter(bioGeneratorBonusFragment, "bioGeneratorBonusFragment");
                Vibrator vibrator2 = (Vibrator) bioGeneratorBonusFragment.vibratorLazy.getValue();
                Intrinsics.checkNotNullParameter(vibrator2, "vibrator");
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator2.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
                } else {
                    vibrator2.vibrate(60);
                }
                BioGeneratorViewModel viewModel = bioGeneratorBonusFragment.getViewModel();
                BioGeneratorBinding binding = bioGeneratorBonusFragment.binding;
                // throwUninitializedPropertyAccessException throws, so the binding below is only
                // read once the fragment has set it.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                // The answer is the trimmed text of the bound privacyPolicyLink view, so leading
                // and trailing spaces never reach the stored answer.
                String answer = StringsKt.trim((CharSequence) binding.privacyPolicyLink.getText().toString()).toString();
                List<Question> questions = ((TopicQuizViewModel) bioGeneratorBonusFragment.quizViewModelLazy.getValue()).getAnswerableQuestions();

                Intrinsics.checkNotNullParameter(answer, "answer");
                Question value = viewModel.currentQuestion.getValue();
                // Without a current question nothing is saved, but the index and progress logic
                // below still runs.
                if (value != null) {
                    value.setAnswer(answer);
                    TopicWithQuestions currentTopic = viewModel.getCurrentTopic();
                    if (currentTopic != null) {
                        // Removing the answered question and inserting it back at the current
                        // question index moves it to that slot of the topic's list; if it is
                        // already at that index, the order stays the same.
                        List<Question> questions3 = currentTopic.getQuestions();
                        if (questions3 != null) {
                            questions3.remove(value);
                        }
                    }
                    TopicWithQuestions currentTopic2 = viewModel.getCurrentTopic();
                    if (currentTopic2 != null) {
                        List<Question> questions4 = currentTopic2.getQuestions();
                        if (questions4 != null) {
                            questions4.add(viewModel.getQuestionIndex(), value);
                        }
                    }
                    // The saved payload is the view model's answer list followed by the quiz's
                    // answerable questions, sent together with the string stored under answerKey
                    // in saved state, or an empty string when none is stored.
                    ArrayList plus = new ArrayList(CollectionsKt.plus((Iterable) viewModel.getAnswerList(), questions));
                    String str = (String) viewModel.savedState.get(viewModel.answerKey);
                    if (str == null) {
                        str = "";
                    }
                    ChatRepository2.INSTANCE.saveBioAnswers(str, plus);
                }

                List<Question> questions2;
                int size;
                BioGeneratorViewModel viewModel3 = bioGeneratorBonusFragment.getViewModel();

                int questionIndex = viewModel3.getQuestionIndex();
                TopicWithQuestions currentTopic = viewModel3.getCurrentTopic();
                // A missing topic or question list counts as zero questions, which makes the last
                // index -1.
                if (currentTopic != null && (questions2 = currentTopic.getQuestions()) != null) {
                    size = questions2.size();
                } else
                    size = 0;

                // On the last question, for example index 4 of 5 questions, nextEvent is set to
                // null and progress is pinned at 100; on any other index the saved index is
                // advanced instead.
                if (questionIndex == size - 1) {
                    viewModel3.nextEvent.setValue(null);
                    Float percentage = 100.0f;
                    viewModel3.progressPercentage.setValue(percentage);
                } else {
                    SavedStateHandle savedStateHandle = viewModel3.savedState;
                    String key = viewModel3.indexKey;
                    Integer value3 = (Integer) savedStateHandle.get(key);
                    // The index in saved state goes up by one, starting from 0 when nothing is
                    // stored, and only then are showNextQuestion and updateProgress called.
                    savedStateHandle.set(key, (value3 != null ? value3.intValue() : 0) + 1);

                    viewModel3.showNextQuestion();
                    viewModel3.updateProgress();
                }
                return;
            }
            case 2: {
                BottomSheetDialog this_apply = (BottomSheetDialog) this.target;
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                this_apply.dismiss();
                return;
            }
            case 3: {
                BluetoothDialogFragment bluetoothDialogFragment = (BluetoothDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(bluetoothDialogFragment, "bluetoothDialogFragment");
                Context requireContext = bluetoothDialogFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Without the Bluetooth permissions they are requested with code 1011; Bluetooth
                // is enabled only when they are already held.
                if (!BluetoothDialogFragment.PermissionChecker.Companion.hasPermissions(requireContext)) {
                    bluetoothDialogFragment.requestPermissions(PeoplePermissions.INSTANCE.getBLUETOOTH_PERMISSIONS(), 1011);
                } else {
                    bluetoothDialogFragment.enableBluetooth();
                }
                return;
            }
            default: {
                OnlyFansBottomSheet onlyFansBottomSheet = (OnlyFansBottomSheet) this.target;
                Intrinsics.checkNotNullParameter(onlyFansBottomSheet, "onlyFansBottomSheet");
                // dismissAllowingStateLoss closes the sheet even after the host has saved its
                // state, where a plain dismiss would throw.
                onlyFansBottomSheet.dismissAllowingStateLoss();
                return;
            }
        }
    }
}
