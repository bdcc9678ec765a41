/*
 * Lists five guidance screens in order, each tying resource ids for a title string, a description
 * string, a main image and at most one footer image. Footers alternate sides: GUIDANCE_1, 3 and 5
 * set only the right footer, GUIDANCE_2 and 4 only the left, leaving the other side null. The
 * properties are var, and because each constant is a single shared instance, changing one is seen
 * everywhere it is used.
 */
package sk.bradedor.btrfly.domain.models

import sk.simpleoffice.btrfly.app.R

enum class Principle(
    var footerImageLeft: Int?,
    var footerImageRight: Int?,
    var titleRes: Int,
    var descRes: Int,
    var principleImage: Int,
) {
    GUIDANCE_1(
        null,
        R.drawable.image_guidance_1_footer,
        R.string.principle_title_1,
        R.string.principles_sub_title,
        R.drawable.image_guidance_1_v2,
    ),
    GUIDANCE_2(
        R.drawable.image_guidance_2_footer,
        null,
        R.string.principle_title_2,
        R.string.principle_title_2_desc,
        R.drawable.image_guidance_2,
    ),
    GUIDANCE_3(
        null,
        R.drawable.image_guidance_3_footer,
        R.string.principle_title_3,
        R.string.principle_title_3_desc,
        R.drawable.image_guidance_3,
    ),
    GUIDANCE_4(
        R.drawable.image_guidance_4_footer,
        null,
        R.string.principle_title_4,
        R.string.principle_title_4_desc,
        R.drawable.image_guidance_4,
    ),
    GUIDANCE_5(
        null,
        R.drawable.image_guidance_5_footer,
        R.string.principle_title_5,
        R.string.principle_title_5_desc,
        R.drawable.image_guidance_5,
    )

}
