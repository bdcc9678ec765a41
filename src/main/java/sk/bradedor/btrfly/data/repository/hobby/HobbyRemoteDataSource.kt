/*
 * Remote contract for hobby lookup and creation, each returning a typed Result.
 */
package sk.bradedor.btrfly.data.repository.hobby

import result.Result

import sk.bradedor.btrfly.data.model.HobbyDto

interface HobbyRemoteDataSource {

    fun getHobby(token: String, s: String): Result<GetHobbyError, List<HobbyDto>>

    fun createHobby(token: String): Result<CreateHobbyError, Unit>

}
