/*
 * Keeps singleton definitions in a map keyed by a string built from each binding's type, qualifier
 * and scope, next to sets of bindings and listeners and a list of items. Equality and hashing use
 * only sessionId, a random UUID drawn for each instance, so two registries built separately
 * compare unequal.
 */
package app.registry

import app.di.Definition
import app.di.SingletonDefinition
import app.helpers.CommonHelpers
import gt.Listener
import java.util.HashMap
import java.util.HashSet
import java.util.UUID

class Registry(val enabled: Boolean = false) {

    val sessionId = UUID.randomUUID().toString()
    val bindings = HashSet<SingletonDefinition<*>>()
    val bindingsByKey = HashMap<String, Definition<*>>()
    val listeners = HashSet<Listener>()
    val items = ArrayList<Any?>()

    fun register(binding: SingletonDefinition<*>) {
        val key = binding.key
        val mapping = CommonHelpers.buildScopeKey(key.type, key.qualifier, key.scope)
        // A later binding with the same type, qualifier and scope replaces the earlier one.
        bindingsByKey[mapping] = binding
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Registry

        if (sessionId != other.sessionId) return false

        return true
    }

    override fun hashCode(): Int {
        return sessionId.hashCode()
    }
}
