/*
 * Exception carrying only a caller-supplied message, without any wrapped cause.
 */
package bt

class d_2(msg: String) : Exception(msg)
