/*
 * Context tied to an optional declaration, passing the receiver type and an optional receiver to
 * AbstractContext, with a nullable member scope.
 */
package classcontext

import descriptors.Declaration
import scopes.MemberScope
import types.Type

class ReceiverContext(val context: Declaration?,
                      receiverType: Type,
                      override val memberScope: MemberScope?,
                      receiver: Receiver?)
    : AbstractContext(receiverType, receiver), ContextHolder {
    override fun toString() = "Cxt { $context }"
}
