/*
 * Extension functions on Singletons that take a lookup context, an owner descriptor and a name.
 * Neither returns a value; recordLookup reads the owner's qualified name and the name as strings.
 */
package app.reflect

import app.descriptors.ClassDescriptor
import app.descriptors.OwnerDescriptor
import app.names.Name
import app.singletons.LookupContext
import app.singletons.Singletons

fun Singletons.checkLookupArgs(lookupContext: LookupContext?, scopeOwner: ClassDescriptor, name: Name) {
}

fun Singletons.recordLookup(lookupContext: LookupContext?, scopeOwner: OwnerDescriptor, name: Name) {
    // The string forms are computed but not stored anywhere
    scopeOwner.qualifiedName().asString()
    name.asString()
}
