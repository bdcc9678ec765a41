/*
 * Memberless marker extending SimpleTypeMarker, so every TypeMarker is also a SimpleTypeMarker.
 */
package types

interface TypeMarker : SimpleTypeMarker
