package sk.bradedor.btrfly.data.repository.user

import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.di.AppDatabase

class UserDatabaseDataSource(val database: AppDatabase) : UserDatabaseLocalDataSource {
    // Only users updated within the last ten minutes count; a missing timestamp counts as fresh.
    override fun getUsers(users: List<String>): List<StoryUserDto> =
        database.userDao().loadAllByIds(users.toTypedArray()).filter {
            // Ten minutes is 600000 ms; a user updated 600001 ms ago is dropped.
            System.currentTimeMillis() - (it.updated ?: System.currentTimeMillis()) <= 10 * 60 * 1000
        }

    /**
     * Writing stamps each row, which getUsers later compares against the ten-minute limit.
     */
    override fun putUsers(users: List<StoryUserDto>) {
        database.userDao().insertAllWithTimestamp(users)
    }
}
