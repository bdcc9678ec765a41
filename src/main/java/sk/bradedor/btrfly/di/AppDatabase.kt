/*
 * Declares the Room database for cached story users, sign-up steps and info popups, with one DAO
 * accessor per table. Room generates the implementation. The converters listed below are
 * registered for the whole database, so any entity or DAO may use their types.
 */
package sk.bradedor.btrfly.di

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import sk.bradedor.btrfly.data.database.converters.GenderConverter
import sk.bradedor.btrfly.data.database.converters.LanguageModelConverter
import sk.bradedor.btrfly.data.database.converters.ListOfStringsConverter
import sk.bradedor.btrfly.data.database.converters.LocalDateTimeConverter
import sk.bradedor.btrfly.data.database.converters.LocationConverter
import sk.bradedor.btrfly.data.database.converters.MediaCreateDomainConverter
import sk.bradedor.btrfly.data.database.converters.MediaCreateListConverter
import sk.bradedor.btrfly.data.database.converters.SignUpStepsConverter
import sk.bradedor.btrfly.data.database.converters.StoryDtoConverter
import sk.bradedor.btrfly.data.database.dao.InfoPopupDao
import sk.bradedor.btrfly.data.database.dao.SignUpDao
import sk.bradedor.btrfly.data.database.dao.UserDao
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.domain.models.info_popups.InfoPopupDetail
import sk.bradedor.btrfly.domain.models.signup.SignUpStepsCache

/**
 * Any change to these entities needs version raised from 8. exportSchema = false keeps Room from
 * writing the schema to a JSON file.
 */
@Database(
    entities = [StoryUserDto::class, SignUpStepsCache::class, InfoPopupDetail::class],
    version = 8,
    exportSchema = false
)
@TypeConverters(
    StoryDtoConverter::class,
    SignUpStepsConverter::class,
    GenderConverter::class,
    ListOfStringsConverter::class,
    LanguageModelConverter::class,
    MediaCreateDomainConverter::class,
    MediaCreateListConverter::class,
    LocationConverter::class,
    LocalDateTimeConverter::class
)
/**
 * The abstract DAO getters are implemented by the subclass Room generates.
 */
abstract class AppDatabase: RoomDatabase() {
    abstract fun userDao(): UserDao

    abstract fun signUpDao(): SignUpDao

    abstract fun infoPopupDao(): InfoPopupDao
}
