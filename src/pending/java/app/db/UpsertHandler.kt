/*
 * Inserts an entity, and falls back to updating it when the insert fails with a constraint error
 * whose message contains "1555".
 */
package app.db

import android.database.sqlite.SQLiteConstraintException

class UpsertHandler<T>(
    val insertAdapter: EntityInserter<T>,
    val updater: EntityUpdater<T>
) {

    fun insertOrUpdate(e: T) {
        try {
            insertAdapter.insert(e)
        } catch (err: SQLiteConstraintException) {
            val errMsg = err.message
            // The match ignores case. A null message counts as no match, so that error is
            // rethrown.
            if (errMsg?.contains("1555", ignoreCase = true) == true) {
                updater.handle(e)
            } else {
                throw err // Rethrow exception if it is not a (1555) CONSTRAINT_PRIMARYKEY exception
            }
        }
    }
}
