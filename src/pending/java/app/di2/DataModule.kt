package app.di2

import android.content.Context
import android.content.SharedPreferences
import api.ApiClient
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import sk.bradedor.btrfly.BtrflyApp
import sk.bradedor.btrfly.data.repository.auth.AuthLocalDataSource
import sk.bradedor.btrfly.data.repository.auth.AuthRemoteDataSource
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.data.repository.auth.FirebaseAuthDataSource
import sk.bradedor.btrfly.data.repository.boost.BoostApiDataSource
import sk.bradedor.btrfly.data.repository.boost.BoostLocalDataSource
import sk.bradedor.btrfly.data.repository.boost.BoostRemoteDataSource
import sk.bradedor.btrfly.data.repository.boost.BoostRepository
import sk.bradedor.btrfly.data.repository.boost.BoostSharedPreferencesDataSource
import sk.bradedor.btrfly.data.repository.business.BusinessRemoteDataSource
import sk.bradedor.btrfly.data.repository.business.BusinessRepository
import sk.bradedor.btrfly.data.repository.chat.ChatRemoteDataSource
import sk.bradedor.btrfly.data.repository.chat.ChatRepository
import sk.bradedor.btrfly.data.repository.event.EventRemoteDataSource
import sk.bradedor.btrfly.data.repository.event.EventRepository
import sk.bradedor.btrfly.data.repository.feedback.FeedbackRemoteDataSource
import sk.bradedor.btrfly.data.repository.feedback.FeedbackRepository
import sk.bradedor.btrfly.data.repository.hobby.HobbyRemoteDataSource
import sk.bradedor.btrfly.data.repository.hobby.HobbyRepository
import sk.bradedor.btrfly.data.repository.info_popups.InfoPopupLocalDataSource
import sk.bradedor.btrfly.data.repository.info_popups.InfoPopupRepository
import sk.bradedor.btrfly.data.repository.job.JobApiDataSource
import sk.bradedor.btrfly.data.repository.job.JobRemoteDataSource
import sk.bradedor.btrfly.data.repository.job.JobRepository
import sk.bradedor.btrfly.data.repository.match.MatchRemoteDataSource
import sk.bradedor.btrfly.data.repository.match.MatchRepository
import sk.bradedor.btrfly.data.repository.media.MediaRemoteDataSource
import sk.bradedor.btrfly.data.repository.media.MediaRepository
import sk.bradedor.btrfly.data.repository.meet.MeetRemoteDataSource
import sk.bradedor.btrfly.data.repository.meet.MeetRepository
import sk.bradedor.btrfly.data.repository.push.PushLocalDataSource
import sk.bradedor.btrfly.data.repository.push.PushMessageRepository
import sk.bradedor.btrfly.data.repository.seen.SeenLocalDataSource
import sk.bradedor.btrfly.data.repository.seen.SeenRemoteDataSource
import sk.bradedor.btrfly.data.repository.seen.SeenRepository
import sk.bradedor.btrfly.data.repository.signup.SignUpLocalDataSource
import sk.bradedor.btrfly.data.repository.signup.SignUpRepository
import sk.bradedor.btrfly.data.repository.signup.SignUpSharedPrefLocalDataSource
import sk.bradedor.btrfly.data.repository.stories.StoriesRemoteDataSource
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsLocalDataSource
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRemoteDataSource
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.data.repository.tenor.TenorRemoteDataSource
import sk.bradedor.btrfly.data.repository.tenor.TenorRepository
import sk.bradedor.btrfly.data.repository.user.UserDatabaseLocalDataSource
import sk.bradedor.btrfly.data.repository.user.UserLocalDataSource
import sk.bradedor.btrfly.data.repository.user.UserRemoteDataSource
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.data.repository.version.VersionRepository
import sk.bradedor.btrfly.di.AppDatabase

/**
 * Every entry here is a Koin single, so each type resolves to one shared instance for the whole
 * application; a second definition of the same type would replace or conflict with the first.
 */
