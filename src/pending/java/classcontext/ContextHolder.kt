/*
 * Marks a receiver that may carry a member scope, possibly null.
 */
package classcontext

import scopes.MemberScope

interface ContextHolder : Receiver {
    val memberScope: MemberScope?
}
