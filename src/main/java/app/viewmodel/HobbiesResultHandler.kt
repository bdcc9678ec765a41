/*
 * Feeds a hobby lookup result into a ProfileDetailsViewModel. A success posts the list of hobby
 * strings to hobbies, and a failure is logged to Crashlytics and signalled with a null value on
 * events.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result

import sk.bradedor.btrfly.data.repository.hobby.GetHobbyError

internal class HobbiesResultHandler(val viewModel: ProfileDetailsViewModel) :
    (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        if (result is Result.Success<*>) {
            val hobbies = result.value as List<String>
            viewModel.hobbies.postValue(hobbies)
        } else if (result is Result.Failure<*>) {
            val error = result.error as GetHobbyError
            FirebaseCrashlytics.getInstance().log("Network problem: getHobby $error")
            viewModel.events.value = null
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
