/*
 * Gives listing view models a shared GetLocalUserUseCase and an isLoading LiveData, and disposes
 * the use case when the view model is cleared.
 */
package app.observers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.usecase.GetLocalUserUseCase

/**
 * Base for listing screens: holds the use case loading the signed-in user and the shared loading
 * flag that subclasses fill from their listings.
 */
abstract class BaseListingViewModel(application: Application) : AndroidViewModel(application) {

    val getUserUseCase = GetLocalUserUseCase()

    /**
     * Holds no value until a subclass sets it, so observers receive nothing before then.
     */
    val isLoading = MutableLiveData<Boolean>()

    override fun onCleared() {
        getUserUseCase.dispose()
        super.onCleared()
    }
}
