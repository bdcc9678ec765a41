/*
 * Receiver standing for a class, whose type is the descriptor's default type.
 */
package classcontext

import descriptorimpl.AbstractClassDescriptor
import descriptors.ClassDescriptor
import types.Type

class ClassReceiver(classDescriptor: AbstractClassDescriptor) : Receiver, ClassDescriptorHolder {

    override val classDescriptor: ClassDescriptor = classDescriptor

    val defaultClassDescriptor: ClassDescriptor = classDescriptor

    override fun getType(): Type = classDescriptor.defaultType

    /**
     * Equal only to another ClassReceiver with an equal descriptor, and hashCode uses that same
     * descriptor, so equal receivers hash alike.
     */
    override fun equals(other: Any?) = classDescriptor == (other as? ClassReceiver)?.classDescriptor

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun toString() = "Class{${classDescriptor.defaultType}}"
}
