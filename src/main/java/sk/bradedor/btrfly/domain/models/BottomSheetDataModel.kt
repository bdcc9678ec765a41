/*
 * Lists bottom-sheet menu actions, each with drawable, string and colour resource IDs and the
 * BottomSheetModelType of the sheet that shows it. getListByType returns the actions of one type
 * in declaration order, so reordering the constants reorders the lists it returns.
 */
package sk.bradedor.btrfly.domain.models

import sk.simpleoffice.btrfly.app.R

/**
 * Properties are var and each constant is a single shared instance. Assigning one, such as
 * additionalData, changes it for every later reader of that constant.
 */
enum class BottomSheetDataModel(
    var icon: Int,
    var text: Int,
    var textColor: Int,
    var modelType: BottomSheetModelType,
    var additionalData: String? = null,
){
    DELETE_STORY(
        R.drawable.ic_trash_2,
        R.string.delete_story_menu_item,
        R.color.primaryBlueDark,
        BottomSheetModelType.MY_STORY
    ),
    REPORT_STORY(
        R.drawable.ic_alert,
        R.string.report_story_menu_item,
        R.color.primaryBlueDark,
        BottomSheetModelType.OTHER_STORY
    ),
    BLOCK_STORY(
        R.drawable.ic_lock_red,
        R.string.story_menu_item_mute,
        R.color.secondaryError,
        BottomSheetModelType.OTHER_STORY
    ),
    COPY_MESSAGE(
        R.drawable.ic_copy,
        R.string.message_copy,
        R.color.primaryBlueDark,
        BottomSheetModelType.MESSAGE,
    ),
    GO_TO_LINK(
        R.drawable.ic_link,
        R.string.go_to_link,
        R.color.primaryBlueDark,
        BottomSheetModelType.MESSAGE,
    ),
    DELETE_MY_MESSAGE(
        R.drawable.ic_trash_red,
        R.string.message_delete,
        R.color.secondaryError,
        BottomSheetModelType.MESSAGE,
    ),
    // Profile
    REPORT_FAKE_PROFILE(
        R.drawable.ic_alert,
        R.string.report_user_menu_item_fake,
        R.color.primaryBlueDark,
        BottomSheetModelType.USER_PROFILE
    ),
    REPORT_INAPPROPRIATE_USER(
        R.drawable.ic_alert,
        R.string.report_user_menu_item_inappropriate,
        R.color.primaryBlueDark,
        BottomSheetModelType.USER_PROFILE
    ),
    UNBLOCK_STORIES(
        R.drawable.ic_unlock_green,
        R.string.user_menu_item_unblock_stories,
        R.color.primaryBlueLight,
        BottomSheetModelType.USER_PROFILE
    ),
    BLOCK_USER(
        R.drawable.ic_block_user_red,
        R.string.block_title,
        R.color.secondaryError,
        BottomSheetModelType.USER_PROFILE
    );

    companion object {
        @JvmStatic
        fun getListByType(type: BottomSheetModelType): List<BottomSheetDataModel> {
            return values().filter { it.modelType == type }.toList()
        }
    }
}
