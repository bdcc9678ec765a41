/*
 * Exception that keeps a message and wraps an underlying exception as its cause.
 */
package bt

class b_2(msg: String, e: Exception): Exception(msg, e)
