/*
 * Remote business calls. Each takes a token string first and returns a Result typed with a sealed
 * error class for that call, so a caller can tell an unauthenticated failure from one that carries
 * a message.
 */
package sk.bradedor.btrfly.data.repository.business

import result.Result

import sk.bradedor.btrfly.data.model.BusinessDto
import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.domain.models.FilterModel

interface BusinessRemoteDataSource {

    fun controlMeVisit(token: String): Result<ControlMeVisitError, List<BusinessDto>>

    fun getBusinessDetail(token: String, uuid: String): Result<GetBusinessDetailError, BusinessDto>

    fun getBusinessListTop(token: String, perPage: Int, filter: FilterModel): Result<GetBusinessListError, DataListDto<BusinessDto>>

    /**
     * This is the paged form of getBusinessListTop and shares GetBusinessListError with it. It
     * takes an extra page argument.
     */
    fun getCurrentBusinessList(token: String, page: Int, perPage: Int, filter: FilterModel): Result<GetBusinessListError, DataListDto<BusinessDto>>

    fun getNearestBusiness(token: String): Result<GetNearestBusinessError, DataListDto<BusinessDto>>

    fun likeBusiness(token: String, uuid: String, like: Boolean): Result<LikeBusinessError, Unit>

    fun visitBusiness(token: String, uuid: String): Result<VisitBusinessError, Unit>
}
