/*
 * Handles clicks for six screens, choosing the behaviour from the action code and casting the
 * stored fragment to match. Three branches first give haptic feedback: a predefined vibration
 * effect on API 29 and later, otherwise a 60 ms vibration. The sign-up branch updates step state
 * and then navigates, and the quiz branch moves the selected question forward. Two branches start
 * activity-result launchers, one for permissions and one for photo editing. The default branch
 * drives the rate-app flow from the view model's current rating view and step.
 */
package app.clicks;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dialog.AddPhotoBottomSheetDialog;
import app.ui.biogen.TopicQuizViewModel;
import app.profile.ProfilePermissions;
import app.rateapp.RateAppFragment;
import app.usecase.CheckFeedbackUseCase;
import app.viewmodel.RateAppHandler;

import navigation.FragmentNavigationKt;
import navigation.NavigationHelper;

import com.google.android.material.button.MaterialButton;

import rating.RatingHelper;

import collections.CollectionUtils;

import compat.ColorHelper;

import java.util.List;

import sk.bradedor.btrfly.domain.models.bio_generator.Question;
import sk.bradedor.btrfly.domain.models.bio_generator.TopicWithQuestions;
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps;
import sk.bradedor.btrfly.presentation.RateAppViewModel;
import sk.bradedor.btrfly.ui.auth.fragments.signup.LookingForFragment;
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorMandatoryFragment;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.DeleteAccountReasonFragment;
import sk.bradedor.btrfly.ui.userdetail.EditUserActivity;
import sk.simpleoffice.btrfly.app.R;

