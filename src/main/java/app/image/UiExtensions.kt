/*
 * Small UI helpers for fragments and views: timestamp parsing, info popups driven by
 * HomeViewModel, language chips, the crop dialog hand-off through MediaPickerViewModel, and
 * system-bar insets with margin updates. The chip helpers work as a pair: addChip stores the
 * language tag that getCheckedChipTags reads back.
 */
package app.image

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.crop.CropImageDialogFragment
import app.viewmodel.HomeViewModel
import app.viewmodel.MediaPickerViewModel
import com.afollestad.materialdialogs.MaterialDialog
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeParseException
import sk.bradedor.btrfly.domain.models.LanguageModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.info_popups.InfoPopupType
import sk.simpleoffice.btrfly.app.R

/**
 * Parses a backend timestamp in [isoFormatter]'s format into UTC wall-clock time, the zone the
 * callers compare against; null when the text cannot be parsed.
 */
fun String.parseIsoDate(): LocalDateTime? = try {
    // The offset is applied before it is dropped: 12:00 at +02:00 becomes 10:00.
    OffsetDateTime.parse(this, isoFormatter).withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime()
} catch (e: DateTimeParseException) {
    null
}

/**
 * Lets the activity's HomeViewModel pick the info popup that is due for [user] and shows it while
 * this fragment's view exists. Earlier observers of this view are replaced, so a user emitted
 * again does not stack dialogs.
 */
fun Fragment.observePopups(user: UserModel) {
    val viewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    // Removes only observers tied to this view's owner; observers of other owners keep receiving.
    viewModel.infoPopupTypes.removeObservers(viewLifecycleOwner)
    viewModel.infoPopupTypes.observe(viewLifecycleOwner) { type ->
        val (title, text) = when (type) {
            // Every type other than ADD_PHOTO_POPUP and BIO_POPUP falls through to the premium
            // texts.
            InfoPopupType.ADD_PHOTO_POPUP -> R.string.info_popup_add_photo_title to R.string.info_popup_add_photo_text
            InfoPopupType.BIO_POPUP -> R.string.info_popup_bio_title to R.string.info_popup_bio_text
            else -> R.string.info_popup_premium_title to R.string.info_popup_premium_text
        }
        MaterialDialog(requireContext()).show {
            title(title)
            message(text)
            positiveButton(android.R.string.ok)
        }
    }
    // Called after observing, so the type that checkPopups emits reaches the new observer.
    viewModel.checkPopups(user)
}

/**
 * The tags of the checked chips of [chipGroup] in child order; a chip without a tag is left out.
 */
fun getCheckedChipTags(chipGroup: com.google.android.material.chip.ChipGroup): Array<String> =
    chipGroup.checkedChipIds.mapNotNull { id ->
        chipGroup.findViewById<com.google.android.material.chip.Chip>(id)?.tag?.toString()
    }.toTypedArray()

/**
 * Adds a checked, checkable chip for the language [tag] to [chipGroup], labelled with the
 * language's flag and name; the tag is kept as the chip's tag so getCheckedChipTags finds it.
 */
fun addChip(chipGroup: com.google.android.material.chip.ChipGroup, tag: String) {
    val chip = com.google.android.material.chip.Chip(chipGroup.context)
    chip.text = LanguageModel.getNameWithFlagFromTag(chipGroup.context, tag)
    // The raw language tag, which getCheckedChipTags later returns as a string.
    chip.tag = tag
    chip.isCheckable = true
    chipGroup.addView(chip)
    // Checked after addView, so the change happens while the chip belongs to the group that tracks
    // checked ids.
    chip.isChecked = true
}

/**
 * Opens the crop dialog on [uri] over [fragment]; its cropped picture goes to [viewModel]'s
 * uriEvents observers with [uri] as the original and [position] as the photo it replaces (null: a
 * new photo).
 */
fun showCropDialog(fragment: Fragment, viewModel: MediaPickerViewModel, uri: Uri, position: Int?) {
    // Stored on the shared view model before show, so they are in place when the dialog starts;
    // each call overwrites the previous pair.
    viewModel.imageUri = uri
    viewModel.selectedIndex = position
    // Shown through the child fragment manager, so the dialog is tied to this fragment.
    CropImageDialogFragment().show(fragment.childFragmentManager, "CropImageDialogFragment")
}

/** The top system-bar inset of these insets, in pixels. */
fun WindowInsets.getTopInset(): Int = WindowInsetsCompat.toWindowInsetsCompat(this).getInsets(WindowInsetsCompat.Type.systemBars()).top

/** The bottom system-bar inset of these insets, in pixels. */
fun WindowInsets.getBottomInset(): Int = WindowInsetsCompat.toWindowInsetsCompat(this).getInsets(WindowInsetsCompat.Type.systemBars()).bottom

/** Sets the view's top and bottom margins in pixels; a null one keeps its margin. */
fun View.setMargins(top: Int?, bottom: Int?) {
    // The cast throws when the view's layout params carry no margins.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    // For example, setMargins(null, 24) keeps the top margin and sets the bottom to 24 px; left
    // and right always stay.
    params.setMargins(params.leftMargin, top ?: params.topMargin, params.rightMargin, bottom ?: params.bottomMargin)
    // Reassigning the params makes the view request a new layout, so the new margins take effect.
    layoutParams = params
}
