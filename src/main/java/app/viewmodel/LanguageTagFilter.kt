/*
 * Predicate that keeps a language only when its tag is absent from the given tags, for example
 * dropping "en" when tags holds "en".
 */
package app.viewmodel

import sk.bradedor.btrfly.domain.models.LanguageModel

class LanguageTagFilter(val tags: Array<out String>) : (LanguageModel) -> Boolean {
    override fun invoke(model: LanguageModel): Boolean = !tags.contains(model.tag)
}
