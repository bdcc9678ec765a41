/*
 * Declares an interface with two type parameters and no members.
 */
package app.util3

interface Mapping<F, A>
