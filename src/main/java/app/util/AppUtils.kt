/*
 * Builds small read-only or mutable lists from single values, varargs or existing lists, and packs
 * name-value pairs into an Intent aimed at a given activity class. startActivityWithExtras hands
 * off to createIntentWithExtras, which walks the pairs in order and picks a putExtra overload from
 * each value's runtime type. The helpers share no state, and @JvmStatic lets Java callers reach
 * each one without going through Companion.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import intents.ExtraTypeException
import java.io.Serializable
import java.util.Collections

/** The app's helpers for lists and for starting activities with extras. */
class AppUtils {
    companion object {

        @JvmStatic
        fun singletonListOf(o: Any?): List<Any?> {
            // Wraps the value, null included, in a fixed-size, read-only one-element list.
            return Collections.singletonList(o)
        }

        @JvmStatic
        fun listOfValues(vararg values: Any?): List<Any?> {
            // An empty vararg yields the shared empty list; otherwise asList returns a list view
            // backed by the vararg array rather than a copy.
            return if (values.isNotEmpty()) values.asList() else emptyList()
        }

        @JvmStatic
        fun listOfNotNull(o: Any?): List<Any?> {
            // Null gives an empty list, so listOfNotNull(null).size is 0 while
            // listOfNotNull(5).size is 1.
            return if (o != null) singletonListOf(o) else emptyList()
        }

        @JvmStatic
        fun singletonOrEmpty(list: List<Any?>): List<Any?> {
            // Sizes zero and one are replaced by read-only equivalents, while a list of two or
            // more elements comes back as the same instance, so later changes to it stay visible
            // through the result.
            return when (list.size) {
                0 -> emptyList()
                1 -> singletonListOf(list[0])
                else -> list
            }
        }

        @JvmStatic
        fun arrayListOfElements(vararg elements: Any?): ArrayList<Any?> {
            // Always returns a new mutable ArrayList, and the spread copies the elements, so
            // changing the result leaves the vararg array untouched.
            return if (elements.isEmpty()) ArrayList() else arrayListOf(*elements)
        }

        /**
         * An empty list gives -1, so callers must check before indexing with it; a list of 3 gives
         * 2.
         */
        @JvmStatic
        fun lastIndex(list: List<*>): Int = list.size - 1

        /**
         * The Nothing return type lets callers use this as an expression, and it always throws
         * ArithmeticException.
         */
        @JvmStatic
        fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

        /**
         * starts new activity with extras of different datatypes
         *
         * @param ctx
         * @param intentClazz
         * @param arrayOfPairs
         */
        @JvmStatic
        fun startActivityWithExtras(
            ctx: Context,
            intentClazz: Class<*>,
            arrayOfPairs: Array<out Pair<String, Any?>>
        ) = ctx.startActivity(createIntentWithExtras(ctx, intentClazz, arrayOfPairs))

        /**
         * creates new intent with extras of different datatypes
         *
         * @param ctx
         * @param intentClazz
         * @param arrayOfPairs
         */
        @JvmStatic
        fun createIntentWithExtras(
            ctx: Context,
            intentClazz: Class<*>,
            arrayOfPairs: Array<out Pair<String, Any?>>
        ): Intent {
            val intent = Intent(ctx, intentClazz)
            // Pairs are applied in array order, so a repeated name overwrites the earlier extra,
            // because an Intent keeps one value per key.
            arrayOfPairs.forEach { pair ->
                val name = pair.first
                val value = pair.second
                // The first matching branch wins, so a value that is both Serializable and
                // Parcelable is stored through the Serializable overload.
                when (value) {
                    // The cast picks a single putExtra overload for null, which the compiler could
                    // not choose among the nullable ones otherwise.
                    null -> intent.putExtra(name, null as Serializable?)
                    is Int -> intent.putExtra(name, value)
                    is Long -> intent.putExtra(name, value)
                    is CharSequence -> intent.putExtra(name, value)
                    is String -> intent.putExtra(name, value)
                    is Float -> intent.putExtra(name, value)
                    is Double -> intent.putExtra(name, value)
                    is Char -> intent.putExtra(name, value)
                    is Short -> intent.putExtra(name, value)
                    is Boolean -> intent.putExtra(name, value)
                    is Serializable -> intent.putExtra(name, value)
                    is Bundle -> intent.putExtra(name, value)
                    is Parcelable -> intent.putExtra(name, value)
                    is Array<*> -> when {
                        value.isArrayOf<CharSequence>() -> intent.putExtra(name, value as Serializable)
                        value.isArrayOf<String>() -> intent.putExtra(name, value as Serializable)
                        value.isArrayOf<Parcelable>() -> intent.putExtra(name, value as Serializable)
                        else -> throw ExtraTypeException("Intent extra $name has wrong type ${value.javaClass.name}")
                    }
                    is IntArray -> intent.putExtra(name, value)
                    is LongArray -> intent.putExtra(name, value)
                    is FloatArray -> intent.putExtra(name, value)
                    is DoubleArray -> intent.putExtra(name, value)
                    is CharArray -> intent.putExtra(name, value)
                    is ShortArray -> intent.putExtra(name, value)
                    is BooleanArray -> intent.putExtra(name, value)
                    else -> throw ExtraTypeException("Intent extra $name has wrong type ${value.javaClass.name}")
                }
            }
            // An unsupported type throws ExtraTypeException inside the loop, so no partly filled
            // Intent is ever returned.
            return intent
        }

    }
}
