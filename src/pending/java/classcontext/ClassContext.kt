/*
 * Class-level context built from the receiver type with no outer receiver, carrying the class's
 * nullable member scope.
 */
package classcontext

import descriptors.ClassDescriptor
import scopes.MemberScope
import types.Type

class ClassContext(val classDescriptor: ClassDescriptor,
                   receiverType: Type,
                   override val memberScope: MemberScope?)
    : AbstractContext(receiverType, null), ContextHolder {
    override fun toString() = "$type: Ctx { $classDescriptor }"
}
