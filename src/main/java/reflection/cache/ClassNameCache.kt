/*
 * Memoizes each class's Java binary name in a file-level concurrent map.
 */
package reflection.cache

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

private val cache = ConcurrentHashMap<KClass<*>, String>()

/**
 * Caches `java.name` per KClass.
 */
fun KClass<*>.simpleNameOf(): String {
    // A miss computes java.name and stores it. If two threads miss together, both store the same
    // string.
    return cache[this] ?: java.name.also { cache[this] = it }
}
