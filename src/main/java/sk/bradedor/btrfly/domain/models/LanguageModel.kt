/*
 * Models a spoken language as a string-resource id for its name, a proficiency level from 0 to 2,
 * a tag and an optional priority, with companion helpers that map tags to models. fromTag,
 * getDefaultLanguage, getNameWithFlagFromTag and createLanguages all cover the same nineteen tags,
 * so a new tag must be added to each of them. Level and priority are mutable, and
 * changeLanguageToPrimaryInList changes them in place on elements of the list it is given.
 */
package sk.bradedor.btrfly.domain.models

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sk.simpleoffice.btrfly.app.R
import java.util.Locale

/**
 * Data-class equality compares all four fields, so two entries for one language with different
 * levels are unequal. changeLanguageToPrimaryInList matches on name alone.
 */
@Parcelize
data class LanguageModel(
    val name: Int,
    var level: Int,
    val tag: String,
    var priority: Int? = null
) : Parcelable {

    /**
     * Returns only the level label, not the language name: ", " followed by the level string,
     * lowercased using a Locale built from this model's tag. For example, level 1 gives ", " plus
     * the lowercased level_1 string. Any level outside 0..2 throws.
     */
    fun getSimpleLanguage(context: Context): String {
        val levelString =
            when (level) {
                0 -> ", ${context.getString(R.string.level_0)}"
                1 -> ", ${context.getString(R.string.level_1)}"
                2 -> ", ${context.getString(R.string.level_2)}"
                else -> throw Exception("Not valid language level: $level")
            }

        return levelString.lowercase(Locale(tag))
    }

    companion object {

        /**
         * Level defaults to 0 and priority to null. Unknown tags throw, whereas
         * getNameWithFlagFromTag returns an empty string for them.
         */
        fun fromTag(tag: String, level: Int = 0, priority: Int? = null): LanguageModel {
            return when (tag) {
                "bg" -> LanguageModel(R.string.bulgarian, level, "bg", priority)
                "cn" -> LanguageModel(R.string.chinese, level, "cn", priority)
                "cs" -> LanguageModel(R.string.czech, level, "cs", priority)
                "de" -> LanguageModel(R.string.german, level, "de", priority)
                "en" -> LanguageModel(R.string.english, level, "en", priority)
                "es" -> LanguageModel(R.string.spanish, level, "es", priority)
                "fr" -> LanguageModel(R.string.french, level, "fr", priority)
                "hr" -> LanguageModel(R.string.croatian, level, "hr", priority)
                "hu" -> LanguageModel(R.string.hungarian, level, "hu", priority)
                "it" -> LanguageModel(R.string.italian, level, "it", priority)
                "pl" -> LanguageModel(R.string.polish, level, "pl", priority)
                "pt" -> LanguageModel(R.string.portugal, level, "pt", priority)
                "ro" -> LanguageModel(R.string.romanian, level, "ro", priority)
                "ru" -> LanguageModel(R.string.russian, level, "ru", priority)
                "sk" -> LanguageModel(R.string.slovak, level, "sk", priority)
                "sl" -> LanguageModel(R.string.slovenian, level, "sl", priority)
                "sr" -> LanguageModel(R.string.srbian, level, "sr", priority)
                "tr" -> LanguageModel(R.string.turkish, level, "tr", priority)
                "ua" -> LanguageModel(R.string.ukrainian, level, "ua", priority)
                else -> throw Exception("Not valid language tag: $tag")
            }
        }

        /**
         * Returns nothing and edits the list in place. The first element whose name resource
         * equals languageModel's gets priority 0 and level 2, the same values getDefaultLanguage
         * uses. If nothing matches, no element changes, and other elements keep their priorities.
         */
        fun changeLanguageToPrimaryInList(
            languages: List<LanguageModel>,
            languageModel: LanguageModel
        ) {
            languages.find { languageModel.name == it.name }?.apply {
                this.priority = 0
                this.level = 2
            }
        }

        /**
         * Creates a new list on each call. Every entry starts at level 0. The first seven have
         * priorities 1 to 7 and the rest have null, so priority 0 stays free for the primary
         * language.
         */
        fun createLanguages(): MutableList<LanguageModel> = mutableListOf(
            LanguageModel(R.string.english, 0, "en", 1),
            LanguageModel(R.string.german, 0, "de", 2),
            LanguageModel(R.string.slovak, 0, "sk", 3),
            LanguageModel(R.string.czech, 0, "cs", 4),
            LanguageModel(R.string.hungarian, 0, "hu", 5),
            LanguageModel(R.string.polish, 0, "pl", 6),
            LanguageModel(R.string.romanian, 0, "ro", 7),
            LanguageModel(R.string.bulgarian, 0, "bg", null),
            LanguageModel(R.string.croatian, 0, "hr", null),
            LanguageModel(R.string.chinese, 0, "cn", null),
            LanguageModel(R.string.french, 0, "fr", null),
            LanguageModel(R.string.italian, 0, "it", null),
            LanguageModel(R.string.portugal, 0, "pt", null),
            LanguageModel(R.string.russian, 0, "ru", null),
            LanguageModel(R.string.slovenian, 0, "sl", null),
            LanguageModel(R.string.spanish, 0, "es", null),
            LanguageModel(R.string.srbian, 0, "sr", null),
            LanguageModel(R.string.turkish, 0, "tr", null),
            LanguageModel(R.string.ukrainian, 0, "ua", null)
        )

        /**
         * Builds the primary language from the device's default locale at level 2 and priority 0.
         * For example, a German default gives the "de" model, while a language code outside the
         * nineteen recognised tags gives null.
         */
        fun getDefaultLanguage(): LanguageModel? {
            val language = Locale.getDefault().language ?: return null
            return when (language) {
                "bg", "cn", "cs", "de", "en", "es", "fr", "hr", "hu", "it", "pl", "pt", "ro", "ru", "sk", "sl", "sr", "tr", "ua" ->
                    fromTag(language, level = 2, priority = 0)
                else -> null
            }
        }

        fun getNameWithFlagFromTag(context: Context, tag: String): String {
            return when (tag) {
                "bg" -> context.getString(R.string.bulgarian_with_flag)
                "cn" -> context.getString(R.string.chinese_with_flag)
                "cs" -> context.getString(R.string.czech_with_flag)
                "de" -> context.getString(R.string.german_with_flag)
                "en" -> context.getString(R.string.english_with_flag)
                "es" -> context.getString(R.string.spanish_with_flag)
                "fr" -> context.getString(R.string.french_with_flag)
                "hr" -> context.getString(R.string.croatian_with_flag)
                "hu" -> context.getString(R.string.hungarian_with_flag)
                "it" -> context.getString(R.string.italian_with_flag)
                "pl" -> context.getString(R.string.polish_with_flag)
                "pt" -> context.getString(R.string.portugal_with_flag)
                "ro" -> context.getString(R.string.romanian_with_flag)
                "ru" -> context.getString(R.string.russian_with_flag)
                "sk" -> context.getString(R.string.slovak_with_flag)
                "sl" -> context.getString(R.string.slovenian_with_flag)
                "sr" -> context.getString(R.string.srbian_with_flag)
                "tr" -> context.getString(R.string.turkish_with_flag)
                "ua" -> context.getString(R.string.ukrainian_with_flag)
                else -> ""
            }
        }
    }
}
