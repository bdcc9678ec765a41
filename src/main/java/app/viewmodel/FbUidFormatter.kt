/*
 * Prepends "a" to an fbUid; throws for null or non-String input.
 */
package app.viewmodel

object FbUidFormatter : (Any?) -> Any? {
    override fun invoke(fbUid: Any?): Any? = "a" + (fbUid as String)
}
