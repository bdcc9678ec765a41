/*
 * Declares the Koin dependency graph for data access. Each remote or local data source is
 * registered as a factory bound to its interface, and each repository is a single that obtains its
 * dependencies through type-based get() calls.
 */
package sk.bradedor.btrfly.di

import org.koin.dsl.module.module

import sk.bradedor.btrfly.data.repository.hobby.HobbyApiDataSource
import sk.bradedor.btrfly.data.repository.hobby.HobbyRemoteDataSource
import sk.bradedor.btrfly.data.repository.hobby.HobbyRepository
import sk.bradedor.btrfly.data.repository.media.MediaApiDataSource
import sk.bradedor.btrfly.data.repository.media.MediaRemoteDataSource
import sk.bradedor.btrfly.data.repository.media.MediaRepository
import sk.bradedor.btrfly.data.repository.stories.StoriesApiDataSource
import sk.bradedor.btrfly.data.repository.stories.StoriesRemoteDataSource
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository
import sk.bradedor.btrfly.data.repository.user.UserApiDataSource
import sk.bradedor.btrfly.data.repository.user.UserDatabaseDataSource
import sk.bradedor.btrfly.data.repository.user.UserDatabaseLocalDataSource
import sk.bradedor.btrfly.data.repository.user.UserLocalDataSource
import sk.bradedor.btrfly.data.repository.user.UserRemoteDataSource
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.data.repository.user.UserSharedPreferencesDataSource

val appModule = module {
    // A String registered under a name; a consumer must request it with the same DATABASE_KOIN
    // qualifier to receive it.
    single(DATABASE_KOIN) { "sk.simpleoffice.btrfly.app_BTRFLY" }
    // Exposes the module definition itself
    single { this@module }
    // A factory builds a new instance on each resolution. The single repository below resolves it
    // once, so it keeps that first instance.
    factory<HobbyRemoteDataSource> { HobbyApiDataSource(get()) }
    single { HobbyRepository(get()) }
    factory<MediaRemoteDataSource> { MediaApiDataSource(get()) }
    single { MediaRepository(get()) }
    factory<UserRemoteDataSource> { UserApiDataSource(get()) }
    factory<UserDatabaseLocalDataSource> { UserDatabaseDataSource(get()) }
    // Both arguments are resolved by parameter type, so each needs its own matching definition.
    factory<UserLocalDataSource> { UserSharedPreferencesDataSource(get(), get()) }
    single { UserRepository(get(), get(), get(), get()) }
    factory<StoriesRemoteDataSource> { StoriesApiDataSource(get()) }
    single { StoriesRepository(get()) }
}

/**
 * Serves only as a lookup key.
 */
const val DATABASE_KOIN = "DATABASE_NAME"
