/*
 * Memberless TypeSystemMarker subtype, accepted by TypeSystemContext.getTypeArgument.
 */
package types

interface TypeArgumentMarker : TypeSystemMarker
