/*
 * Receives a Google People API Person and emits one DataUserModel result through an Observable
 * emitter, then completes the emitter. Photo, name and email come from the owning use case's
 * params, while birthday and gender come from the person. An error from the Single is forwarded to
 * the emitter.
 */
package app.usecase

import com.google.api.services.people.v1.model.Person
import io.reactivex.ObservableEmitter
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import result.Result
import sk.bradedor.btrfly.data.repository.auth.GetGoogleDataError
import sk.bradedor.btrfly.domain.models.DataUserModel

class GoogleDataObserver(
        private val useCase: GoogleUserUseCase,
        private val emitter: ObservableEmitter<Result<GetGoogleDataError.OtherError, DataUserModel>>
) : SingleObserver<Person> {

    override fun onSuccess(person: Person) {
        // each value falls back to the second entry when the first one lacks it
        val birthday = person.birthdays?.firstOrNull()
        val secondBuirthday = person.birthdays?.getOrNull(1)
        // Each part is picked on its own. If the first entry has only year 1990 and the second has
        // month 5 and day 3, the result is 5/3/1990.
        val year = birthday?.date?.year ?: secondBuirthday?.date?.year
        val month = birthday?.date?.month ?: secondBuirthday?.date?.month
        val day = birthday?.date?.day ?: secondBuirthday?.date?.day
        val gender = person.genders?.getOrNull(0)?.value ?: person.genders?.getOrNull(1)?.value
        // The birthday string is month/day/year and is null unless all three parts were found. An
        // image URL becomes a one-item photo list, and no URL gives an empty list.
        emitter.onNext(Result.Success(DataUserModel(
                id = null,
                photos = useCase.params.imageUrl?.let { listOf(it) } ?: emptyList(),
                name = useCase.params.name,
                email = useCase.params.email,
                birthday = if (day != null && month != null && year != null) "${month}/${day}/${year}" else null,
                gender = gender
        )))
        emitter.onComplete()
        // Prints the parts to standard output after the emitter has completed.
        println("${day}.${month}.${year} $gender")
    }

    /**
     * The Disposable is not stored.
     */
    override fun onSubscribe(d: Disposable) {}

    override fun onError(e: Throwable) {
        emitter.onError(e)
    }

}
