/*
 * Exposes in-app push messages as LiveData of Event-wrapped models, taken straight from
 * PushMessageRepository; unlike the authenticated use cases, it needs no token.
 */
package sk.bradedor.btrfly.domain.usecase

import androidx.lifecycle.LiveData

import arrow.core.Either

import io.reactivex.Observable

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.core.arch.Event
import sk.bradedor.btrfly.data.repository.push.PushMessageRepository
import sk.bradedor.btrfly.domain.models.PushMessageModel

class GetPushMessageUseCase : UseCase<UseCase.Params, Either<String, LiveData<Event<PushMessageModel>>>>(),
    KoinComponent {

    private val repository: PushMessageRepository by inject()

    /**
     * The repository's Observable is returned as is, so any String Left from the repository
     * reaches the caller unchanged.
     */
    override fun build(): Observable<Either<String, LiveData<Event<PushMessageModel>>>> {
        return repository.getInAppPush()
    }
}
