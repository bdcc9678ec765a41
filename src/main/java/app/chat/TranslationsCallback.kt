/*
 * Passes a document's translations list to the callback as strings, converting each element by
 * template, so null becomes "null". A missing document or non-list field yields Success(null).
 */
package app.chat

import result.Result
import com.google.firebase.firestore.DocumentSnapshot

class TranslationsCallback(private val callback: (Result<Exception, List<String>?>) -> Unit) : (DocumentSnapshot) -> Unit {
    override fun invoke(snapshot: DocumentSnapshot) {
        val list: List<String>?
        val value = snapshot.get("translations")
        if (snapshot.exists() && value is List<*>) {
            list = value.map { "$it" }
        } else {
            list = null
        }
        this.callback(Result.Success(list))
    }
}
