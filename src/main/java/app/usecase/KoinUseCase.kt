/*
 * Base use case that adds Koin injection to LiveDataUtils.
 */
package app.usecase

import app.base.LiveDataUtils
import org.koin.core.component.KoinComponent

abstract class KoinUseCase<Params : LiveDataUtils.GetUserRequest, T> : LiveDataUtils<Params, T>(), KoinComponent
