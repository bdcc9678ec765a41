package sk.bradedor.btrfly.di

import androidx.room.RoomDatabase
import sk.bradedor.btrfly.data.database.dao.InfoPopupDao
import sk.bradedor.btrfly.data.database.dao.SignUpDao
import sk.bradedor.btrfly.data.database.dao.UserDao

/**
 * Room database exposing the DAOs; each accessor returns the DAO for one table group.
 */
abstract class AppDatabase: RoomDatabase() {
    abstract fun userDao(): UserDao

    abstract fun signUpDao(): SignUpDao

    abstract fun infoPopupDao(): InfoPopupDao
}
