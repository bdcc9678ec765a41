/*
 * Resource IDs for a bottom-sheet row's icon, label and text colour.
 */
package sk.bradedor.btrfly.domain.models

interface BaseBottomSheetDataModel {
    val iconRes: Int
    val textRes: Int
    val textColorRes: Int
}
