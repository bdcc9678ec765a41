/*
 * Declares a callback that receives one String result through onResult.
 */
package app.dashboard

interface StringCallback {
    fun onResult(result: String)
}
