/*
 * Enumerates three constraint kinds; TypeSystemContext.getVariance returns one of them.
 */
package types

enum class ConstraintKind {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION
}
