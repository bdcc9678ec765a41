/*
 * Provides a factory that builds a ViewModelHost for any requested class. The cast is unchecked,
 * so requesting another type fails only where the result is used.
 */
package app.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.observers.PushNotificationViewModel

class ViewModelHost(application: Application) : PushNotificationViewModel(application) {

    class Factory(val application: Application) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ViewModelHost(application) as T
        }
    }
}