public final class FragmentClickListener2 implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    /**
     * The action code decides which fragment type is expected; a mismatched pair throws
     * ClassCastException on click.
     */
    public FragmentClickListener2(Fragment fragment, int it) {
        this.action = it;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Fragment fragment = this.fragment;

        switch (action) {

            case 0: {
                LookingForFragment lookingForFragment = (LookingForFragment) fragment;
                Vibrator vibrator = (Vibrator) lookingForFragment.vibratorDelegate.getValue();
                // Predefined effects need API 29, so older devices fall back to the one-shot
                // duration overload of vibrate.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60);
                }
                // Both step updates are issued before navigating: the gender step is completed,
                // then the birthday step is started.
                lookingForFragment.getSignUpViewModel().completeStep(SignUpSteps.LOOKING_FOR_GENDER);
                lookingForFragment.getSignUpViewModel().startStep(SignUpSteps.BIRTHDAY);
                NavigationHelper.navigate(FragmentNavigationKt.findNavController(lookingForFragment), R.id.action_lookingForFragment_to_enterDateFragment);
                return;
            }
            case 1: {
                BioGeneratorMandatoryFragment bioGeneratorMandatoryFragment = (BioGeneratorMandatoryFragment) fragment;
                Vibrator vibrator2 = (Vibrator) bioGeneratorMandatoryFragment.vibratorDelegate.getValue();
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator2.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator2.vibrate(60);
                }
                TopicQuizViewModel mandatoryQuizViewModel = bioGeneratorMandatoryFragment.getTopicQuizViewModel();
                List<TopicWithQuestions> topics = mandatoryQuizViewModel.getTopics();
                // A null topic index falls back to topic 0 in both lookups.
                LiveData topicIndex = mandatoryQuizViewModel.topicIndex;
                Integer index = (Integer) topicIndex.getValue();
                TopicWithQuestions topic = (TopicWithQuestions) CollectionUtils.getOrNull(index == null ? 0 : index, topics);
                List<Question> questions = topic != null ? topic.getQuestions() : null;
                List<TopicWithQuestions> topics2 = mandatoryQuizViewModel.getTopics();
                Integer index2 = (Integer) topicIndex.getValue();
                TopicWithQuestions topic2 = (TopicWithQuestions) CollectionUtils.getOrNull(index2 != null ? index2 : 0, topics2);
                MutableLiveData<Question> selectedQuestion = mandatoryQuizViewModel.selectedQuestion;
                List<Question> questions2;
                int currentIndex;
                // The topic is looked up a second time only to find the current selection's
                // position. indexOf gives -1 when the selection is null or absent, so the next
                // index becomes 0.
                if (topic2 != null && (questions2 = topic2.getQuestions()) != null) {
                    currentIndex = questions2.indexOf(selectedQuestion.getValue());
                } else {
                    currentIndex = 0;
                }

                // select the next question, starting over after the last one
                int nextIndex = currentIndex + 1;
                // With 5 questions and the selection at index 4, nextIndex is 5, which is not
                // below 5, so the selection wraps to index 0. Without a topic or question list,
                // the size counts as 0 and the selection is set to null.
                int next = nextIndex < (questions != null ? questions.size() : 0) ? nextIndex : 0;
                selectedQuestion.l(questions != null ? (Question) CollectionUtils.getOrNull(next, questions) : null);
                return;
            }
            case 2: {
                MyProfileFragment myProfileFragment = (MyProfileFragment) fragment;
                // Requests every permission in ProfilePermissions.PERMISSIONS in one launch; the
                // answer arrives through the fragment's permissionLauncher.
                String[] permissions = ProfilePermissions.PERMISSIONS;
                myProfileFragment.permissionLauncher.launch(permissions);
                return;
            }
            case 3: {
                DeleteAccountReasonFragment deleteAccountReasonFragment = (DeleteAccountReasonFragment) fragment;
                Vibrator vibrator3 = deleteAccountReasonFragment.getVibrator();
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator3.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator3.vibrate(60);
                }
                return;
            }
            case 4: {
                AddPhotoBottomSheetDialog addPhotoFragmentDialog = (AddPhotoBottomSheetDialog) fragment;
                // Opens the user editor with add_photo set to true through pickImageLauncher, so
                // the editor's result returns to this dialog's launcher.
                Intent intent = new Intent(addPhotoFragmentDialog.requireActivity(), EditUserActivity.class);
                intent.putExtra("add_photo", true);
                addPhotoFragmentDialog.pickImageLauncher.launch(intent);
                return;
            }
            default: {
                RateAppFragment rateAppFragment1 = (RateAppFragment) fragment;
                // The keyboard is hidden only when the fragment still has a context and the input
                // method service is available; the rest of the branch runs either way.
                Context context = rateAppFragment1.getContext();
                if (context != null) {
                    EditText editText = (EditText) rateAppFragment1.findCachedView(R.id.editFeedback);
                    InputMethodManager inputMethodManager = ColorHelper.ColorLoader.loadService(context, InputMethodManager.class);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                }
                // A null rating view, or any view other than RATING and FEEDBACK, leaves the click
                // doing nothing beyond hiding the keyboard.
                RateAppViewModel.RatingView ratingView = rateAppFragment1.getRateAppViewModel().ratingView.getValue();
                if (ratingView != null) {
                    switch (ratingView) {
                        case RATING:
                            // A currentStep of 4 or more takes the high-rating path and moves to
                            // FINISH. A currentStep of 3 or less disables the send button,
                            // switches to FEEDBACK and focuses the feedback field.
                            if (rateAppFragment1.getRateAppViewModel().currentStep >= 4) {
                                Context requireContext = rateAppFragment1.requireContext();
                                RatingHelper.onHighRating(requireContext);
                                RateAppViewModel finishViewModel = rateAppFragment1.getRateAppViewModel();
                                RateAppViewModel.RatingView finishView = RateAppViewModel.RatingView.FINISH;
                                finishViewModel.ratingView.i(finishView);
                                return;
                            } else {
                                MaterialButton sendRating = (MaterialButton) rateAppFragment1.findCachedView(R.id.sendRatingButton);
                                sendRating.setEnabled(false);
                                RateAppViewModel feedbackViewModel = rateAppFragment1.getRateAppViewModel();
                                RateAppViewModel.RatingView feedbackView = RateAppViewModel.RatingView.FEEDBACK;
                                feedbackViewModel.ratingView.i(feedbackView);
                                EditText editFeedback = (EditText) rateAppFragment1.findCachedView(R.id.editFeedback);
                                // focus the feedback field once it is shown
                                editFeedback.postDelayed(() -> editFeedback.requestFocus(), 0L);
                                return;
                            }
                        case FEEDBACK:
                            // Shows the API progress bar (VISIBLE is 0), then sends the typed
                            // feedback with currentStep as the rating. RateAppHandler is bound to
                            // the same view model.
                            ProgressBar apiProgress = (ProgressBar) rateAppFragment1.findCachedView(R.id.progress_api);
                            apiProgress.setVisibility(0);
                            RateAppViewModel rateAppViewModel = rateAppFragment1.getRateAppViewModel();
                            EditText editFeedback2 = (EditText) rateAppFragment1.findCachedView(R.id.editFeedback);
                            String message = editFeedback2.getText().toString();
                            int rating = rateAppFragment1.getRateAppViewModel().currentStep;
                            CheckFeedbackUseCase.SetFontChange params = new CheckFeedbackUseCase.SetFontChange(message, rating);
                            CheckFeedbackUseCase feedbackUseCase = rateAppViewModel.feedback;
                            feedbackUseCase.execute(params, new RateAppHandler(rateAppViewModel));
                            return;
                        default:
                            break;
                    }
                }
                return;
            }
        }
    }
}
