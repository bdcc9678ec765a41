package app.usecase

import sk.bradedor.btrfly.data.model.BusinessDto
import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.repository.business.GetNearestBusinessError
import sk.bradedor.btrfly.domain.models.BusinessModel

object BusinessListMapper :
    Function1<q4.a_2<GetNearestBusinessError, DataListDto<BusinessDto>>, q4.a_2<GetNearestBusinessError, List<BusinessModel>>> {
    override fun invoke(
        it: q4.a_2<GetNearestBusinessError, DataListDto<BusinessDto>>
    ): q4.a_2<GetNearestBusinessError, List<BusinessModel>> {
        // Errors pass through unchanged, and each DTO in the list maps to one model in the same
        // order.
        return when (it) {
            is q4.a_2.b_2 -> q4.a_2.b_2(it.a.data.map { dto ->
                BusinessModel.fromDto(dto)
            })
            is q4.a_2.a_3 -> q4.a_2.a_3(it.a)
        }
    }
}
