/*
 * Mutable pairing of a bottom-sheet action with an optional text payload.
 */
package sk.bradedor.btrfly.domain.models

data class BottomSheetDataHolder(
    var modelType: BottomSheetDataModel,
    var additionalData: String? = null,
)
