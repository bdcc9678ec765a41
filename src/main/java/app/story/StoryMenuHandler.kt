/*
 * Handles the story bottom-sheet menu. The report and block entries each close the sheet and open
 * a confirmation GenericDialog built with three callbacks, with autoDismiss false and the tag "c".
 * Any other entry is ignored. The report dialog gets the story id in its first callback, and the
 * block dialog gets the user id. Only the report path pauses playback, after the dialog has been
 * shown.
 */
package app.story

import app.ui.clicks.GenericDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import sk.bradedor.btrfly.domain.models.BottomSheetDataHolder
import sk.bradedor.btrfly.domain.models.BottomSheetDataModel
import sk.simpleoffice.btrfly.app.R

class StoryMenuHandler(

        dialog : BottomSheetDialog,

        viewer : StoriesFragment,

        storyId : String,

        userId : String

) : (BottomSheetDataHolder) -> Unit {

    private val dialog : BottomSheetDialog = dialog
    private val viewer : StoriesFragment = viewer
    /**
     * Only the report callback uses storyId.
     */
    private val storyId : String = storyId
    /**
     * Only the block callback uses userId.
     */
    private val userId : String = userId

    override fun invoke(dataHolder : BottomSheetDataHolder) {

        when ( dataHolder.modelType ) {

            BottomSheetDataModel.REPORT_STORY -> {

                dialog.dismiss()

                // Without an attached activity, no dialog appears and playback is not paused, but
                // the sheet stays dismissed.
                viewer.activity?.let {

                    GenericDialog(
                            R.drawable.ic_alert,
                            viewer.getString(R.string.report_story_title),
                            viewer.getString(R.string.report_story_confirmation),
                            viewer.getString(R.string.report_story_ok),
                            viewer.getString(R.string.cancle),
                            autoDismiss = false,
                            LoadStoryAction(viewer, storyId),
                            RefreshStoryListAction(viewer),
                            ReloadFeedAction(viewer)
                    ).show(it.supportFragmentManager, "c")

                    // The pause comes after show() has been called. The block branch below has no
                    // such call, so its story keeps playing behind the dialog.
                    viewer.pausePlayback()

                }

            }

            BottomSheetDataModel.BLOCK_STORY -> {

                dialog.dismiss()

                viewer.activity?.let {

                    // The title reuses the mute menu-item string, while the message and confirm
                    // button use the block strings.
                    GenericDialog(
                            R.drawable.ic_lock,
                            viewer.getString(R.string.story_menu_item_mute),
                            viewer.getString(R.string.block_stories_confirmation),
                            viewer.getString(R.string.block_stories_ok),
                            viewer.getString(R.string.cancle),
                            autoDismiss = false,
                            LoadUserStoriesAction(viewer, userId),
                            RefreshStoriesAction(viewer),
                            RefreshFeedAction(viewer)
                    ).show(it.supportFragmentManager, "c")

                }

            }

            else -> {}

        }

    }

}
