/*
 * Wraps kotlin-reflect's javaField and javaMethod, mapping a Kotlin property or function to its
 * JVM field or method, or to null if there is none.
 */
package reflection

import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod

object ReflectionHelpers {

    fun getJavaField(property: KProperty<*>): Field? {
        return property.javaField
    }

    fun getJavaMethod(function: KFunction<*>): Method? {
        return function.javaMethod
    }
}
