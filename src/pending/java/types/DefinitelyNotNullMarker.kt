/*
 * Memberless SimpleTypeMarker subtype, taken by TypeSystemContext.asFlexibleType and upperBound.
 */
package types

interface DefinitelyNotNullMarker : SimpleTypeMarker
