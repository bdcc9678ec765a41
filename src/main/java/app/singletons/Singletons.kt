/*
 * A marker interface with one stateless object, DefaultSingletons, nested inside it.
 */
package app.singletons

interface Singletons {

    object DefaultSingletons : Singletons
}
