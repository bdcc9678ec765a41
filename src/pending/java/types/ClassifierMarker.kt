/*
 * Memberless marker extending TypeMarker; TypeSystemContext queries such as isPrimitive take it.
 */
package types

interface ClassifierMarker : TypeMarker
