/*
 * Which bottom sheet an action belongs to; getListByType filters on it.
 */
package sk.bradedor.btrfly.domain.models

enum class BottomSheetModelType {
    MY_STORY,
    OTHER_STORY,
    MESSAGE,
    USER_PROFILE,
}
