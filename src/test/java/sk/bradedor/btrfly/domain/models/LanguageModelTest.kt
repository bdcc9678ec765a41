/*
 * Checks that LanguageModel texts resolve through the app's string resources in the default test
 * locale, including the behaviour for an unknown tag and an unknown level.
 */
package sk.bradedor.btrfly.domain.models

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sk.simpleoffice.btrfly.app.R

@RunWith(RobolectricTestRunner::class)
class LanguageModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun languageTextsComeFromTheAppResources() {
        val slovak = LanguageModel.fromTag("sk", level = 1)

        assertEquals(R.string.slovak, slovak.name)
        assertEquals("Slovak", context.getString(slovak.name))
        // Level 1 gives the intermediate text, with a leading comma so it can follow the name.
        assertEquals(", intermediate", slovak.getSimpleLanguage(context))
        assertEquals("🇩🇪 German", LanguageModel.getNameWithFlagFromTag(context, "de"))
        // An unknown tag gives an empty string, not an error.
        assertEquals("", LanguageModel.getNameWithFlagFromTag(context, "xx"))
        // Level 3 has no text, and getSimpleLanguage throws.
        assertThrows(Exception::class.java) { LanguageModel.fromTag("sk", level = 3).getSimpleLanguage(context) }
    }
}
