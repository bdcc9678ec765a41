/*
 * A contract for filling a class's scope with classifiers, functions, properties and nested
 * classifiers. The add methods append into a collection the caller supplies, and the get methods
 * return the matching names as a list.
 */
package app.scope

import app.collections.ListCollector
import app.context.ScopeContext
import app.descriptors.ClassDescriptor
import app.names.Name
import app.source.SourceClassDescriptor

interface ScopeContributor {

    fun addClassifiers(scope: ScopeContext, thisDescriptor: ClassDescriptor, result: ArrayList<ClassDescriptor>)

    fun addFunctions(scope: ScopeContext, thisDescriptor: ClassDescriptor, name: Name, result: ArrayList<Any>)

    fun addProperties(scope: ScopeContext, thisDescriptor: ClassDescriptor, name: Name, result: ListCollector<Any>)

    fun getFunctionNames(scope: ScopeContext, thisDescriptor: ClassDescriptor): ArrayList<Name>

    fun getPropertyNames(scope: ScopeContext, thisDescriptor: ClassDescriptor): ArrayList<Name>

    fun addNestedClassifiers(scope: ScopeContext, thisDescriptor: SourceClassDescriptor, name: Name, result: ArrayList<ClassDescriptor>)

    fun getNestedClassifierNames(scope: ScopeContext, thisDescriptor: SourceClassDescriptor): ArrayList<Name>

    companion object {
        // A composite with no delegates: every add leaves the result untouched, and every name
        // query returns an empty list.
        val EMPTY = CompositeScopeContributor()
    }
}
