package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * The meta field is nullable, so callers must handle a list with no pagination.
 */
data class SeenDataListDto(
    @b_2("data")
    override val data: List<StoryUserDto>,
    @b_2("meta")
    override val meta: SeenPaginationDto?
) : BaseDataListDto<StoryUserDto, SeenPaginationDto>
