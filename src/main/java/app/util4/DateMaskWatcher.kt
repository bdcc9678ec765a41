/*
 * Formats a text field's input as a day/month/year date and shows the unfilled rest of a mask from
 * string resources in a secondary color. Each change is stripped to digits, and the newest digit
 * is checked against day and month ranges. The digits are then padded with the mask and rebuilt as
 * two, two and four characters joined by slashes, with the caret placed after the typed digits.
 * currentText holds the last formatted string, which lets the watcher recognise its own setText
 * calls and deletions of non-digits. The constructor registers the watcher and turns off selection
 * and the selection menu.
 */
package app.util4

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat

import logging.Logger

import com.google.android.material.textfield.TextInputEditText

import sk.simpleoffice.btrfly.app.R

class DateMaskWatcher(
    private val editText: TextInputEditText,
    private val context: Context
) : TextWatcher {
    /**
     * Last text this watcher wrote; empty until the first change.
     */
    private var currentText: String = ""
    private val dateMask = context.getString(R.string.signup_enter_date_date_mask_edit_text)
    /**
     * Offset in the formatted text where the typed digits end, used both for the caret and as the
     * start of the gray span.
     */
    var selectionIndex = 0

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    init {
        // onCreateActionMode returns false, so the copy and paste menu never opens.
        editText.customSelectionActionModeCallback = NoOpActionModeCallback()
        editText.addTextChangedListener(this)
        editText.setTextIsSelectable(false)
        editText.setOnClickListener(this::onMyClick)
    }

    private fun onMyClick(view: View) {

    }

    class NoOpActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.toString() == currentText) return

        // Every character that is not a digit is removed, including dots. For example "12/05/"
        // becomes "1205".
        var clean: String = s.toString().replace("[^\\d.]|\\.".toRegex(), "")
        val cleanCurrent: String = currentText.replace("[^\\d.]|\\.".toRegex(), "")
        selectionIndex = clean.length
        if (Logger.logLevel() > 0) Logger.log("Clean at start: ${clean}", null)
        if (Logger.logLevel() > 0) Logger.log("Current at start: ${currentText}", null)

        // Account for the slashes inserted after the day and month
        var i = 2;
        // Adds one for each slash that comes before the caret. With "1205" (length 4), i=2 and i=4
        // each add one, giving 6, just after "12/05/". With one digit the loop does not run, so
        // the index stays at 1.
        while (i <= clean.length && i < 6) {
            selectionIndex++;
            i += 2;
        }

        if (Logger.logLevel() > 0) Logger.log("Selection index: ${selectionIndex}", null)
        if (Logger.logLevel() > 0) Logger.log("Clean: ${clean}", null)
        if (Logger.logLevel() > 0) Logger.log("Char at selection: ${currentText.getOrNull(selectionIndex)}", null)
        // Equal digit strings mean only a non-digit was deleted. If a slash sat just before the
        // caret, two characters are dropped from the end, and the shorter text comes back through
        // this method. Four digits are excluded.
        if (clean == cleanCurrent && currentText.getOrNull(selectionIndex - 1) == '/' && cleanCurrent.length != 4) {
            editText.setText(editText.text?.dropLast(2))
            return
        }
        // When only a non-digit was deleted and the character at the caret equals the mask's last
        // character, one character is dropped from the end.
        if (clean == cleanCurrent && currentText.getOrNull(selectionIndex) == dateMask.last()) {
            editText.setText(editText.text?.dropLast(1))
            return
        }
        // Each branch checks the digit just typed, based on how many digits there are. Any setText
        // call runs this method again with the corrected digits.
        when (clean.length) {
            4 -> {
                val month = clean.substring(2)
                val trailingChar = clean.last()
                // A month starting with 1 allows only 0 to 2 next, so "0513" is cut back to "051".
                if (month.first() == '1' && trailingChar != '0' && trailingChar != '1' && trailingChar != '2') {
                    editText.setText(clean.dropLast(1))
                    return
                }
                if (month.first() == '0' && month.last() == '0') {
                    editText.setText(clean.dropLast(1))
                    return
                }
            }
            // Digits 2 to 9 as a month's first digit get a leading zero, so "125" becomes "1205".
            3 -> {
                val leadingChar = clean.getOrNull(2)
                if (leadingChar != '0' && leadingChar != '1') {
                    editText.setText(clean.substring(0, 2) + "0" + leadingChar.toString())
                    return
                }
            }
            2 -> {
                val leadingChar = clean.first()
                val trailingChar = clean.last()
                // A day starting with 3 allows only 0 or 1 next, so "34" is cut back to "3"; the
                // day "00" is also rejected.
                if (leadingChar == '3' && trailingChar != '0' && trailingChar != '1') {
                    editText.setText(clean.dropLast(1))
                    return
                }
                if (leadingChar == '0' && trailingChar == '0') {
                    editText.setText(clean.dropLast(1))
                    return
                }
            }
            1 -> {
                // A first digit of 4 to 9 is taken as a one-digit day, so "7" becomes "07".
                if (clean != "0" && clean != "1" && clean != "2" && clean != "3") {
                    editText.setText("0" + clean)
                    return
                }
            }

            else -> {}
        }

        if (Logger.logLevel() > 0) Logger.log("Clean: ${clean}", null)
        if (clean.length < 8){
            // Typed digits replace mask characters one for one: four digits keep the mask from
            // position 4 on. With more than eight digits nothing is added, and the substrings
            // below keep only the first eight.
            clean = clean + dateMask.substring(Math.min(clean.length, 8))
        }
        if (Logger.logLevel() > 0) Logger.log("Clean after adding: ${clean}", null)

        val formattedText = "%s/%s/%s".format(
            clean.substring(0,2),
            clean.substring(2,4),
            clean.substring(4,8)
        )
        selectionIndex = if (selectionIndex < 0) 0 else selectionIndex
        // Set before setText, so the call this triggers stops at the equality check at the top.
        currentText = formattedText
        var spannable = SpannableString(currentText)
        if (selectionIndex <= formattedText.length && selectionIndex >= 0 && formattedText.length > 0)
            // Grays everything from the caret to the end, which is the part still filled by the
            // mask.
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context,
                    R.color.secondaryGray)),
                    selectionIndex,
                    formattedText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        editText.setText(spannable)
        // Clamped so the caret never goes past the end of the text.
        editText.setSelection(if (selectionIndex < currentText.length) selectionIndex else currentText.length)
    }
}
