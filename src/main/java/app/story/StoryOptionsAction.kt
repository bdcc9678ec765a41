/*
 * Builds and shows an options bottom sheet for a story after pausing playback. The isOwnStory flag
 * fixed at construction picks the menu: the MY_STORY items handled by DeleteStoryMenuHandler, or
 * the OTHER_STORY items handled by StoryMenuHandler, which also gets the author's user id. Both
 * branches inflate the same base layout, fill its button list through BottomSheetAdapter, wire the
 * close button and set a branch-specific dismiss listener before showing.
 */
package app.story

import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.ui.listeners.DismissListener
import app.ui.handlers.BottomSheetAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import sk.bradedor.btrfly.domain.models.BottomSheetDataHolder
import sk.bradedor.btrfly.domain.models.BottomSheetDataModel
import sk.bradedor.btrfly.domain.models.BottomSheetModelType
import sk.bradedor.btrfly.domain.models.StoryModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.simpleoffice.btrfly.app.R
import ui.decoration.DividerDecoration

class StoryOptionsAction(
    private val host: StoriesFragment,
    private val isOwnStory: Boolean,
    private val storyUser: StoryUserModel
    ) : (StoryModel) -> Unit {

    override fun invoke(story: StoryModel) {
        // Playback is paused before either sheet is built. Each branch hands the host to its
        // dismiss listener.
        host.pausePlayback()
        val storyId = story.id
        if (isOwnStory) { //my story
            val dialog = BottomSheetDialog(host.requireContext(), R.style.TransparentBottomSheetDialogTheme)
            // The view is inflated with no parent and is attached to the dialog only through
            // setContentView.
            dialog.setContentView(dialog.layoutInflater.inflate(R.layout.layout_bottom_sheet_base, null))
            // findViewById returns null if the layout lacks this id; the safe call then skips the
            // adapter, layout manager and divider setup without failing.
            dialog.findViewById<RecyclerView>(R.id.recycler_view_buttons)?.apply {
                // Each MY_STORY entry is wrapped in a BottomSheetDataHolder. The handler receives
                // this dialog, the host and the story id.
                adapter = BottomSheetAdapter(
                    BottomSheetDataModel.getListByType(BottomSheetModelType.MY_STORY).map { item ->
                        BottomSheetDataHolder(item)
                    },
                    DeleteStoryMenuHandler(dialog, host, storyId)
                )
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(DividerDecoration(ContextCompat.getDrawable(context, R.drawable.divider_grey)))
            }
            dialog.findViewById<Button>(R.id.button_close)?.apply {
                setOnClickListener(DismissListener(dialog, 4))
            }
            // Set before show() so the listener covers every way the dialog can be dismissed,
            // including the close button and a tap outside.
            dialog.setOnDismissListener(MyStoryDismissListener(host))
            dialog.show()
        } else {
            // Only this branch reads storyUser. Its id goes to StoryMenuHandler along with the
            // story id.
            val userId = storyUser.id
            val dialog = BottomSheetDialog(host.requireContext(), R.style.TransparentBottomSheetDialogTheme)
            dialog.setContentView(dialog.layoutInflater.inflate(R.layout.layout_bottom_sheet_base, null))
            dialog.findViewById<RecyclerView>(R.id.recycler_view_buttons)?.apply {
                // Built like the own-story list, but with OTHER_STORY items and StoryMenuHandler.
                adapter = BottomSheetAdapter(
                    BottomSheetDataModel.getListByType(BottomSheetModelType.OTHER_STORY).map { item ->
                        BottomSheetDataHolder(item)
                    },
                    StoryMenuHandler(dialog, host, storyId, userId)
                )
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(DividerDecoration(ContextCompat.getDrawable(context, R.drawable.divider_grey)))
            }
            dialog.findViewById<Button>(R.id.button_close)?.apply {
                setOnClickListener(DismissListener(dialog, 4))
            }
            // This branch uses OtherStoryDismissListener instead of MyStoryDismissListener. The
            // rest of the dialog setup repeats the first branch, so layout changes must be made in
            // both places.
            dialog.setOnDismissListener(OtherStoryDismissListener(host))
            dialog.show()
        }
    }
}
