/*
 * Registers the app's data layer with Koin: the application object, Gson, Retrofit, the app
 * database and shared preferences, then each feature's data sources bound to their interface types
 * and the repositories built from them. Every entry is a single, so Koin builds it on the first
 * request and hands that same instance to every later get(). Because the lambdas run only when
 * resolved, the order of the lines does not decide the order of construction. Repositories receive
 * their sources through untyped get() calls that Koin resolves from constructor parameter types,
 * so a repository never names the implementation it gets.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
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
import sk.bradedor.btrfly.data.repository.auth.AuthApiDataSource
import sk.bradedor.btrfly.data.repository.auth.AuthSharedPreferencesDataSource
import sk.bradedor.btrfly.data.repository.hobby.HobbyApiDataSource
import sk.bradedor.btrfly.data.repository.media.MediaApiDataSource
import sk.bradedor.btrfly.data.repository.user.UserApiDataSource
import sk.bradedor.btrfly.data.repository.user.UserDatabaseDataSource
import sk.bradedor.btrfly.data.repository.user.UserSharedPreferencesDataSource
import sk.bradedor.btrfly.data.repository.stories.StoriesApiDataSource
import sk.bradedor.btrfly.data.repository.match.MatchApiDataSource
import sk.bradedor.btrfly.data.repository.seen.SeenApiDataSource
import sk.bradedor.btrfly.data.repository.seen.SeenSharedPreferencesDataSource
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsApiDataSource
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsPreferencesDataSource
import sk.bradedor.btrfly.data.repository.meet.MeetApiDataSource
import sk.bradedor.btrfly.data.repository.business.BusinessApiDataSource
import sk.bradedor.btrfly.data.repository.event.EventApiDataSource
import sk.bradedor.btrfly.data.repository.feedback.FeedbackApiDataSource
import sk.bradedor.btrfly.data.repository.chat.ChatApiDataSource
import sk.bradedor.btrfly.data.repository.push.PushMessageMemoryDataSource
import sk.bradedor.btrfly.data.repository.tenor.TenorApiDataSource
import sk.bradedor.btrfly.data.repository.signup.SignUpDatabaseDataSource
import sk.bradedor.btrfly.data.repository.signup.SignUpSharedPreferenceDataSource
import sk.bradedor.btrfly.data.repository.info_popups.InfoPopupDatabaseDataSource

val dataModule = module {
    // The database name is the app id that AppIdProvider gives.
    single<String>(named("DATABASE_NAME")) { AppIdProvider(this, it) }
    // Binds the module object itself into the graph, so any get<Module>() receives this same
    // dataModule.
    single<Module> { this@module }
    single<BtrflyApp> {
        // The cast holds only if Koin was started with the BtrflyApp instance as its Android
        // context. With any other Context, the first resolution of BtrflyApp throws
        // ClassCastException.
        androidContext() as BtrflyApp
    }

    single {
        Gson()
    }

    // Whatever RetrofitDefinition returns is cast to Retrofit, so a value of another type fails at
    // the first resolution and not at startup. The one Retrofit instance is what every get()
    // inside the Api data sources below resolves to when their constructor asks for a Retrofit.
    single<Retrofit> { RetrofitDefinition(this, it) as Retrofit }

    // One database instance is shared by every definition that asks for AppDatabase, and the scope
    // and parameters are passed the same way as for Retrofit.
    single<AppDatabase> { DatabaseDefinition(this, it) as AppDatabase }

    // The two get() calls are filled by the parameter types of AuthSharedPreferencesDataSource, so
    // they can reach definitions further down, such as SharedPreferences, because nothing is built
    // until first use.
    single<AuthLocalDataSource> { AuthSharedPreferencesDataSource(androidContext(), get(), get()) }
    single<AuthRemoteDataSource> { AuthApiDataSource(get()) }
    // Bound under its concrete class rather than an interface, so consumers must request
    // FirebaseAuthDataSource itself.
    single { FirebaseAuthDataSource() }
    // The four arguments are resolved by parameter type, so each constructor parameter type must
    // have exactly one binding in the graph.
    single { AuthRepository(get(), get(), get(), get()) }

    // From here on each feature follows one pattern: an implementation bound under its interface,
    // then a repository that depends only on that interface. Swapping an implementation means
    // changing only the binding line.
    single<HobbyRemoteDataSource> { HobbyApiDataSource(get()) }
    single { HobbyRepository(get()) }

    single<JobRemoteDataSource> { JobApiDataSource(get()) }
    single { JobRepository(get()) }

    single<MediaRemoteDataSource> { MediaApiDataSource(get()) }
    single { MediaRepository(get()) }

    single<UserRemoteDataSource> { UserApiDataSource(get()) }
    // UserDatabaseLocalDataSource and UserLocalDataSource are distinct types, so both local
    // sources can be bound at once without one get() shadowing the other.
    single<UserDatabaseLocalDataSource> { UserDatabaseDataSource(get()) }
    single<UserLocalDataSource> { UserSharedPreferencesDataSource(androidContext(), get()) }
    // Both the database and the preferences sources of user data feed this repository alongside
    // the remote one and the stored auth token.
    single { UserRepository(get(), get(), get(), get()) }

    single<StoriesRemoteDataSource> { StoriesApiDataSource(get()) }
    single { StoriesRepository(get()) }

    single<MatchRemoteDataSource> { MatchApiDataSource(get()) }
    // MatchRepository receives the Android context directly, next to its remote source.
    single { MatchRepository(get(), androidContext()) }

    single<SeenLocalDataSource> { SeenSharedPreferencesDataSource(androidContext()) }
    single<SeenRemoteDataSource> { SeenApiDataSource(get()) }
    // The local and remote sources have different types, so Koin matches each get() to the right
    // one whatever the constructor's parameter order.
    single { SeenRepository(get(), get()) }

    single<SubscriptionsRemoteDataSource> { SubscriptionsApiDataSource(get()) }
    single<SubscriptionsLocalDataSource> { SubscriptionsPreferencesDataSource(androidContext(), get()) }
    single { SubscriptionsRepository(get(), get()) }

    single<MeetRemoteDataSource> { MeetApiDataSource(get()) }
    single { MeetRepository(get()) }

    single<BusinessRemoteDataSource> { BusinessApiDataSource(get()) }
    single { BusinessRepository(get()) }

    single<EventRemoteDataSource> { EventApiDataSource(get()) }
    single { EventRepository(get()) }

    single<BoostRemoteDataSource> { BoostApiDataSource(get()) }
    // get<Context>() resolves the Context that Koin's androidContext() also reads. The explicit
    // type arguments fix which bindings fill the two parameters.
    single<BoostLocalDataSource> { BoostSharedPreferencesDataSource(get<Context>(), get<Gson>()) }
    single { BoostRepository(get(), get()) }

    single<FeedbackRemoteDataSource> { FeedbackApiDataSource(get()) }
    single { FeedbackRepository(get()) }

    single<ChatRemoteDataSource> { ChatApiDataSource(get()) }
    single { ChatRepository(get()) }

    // Takes no dependencies; as a single, its one instance is shared by every user of
    // PushMessageRepository for as long as the Koin container lives.
    single<PushLocalDataSource> { PushMessageMemoryDataSource() }
    single { PushMessageRepository(get()) }

    // Built with no arguments, so it depends on nothing in this graph.
    single { VersionRepository() }

    single<TenorRemoteDataSource> { TenorApiDataSource(get()) }
    single { TenorRepository(get()) }

    single<SignUpLocalDataSource> { SignUpDatabaseDataSource(get()) }
    single<SignUpSharedPrefLocalDataSource> { SignUpSharedPreferenceDataSource(androidContext()) }
    // The database and shared-preference sign-up sources are bound under two separate interfaces,
    // which lets the two get() calls resolve to different objects.
    single { SignUpRepository(get(), get()) }

    single<InfoPopupLocalDataSource> { InfoPopupDatabaseDataSource(get()) }
    single { InfoPopupRepository(get()) }

    // Declared last, but that is no problem for the earlier definitions that need it, since
    // resolution is lazy. Every SharedPreferences consumer gets the file named "prefs", opened
    // with MODE_PRIVATE so that only this app's user id can read and write it.
    single<SharedPreferences> { androidContext().getSharedPreferences("prefs", Context.MODE_PRIVATE) }
}
