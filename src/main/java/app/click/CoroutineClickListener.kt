/*
 * Each click launches a new GlobalScope coroutine on the given context, and that coroutine runs
 * the suspending action with the clicked view.
 */
package app.click

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class CoroutineClickListener(private val context: CoroutineContext, private val action: suspend CoroutineScope.(View?) -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        GlobalScope.launch(context) { action(v) }
    }
}
