/*
 * On subscription, builds a PeopleService from the application and the params' serverAuthCode,
 * then runs the people/me request for birthdays and genders inside Single.fromCallable and gives
 * the person, or the error, to GoogleDataObserver with the emitter.
 */
package app.usecase

import android.app.Application
import com.google.api.services.people.v1.PeopleService
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import org.koin.core.component.get
import result.Result
import sk.bradedor.btrfly.data.repository.auth.GetGoogleDataError
import sk.bradedor.btrfly.domain.models.DataUserModel

/**
 * Reads the signed-in Google user's birthdays and genders from the People API with the params'
 * server auth code; GoogleDataObserver turns the person into a DataUserModel.
 */
class FetchPersonOnSubscribe(
        private val useCase: GoogleUserUseCase
) : ObservableOnSubscribe<Result<GetGoogleDataError.OtherError, DataUserModel>> {

    override fun subscribe(emitter: ObservableEmitter<Result<GetGoogleDataError.OtherError, DataUserModel>>) {
        val service = PeopleService(useCase.get<Application>(), useCase.params.serverAuthCode)
        // With no scheduler, execute() runs on the subscribing thread; an exception from it
        // reaches the observer as onError.
        Single.fromCallable { service.people().get("people/me").setPersonFields("birthdays,genders").execute() }
                .subscribe(GoogleDataObserver(useCase, emitter))
    }
}
