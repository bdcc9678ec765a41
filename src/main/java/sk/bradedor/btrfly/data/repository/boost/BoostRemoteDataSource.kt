/*
 * Remote boost operations, each taking a bare auth token and returning a typed error or value
 * instead of throwing.
 */
package sk.bradedor.btrfly.data.repository.boost

import result.Result

import sk.bradedor.btrfly.data.model.BoostResponseDto

interface BoostRemoteDataSource {
    fun addBoost(token: String, count: Int): Result<AddBoostError, Unit>
    fun controlMeBoost(token: String): Result<ControlMeBoostError, BoostResponseDto>
    fun takeBoost(token: String): Result<TakeBoostError, Unit>
}
