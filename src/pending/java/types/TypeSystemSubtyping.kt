/*
 * Single-method contract answering whether one TypeMarker is a subtype of another.
 */
package types

interface TypeSystemSubtyping {
    fun isSubtype(subType: TypeMarker, superType: TypeMarker): Boolean
}
