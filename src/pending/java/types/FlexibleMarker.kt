/*
 * Memberless TypeMarker subtype, accepted by TypeSystemContext.makeNullable.
 */
package types

interface FlexibleMarker : TypeMarker
