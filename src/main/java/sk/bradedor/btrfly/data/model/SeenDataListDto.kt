/*
 * Implements BaseDataListDto for a page of StoryUserDto entries, pairing the data array with a
 * SeenPaginationDto read from meta that may be null.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class SeenDataListDto(
    @SerializedName("data")
    override val data: List<StoryUserDto>,
    @SerializedName("meta")
    override val meta: SeenPaginationDto?
) : BaseDataListDto<StoryUserDto, SeenPaginationDto?>
