/*
 * Exception type carrying only a caller-supplied message and no cause.
 */
package bt

class a_2(msg: String) : Exception(msg)
