/*
 * Dispatches a click to one of seven actions picked by the action code, casting the untyped target
 * to what that action needs. The targets are a location fragment, the bio bonus fragment, the
 * filter sheet, the photo picker dialog, a bottom sheet dialog, the photo fragment, or, for any
 * other code, the social media sheet. Code 1 clears the current bio question's answer, saves the
 * merged answers and recomputes progress. The other codes delegate to the target, hide a view or
 * dismiss a dialog.
 */
package app.clicks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatRepository2;

import app.ui.biogen.BioGeneratorViewModel;
import app.ui.biogen.TopicQuizViewModel;
import app.dashboard.FilterBottomSheet;
import app.photopick.PickPhotoDialogFragment;
import app.ui.dialogs.SocialMediaBottomSheet;

import collections.CollectionUtils;

import sk.bradedor.btrfly.domain.models.bio_generator.Question;
import sk.bradedor.btrfly.domain.models.bio_generator.TopicWithQuestions;
import sk.bradedor.btrfly.ui.auth.fragments.signup.EnterLocationFragment;
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorBonusFragment;
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment;
import sk.simpleoffice.btrfly.app.R;

public final class FragmentActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * The target is typed Object because code 4 casts it to a BottomSheetDialog rather than a
     * fragment; a target that doesn't match its code throws ClassCastException on click.
     */
    public FragmentActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {

            case 0: {
                EnterLocationFragment enterLocationFragment = (EnterLocationFragment) target;
                enterLocationFragment.handleLocationClick();
                return;
            }

            case 1: {
                BioGeneratorBonusFragment bioGeneratorBonusFragment = (BioGeneratorBonusFragment) target;
                BioGeneratorViewModel biogenVm = bioGeneratorBonusFragment.getBioGeneratorViewModel();
                List<Question> allQuestions = ((TopicQuizViewModel) bioGeneratorBonusFragment.topicQuizViewModelDelegate.getValue()).getAnswerableQuestions();
                // The shown question's answer is set to null before the lists are merged and
                // saved; when no question is shown, this step is skipped.
                Question question = biogenVm.currentQuestion.getValue();
                if (question != null) {
                    question.setAnswer(null);
                }
                ArrayList updatedQuestions = CollectionUtils.mergeLists(biogenVm.getAnsweredQuestions(), allQuestions);
                // The saved-state entry under stateKey becomes the first save argument, falling
                // back to an empty string when absent.
                String str = (String) biogenVm.state.get(biogenVm.stateKey);
                if (str == null) {
                    str = "";
                }
                ChatRepository2.saveBioAnswers(str, updatedQuestions);
                biogenVm.onAnswersSaved();
                // size is read after onAnswersSaved, so it reflects whatever that call leaves in
                // the answered list. For 3 answered of 12 topic questions, progress is 100 / 12 *
                // 3 = 25.0. With no topic or question list, questionCount stays 0, so the float
                // division gives Infinity, or NaN when size is also 0.
                float size = biogenVm.getAnsweredQuestions().size();
                TopicWithQuestions topic = biogenVm.getTopic();
                int questionCount = 0;
                if (topic != null) {
                    List<Question> topicQuestions = topic.getQuestions();
                    if (topicQuestions != null) {
                        questionCount = topicQuestions.size();
                    }
                }

                // share of answered questions in the topic, in percent
                Float progress = 100.0F / questionCount * size;
                biogenVm.progress.l(progress);

                return;
            }
            case 2: {
                FilterBottomSheet filterBottomSheet = (FilterBottomSheet) target;
                filterBottomSheet.handleActionClick();
                return;
            }
            case 3: {
                PickPhotoDialogFragment pickPhotoDialog = (PickPhotoDialogFragment) target;
                pickPhotoDialog.dismissInternal(false, false);
                return;
            }

            case 4: {
                BottomSheetDialog dialog = (BottomSheetDialog) target;
                dialog.dismiss();
                return;
            }

            // Hides the text colour list with GONE (8), so it also stops taking layout space.
            case 5: {
                PhotoFragment cameraFragment = (PhotoFragment) target;
                ((RecyclerView) cameraFragment.findCachedView(R.id.story_text_colors_recycler)).setVisibility(8);
                return;
            }

            // Any code other than 0 to 5 dismisses the social media sheet.
            default:
                SocialMediaBottomSheet socialMediaBottomSheet = (SocialMediaBottomSheet) target;
                socialMediaBottomSheet.dismiss();
                return;
        }
    }
}
