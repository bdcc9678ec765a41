/*
 * Handles a choice from the story bottom sheet, where only the delete entry acts. It closes the
 * sheet and opens a confirmation GenericDialog built with three callbacks: a DeleteStoryAction for
 * this story, a PauseStoryAction that calls resumePlayback, and a RetryStoriesAction. The
 * callbacks are passed by position, so which button triggers which follows GenericDialog's
 * parameter order.
 */
package app.story

import app.ui.clicks.GenericDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import sk.bradedor.btrfly.domain.models.BottomSheetDataHolder
import sk.bradedor.btrfly.domain.models.BottomSheetDataModel
import sk.simpleoffice.btrfly.app.R

class DeleteStoryMenuHandler(

        dialog : BottomSheetDialog,

        viewer : StoriesFragment,

        storyId : String

) : (BottomSheetDataHolder) -> Unit {

    private val dialog : BottomSheetDialog = dialog
    private val viewer : StoriesFragment = viewer
    private val storyId : String = storyId

    override fun invoke(dataHolder : BottomSheetDataHolder) {

        // Every model type other than DELETE_STORY is ignored.
        when ( dataHolder.modelType ) {

            BottomSheetDataModel.DELETE_STORY -> {

                dialog.dismiss()

                // With no attached activity, no dialog is shown, but the sheet has already been
                // dismissed.
                viewer.activity?.let {

                    GenericDialog(
                            R.drawable.ic_trash_2,
                            viewer.getString(R.string.story_delete_title),
                            viewer.getString(R.string.story_delete_confirmation),
                            viewer.getString(R.string.story_delete_ok),
                            viewer.getString(R.string.story_delete_cancel),
                            autoDismiss = false,
                            DeleteStoryAction(viewer, storyId),
                            PauseStoryAction(viewer),
                            RetryStoriesAction(viewer)
                    ).show(it.supportFragmentManager, "c")

                }

            }

            else -> {}

        }

    }

}
