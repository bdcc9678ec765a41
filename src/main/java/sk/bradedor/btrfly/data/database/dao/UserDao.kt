package sk.bradedor.btrfly.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import sk.bradedor.btrfly.data.model.StoryUserDto

@Dao
abstract class UserDao {

    @Query("SELECT * FROM StoryUserDto")
    abstract fun getAll(): List<StoryUserDto>

    @Query("SELECT * FROM StoryUserDto WHERE id IN (:userIds)")
    abstract fun loadAllByIds(userIds: Array<String>): List<StoryUserDto>

    @Delete
    abstract fun delete(user: StoryUserDto)

    /**
     * Stamps every user with the same write time before inserting; apply changes the passed
     * objects themselves, so callers see the new timestamp.
     */
    fun insertAllWithTimestamp(users: List<StoryUserDto>) {
        insertAll(users.map { it.apply { this.updated = System.currentTimeMillis() } })
    }

    /**
     * REPLACE overwrites a user whose id is already stored, so putting fresh copies of cached users
     * refreshes their rows instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(users: List<StoryUserDto>)

}
