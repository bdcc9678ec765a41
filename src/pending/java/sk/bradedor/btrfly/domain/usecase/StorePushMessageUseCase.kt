/*
 * Forwards Params.message to PushMessageRepository.storeInAppPush and returns that Observable
 * unchanged, so the String error or the stored PushMessageModel comes straight from the
 * repository.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either

import io.reactivex.Observable

import org.koin.standalone.inject
import org.koin.standalone.KoinComponent

import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.push.PushMessageRepository
import sk.bradedor.btrfly.domain.models.PushMessageModel

class StorePushMessageUseCase : UseCase<StorePushMessageUseCase.Params, Either<String, PushMessageModel>>(),
  KoinComponent {

  private val repository by inject<PushMessageRepository>()

  /**
   * No auth token is used here, so this class extends plain UseCase and overrides build directly.
   */
  override fun build(): Observable<Either<String, PushMessageModel>> {
    return repository.storeInAppPush(params.message)
  }

  data class Params(val message: PushMessageModel) : UseCase.Params()
}
