/*
 * Base ViewModel exposing loading, error and generic-error streams for screens to observe, plus
 * the application context and a no-op hook for forwarded activity results.
 */
package sk.bradedor.btrfly.core.arch

import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.livedata.SingleLiveEvent

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val screenLoading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable>()
    val genericError = SingleLiveEvent<Void>()

    /**
     * Read from the Application on each access, so no Activity context is kept.
     */
    protected val context: Context
        get() = getApplication()

    open fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

}
