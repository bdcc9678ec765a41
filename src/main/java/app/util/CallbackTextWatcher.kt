/*
 * Adapts Android's TextWatcher to three optional lambdas, forwarding each event's arguments
 * unchanged; a null lambda makes that event a no-op, so callers register only what they need.
 */
package app.util

import android.text.Editable
import android.text.TextWatcher

class CallbackTextWatcher(
    private val beforeCallback: ((CharSequence?, Int, Int, Int) -> Unit)?,
    private val onChangedCallback: ((CharSequence?, Int, Int, Int) -> Unit)?,
    private val afterCallback: ((Editable?) -> Unit)?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeCallback?.invoke(s, start, count, after)
    }

    /**
     * The middle Ints here are start, before, count, unlike beforeTextChanged's start, count,
     * after.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onChangedCallback?.invoke(s, start, before, count)
    }

    override fun afterTextChanged(editable: Editable?) {
        afterCallback?.invoke(editable)
    }
}
