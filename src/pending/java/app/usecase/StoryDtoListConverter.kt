package app.usecase

import sk.bradedor.btrfly.data.model.StoryDto
import sk.bradedor.btrfly.domain.models.StoryModel

object StoryDtoListConverter :Function1<q4.a_2<*,List<StoryDto>>, q4.a_2<*,List<StoryModel>>> {

    override fun invoke(p1: q4.a_2<*, List<StoryDto>>): q4.a_2<*,List<StoryModel>> {
        // Each StoryDto becomes a StoryModel; an error passes through unchanged.
        return when (p1) {
            is q4.a_2.b_2 -> q4.a_2.b_2(p1.a.map{ StoryModel.fromDto(it) })

            is q4.a_2.a_3 -> q4.a_2.a_3(p1.a)
        }
    }
}
