/*
 * Exception whose fixed message reports that a Koin application is already started.
 */
package bt

class c_2() : Exception("A Koin Application has already been started")
