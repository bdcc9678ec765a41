/*
 * Marks a receiver that is backed by a class descriptor.
 */
package classcontext

import descriptors.ClassDescriptor

interface ClassDescriptorHolder : Receiver {
    val classDescriptor: ClassDescriptor
}
