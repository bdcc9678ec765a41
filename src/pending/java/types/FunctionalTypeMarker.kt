/*
 * Memberless TypeSystemMarker subtype, accepted by TypeSystemContext.getCallableTypes.
 */
package types

interface FunctionalTypeMarker : TypeSystemMarker
