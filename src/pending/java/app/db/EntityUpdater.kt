/*
 * Runs the statement built from the subclass's createQuery for one value or for many. Each call
 * acquires a statement, lets the subclass bind each value into it, adds up the Int that every D
 * call returns, and releases the statement in finally, so it is released even when bind or D
 * throws.
 */
package app.db

import l3.f_2

abstract class EntityUpdater<T>(database: AppDatabase) : StoryListHost(database) {
    abstract override fun createQuery(): String

    abstract fun bind(statement: f_2, value: T)

    fun handle(obj: T): Int {
        val stmt = acquire()
        try {
            bind(stmt, obj)
            return stmt.D()
        } finally {
            release(stmt)
        }
    }

    /**
     * One statement is reused for every element and rebound before each D call. An empty iterable
     * binds nothing and returns 0.
     */
    fun handleMultiple(objList: Iterable<T>): Int {
        var result = 0
        val stmt = acquire()
        try {
            for (e in objList) {
                bind(stmt, e)
                result += stmt.D()
            }
        } finally {
            release(stmt)
        }
        return result
    }

    fun handleMultiple(obj: Array<out T>): Int {
        var result = 0
        val stmt = acquire()
        try {
            for (e in obj) {
                bind(stmt, e)
                result += stmt.D()
            }
        } finally {
            release(stmt)
        }
        return result
    }
}
