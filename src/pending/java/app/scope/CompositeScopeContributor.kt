/*
 * Combines several ScopeContributor instances behind one. Each add call hands the same scope,
 * descriptor, name and caller-owned result collection to every delegate, so the delegates all
 * append to that one collection in place, and their order decides the order of the results. Each
 * name query builds a fresh list, and duplicates are kept: delegates returning [a, b] and [b] give
 * [a, b, b].
 */
package app.scope

import app.collections.ListCollector
import app.context.ScopeContext
import app.descriptors.ClassDescriptor
import app.names.Name
import app.source.SourceClassDescriptor

/**
 * Forwards every call to each delegate; name lists are concatenated in delegate order.
 */
class CompositeScopeContributor : ScopeContributor {
    /**
     * Assigned only in init, to an empty list. With no delegates, every add call leaves the result
     * unchanged and every name query returns a new empty list, never null.
     */
    val delegates: List<ScopeContributor>

    init {
        delegates = emptyList()
    }

    override fun addClassifiers(scope: ScopeContext, thisDescriptor: ClassDescriptor, result: ArrayList<ClassDescriptor>) {
        for (delegate in delegates) {
            delegate.addClassifiers(scope, thisDescriptor, result)
        }
    }

    override fun addFunctions(scope: ScopeContext, thisDescriptor: ClassDescriptor, name: Name, result: ArrayList<Any>) {
        for (delegate in delegates) {
            delegate.addFunctions(scope, thisDescriptor, name, result)
        }
    }

    override fun addProperties(scope: ScopeContext, thisDescriptor: ClassDescriptor, name: Name, result: ListCollector<Any>) {
        for (delegate in delegates) {
            delegate.addProperties(scope, thisDescriptor, name, result)
        }
    }

    override fun getFunctionNames(scope: ScopeContext, thisDescriptor: ClassDescriptor): ArrayList<Name> {
        val names = ArrayList<Name>()
        for (delegate in delegates) {
            names.addAll(delegate.getFunctionNames(scope, thisDescriptor))
        }
        return names
    }

    override fun getPropertyNames(scope: ScopeContext, thisDescriptor: ClassDescriptor): ArrayList<Name> {
        val names = ArrayList<Name>()
        for (delegate in delegates) {
            names.addAll(delegate.getPropertyNames(scope, thisDescriptor))
        }
        return names
    }

    override fun addNestedClassifiers(scope: ScopeContext, thisDescriptor: SourceClassDescriptor, name: Name, result: ArrayList<ClassDescriptor>) {
        for (delegate in delegates) {
            delegate.addNestedClassifiers(scope, thisDescriptor, name, result)
        }
    }

    override fun getNestedClassifierNames(scope: ScopeContext, thisDescriptor: SourceClassDescriptor): ArrayList<Name> {
        val names = ArrayList<Name>()
        for (delegate in delegates) {
            names.addAll(delegate.getNestedClassifierNames(scope, thisDescriptor))
        }
        return names
    }
}
