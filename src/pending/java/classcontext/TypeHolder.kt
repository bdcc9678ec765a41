/*
 * Marks a receiver that exposes the type it stands for.
 */
package classcontext

import types.Type

interface TypeHolder : Receiver {
    val receiverType: Type
}
