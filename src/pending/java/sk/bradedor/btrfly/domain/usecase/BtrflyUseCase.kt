/*
 * Base UseCase that can resolve Koin dependencies through inject.
 */
package sk.bradedor.btrfly.domain.usecase

import org.koin.standalone.KoinComponent
import sk.bradedor.android.core.domain.usecase.UseCase

abstract class BtrflyUseCase<P : UseCase.Params, T> : UseCase<P, T>(), KoinComponent
