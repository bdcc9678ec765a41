/*
 * LiveData that posts null from its constructor, so an explicit null is queued as its first value.
 */
package app.observers

import androidx.lifecycle.LiveData

class NullableLiveData<T> : LiveData<T>() {
    init {
        postValue(null)
    }
}
