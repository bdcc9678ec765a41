/*
 * Memberless marker interface that extends TypeSystemMarker and declares nothing else.
 */
package types

interface TypeVariableMarker : TypeSystemMarker
