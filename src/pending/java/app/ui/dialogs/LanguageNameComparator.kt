/*
 * Orders languages by the text of each model's name resource, using the supplied Collator so order
 * follows its locale rules, not raw character codes.
 */
package app.ui.dialogs

import java.text.Collator
import sk.bradedor.btrfly.domain.models.LanguageModel
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment

/**
 * Compares two languages by their localized names.
 */
class LanguageNameComparator(
    private val collator: Collator,
    private val fragment: UserDetailFragment
) : (LanguageModel, LanguageModel) -> Int {
    override fun invoke(m1: LanguageModel, m2: LanguageModel): Int = collator.compare(
        fragment.getString(m1.name),
        fragment.getString(m2.name)
    )
}