val dataModule = module {
    // The database name comes from a Koin property, so that property must be loaded before
    // anything asks for this string, or resolution fails at that point.
    single<String>(named("DATABASE_NAME")) { getProperty(Constants.APP_ID) }
    // Exposes this module definition itself for injection, so code that needs to reload or inspect
    // the module can obtain it through get().
    single<Module> { this@module }
    single {
        // The cast assumes the Android context registered with Koin is the application object; any
        // other context type throws ClassCastException on first use.
        androidContext() as BtrflyApp
    }

    single {
        Gson()
    }

    // The client is built from a dependency resolved by type, so whatever get() resolves to here
    // must be registered in this or another loaded module.
    single<ApiClient> { RetrofitBuilder.getInstance(get()) }

    single { AppDatabase.invoke(androidContext()) }

    // Bound to the interface so consumers depend on AuthLocalDataSource; swapping the
    // implementation only needs this line changed.
    single<AuthLocalDataSource> { AuthSharedPreferences(androidContext(), get()) }
    single { AuthRemoteDataSource(androidContext()) }
    single { FirebaseAuthDataSource() }
    // The three arguments are resolved by parameter type, so each constructor parameter type must
    // have exactly one binding in the graph.
    single { AuthRepository(get(), get(), get()) }

    single { HobbyRemoteDataSource(get()) }
    single { HobbyRepository(get()) }

    single<JobRemoteDataSource> { JobApiDataSource(get()) }
    single { JobRepository(get()) }

    single { MediaRemoteDataSource(get()) }
    single { MediaRepository(get()) }

    single { UserRemoteDataSource(get()) }
    single { UserDatabaseLocalDataSource(get()) }
    single { UserLocalDataSource(androidContext(), get()) }
    // Both the database and the preferences sources of user data feed this repository alongside
    // the remote one.
    single { UserRepository(get(), get(), get()) }

    single { StoriesRemoteDataSource(get()) }
    single { StoriesRepository(get()) }

    single { MatchRemoteDataSource(get()) }
    single { MatchRepository(get()) }

    single<SeenLocalDataSource> { SeenSharedPreferencesDataSource(androidContext(), get()) }
    single { SeenRemoteDataSource(get()) }
    single { SeenRepository(get(), get()) }

    single { SubscriptionsRemoteDataSource(get()) }
    single<SubscriptionsLocalDataSource> { SubscriptionsPreferences(androidContext()) }
    single { SubscriptionsRepository(get(), get()) }

    single { MeetRemoteDataSource(get()) }
    single { MeetRepository(get()) }

    single { BusinessRemoteDataSource(get()) }
    single { BusinessRepository(get()) }

    single { EventRemoteDataSource(get()) }
    single { EventRepository(get()) }

    single<BoostRemoteDataSource> { BoostApiDataSource(get()) }
    // Explicit type arguments make the Context and Gson lookups independent of constructor
    // overload inference.
    single<BoostLocalDataSource> { BoostSharedPreferencesDataSource(get<Context>(), get<Gson>()) }
    single { BoostRepository(get(), get()) }

    single<FeedbackRemoteDataSource> { FeedbackApiDataSource(get()) }
    single { FeedbackRepository(get()) }

    single<ChatRemoteDataSource> { ChatApiDataSource(get()) }
    single { ChatRepository(get()) }

    // Push messages are held only in memory, so they are lost when the process ends.
    single<PushLocalDataSource> { PushMessageMemoryDataSource() }
    single { PushMessageRepository(get()) }

    single { VersionRepository(get()) }

    single<TenorRemoteDataSource> { TenorApiDataSource(get()) }
    single { TenorRepository(get()) }

    single<SignUpLocalDataSource> { SignUpDatabaseDataSource(get()) }
    single<SignUpSharedPrefLocalDataSource> { SignUpSharedPreferenceDataSource(androidContext(), get()) }
    single { SignUpRepository(get(), get()) }

    single<InfoPopupLocalDataSource> { InfoPopupDatabaseDataSource(get()) }
    single { InfoPopupRepository(get()) }

    // Any get<SharedPreferences>() above resolves to this single private "prefs" file; definitions
    // are lazy, so declaring it last does not affect earlier lookups.
    single<SharedPreferences> { androidContext().getSharedPreferences("prefs", Context.MODE_PRIVATE) }
}
