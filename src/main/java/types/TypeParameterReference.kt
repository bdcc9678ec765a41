/*
 * Memberless marker type passed to and returned by TypeSystemContext's parameter queries.
 */
package types

interface TypeParameterReference
