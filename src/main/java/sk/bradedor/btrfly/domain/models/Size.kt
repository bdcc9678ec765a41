/*
 * Three sizes, each with an Int code from 0 to 2; the companion maps codes back to constants
 * through EnumLookup.
 */
package sk.bradedor.btrfly.domain.models

import app.util2.EnumLookup
import app.util2.ValueHolder

enum class Size(override val value: Int) : ValueHolder<Int> {
    SMALL(0),
    MEDIUM(1),
    LARGE(2);

    companion object : EnumLookup<Int, Size>(values().associateBy { it.value })
}
