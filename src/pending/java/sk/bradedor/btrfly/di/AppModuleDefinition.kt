/*
 * Builds the app's dependency graph by hand: one call adds thirty-nine Koin bean definitions to a
 * ModuleDefinition. They run from a configuration string and core services such as Gson, Retrofit
 * and the database, through the local and remote data sources, to the repositories. Each
 * definition pairs a type and name with a provider function. Providers built with the module
 * resolve their own dependencies through module.koinContext, and only when Koin first asks for
 * that instance. Every definition is a lazy single with overriding disallowed, so nothing is
 * constructed while the list is filled. For the same reason, registration order does not have to
 * follow dependency order.
 */
package sk.bradedor.btrfly.di

import com.google.gson.Gson
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import retrofit2.Retrofit
import sk.bradedor.btrfly.BtrflyApp
import sk.bradedor.btrfly.data.repository.auth.AuthLocalDataSource
import sk.bradedor.btrfly.data.repository.auth.AuthRemoteDataSource
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.data.repository.boost.BoostLocalDataSource
import sk.bradedor.btrfly.data.repository.boost.BoostRemoteDataSource
import sk.bradedor.btrfly.data.repository.boost.BoostRepository
import sk.bradedor.btrfly.data.repository.business.BusinessRemoteDataSource
import sk.bradedor.btrfly.data.repository.business.BusinessRepository
import sk.bradedor.btrfly.data.repository.event.EventRemoteDataSource
import sk.bradedor.btrfly.data.repository.event.EventRepository
import sk.bradedor.btrfly.data.repository.hobby.HobbyRemoteDataSource
import sk.bradedor.btrfly.data.repository.hobby.HobbyRepository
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
import sk.bradedor.btrfly.data.repository.stories.StoriesRemoteDataSource
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsLocalDataSource
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRemoteDataSource
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.data.repository.user.UserDatabaseLocalDataSource
import sk.bradedor.btrfly.data.repository.user.UserLocalDataSource
import sk.bradedor.btrfly.data.repository.user.UserRemoteDataSource
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.data.repository.version.VersionRepository

/**
 * Implementing Function1<ModuleDefinition, Unit> lets this object be passed wherever a module body
 * of that shape is expected. It keeps no state of its own, so invoking it again on the same module
 * appends a duplicate definition for every type, and none of them permits overriding.
 */
internal object AppModuleDefinition : Function1<ModuleDefinition, Unit> {
    /**
     * Only appends to module.definitions and creates no instances: each provider is stored as the
     * definition's function and runs later, when Koin resolves that type.
     */
    override fun invoke(module: ModuleDefinition) {
        // The database name is the only named definition: a String must be requested under the
        // name DATABASE_NAME. Every other type below uses the empty name and is found by type
        // alone, which is how the providers look them up with InstanceRequest("", Type::class,
        // ...).
        val provider = DatabaseNameProvider
        // Kind.Single keeps one instance per Koin context, isEager = false delays creation to the
        // first request, and allowOverride = false stops another definition with the same type and
        // name from replacing this one. Every definition below repeats these three settings, so a
        // change to them has to be made in each call.
        val definition : BeanDefinition<String> = BeanDefinition("DATABASE_NAME", String::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider)
        module.definitions.add(definition)
        val provider1 = ModuleDefinitionProvider(module)
        // The module is registered under its own type, and its provider is built around that same
        // module instance.
        val definition1 : BeanDefinition<ModuleDefinition> = BeanDefinition("", ModuleDefinition::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider1)
        module.definitions.add(definition1)
        val provider2 = BtrflyAppProvider(module)
        val definition2 : BeanDefinition<BtrflyApp> = BeanDefinition("", BtrflyApp::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider2)
        module.definitions.add(definition2)
        // Gson, like DatabaseNameProvider, PushLocalDataSourceProvider and
        // VersionRepositoryProvider, is referenced without a module argument. These four providers
        // are not handed the module whose koinContext the class-based providers use to resolve
        // their dependencies.
        val provider3 = GsonProvider
        val definition3  : BeanDefinition<Gson> = BeanDefinition("", Gson::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider3)
        module.definitions.add(definition3 )
        // Retrofit is a single, so every provider that resolves it, such as
        // AuthRemoteDataSourceProvider, receives the same instance within one Koin context.
        val provider4 = RetrofitProvider(module)
        val definition4 : BeanDefinition<Retrofit> = BeanDefinition("", Retrofit::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider4)
        module.definitions.add(definition4)
        val provider5 = AppDatabaseProvider(module)
        val definition5 : BeanDefinition<AppDatabase> = BeanDefinition("", AppDatabase::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider5)
        module.definitions.add(definition5)
        val provider6 = AuthLocalDataSourceProvider(module)
        val definition6 : BeanDefinition<AuthLocalDataSource> = BeanDefinition("", AuthLocalDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider6)
        module.definitions.add(definition6)
        // Registered under the AuthRemoteDataSource type although its provider builds an
        // AuthApiDataSource, so consumers request the declared type and only the provider names
        // the concrete class.
        val provider7 = AuthRemoteDataSourceProvider(module)
        val definition7 : BeanDefinition<AuthRemoteDataSource> = BeanDefinition("", AuthRemoteDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider7)
        module.definitions.add(definition7)
        // Worked trace: the first request for AuthRepository runs AuthRepositoryProvider. It
        // resolves AuthLocalDataSource (definition6) and AuthRemoteDataSource (definition7), whose
        // provider in turn resolves Retrofit (definition4). It also resolves UserLocalDataSource,
        // which is only added further down as definition15. That works because nothing is resolved
        // until this method has added the whole list.
        val provider8 = AuthRepositoryProvider(module)
        val definition8 : BeanDefinition<AuthRepository> = BeanDefinition("", AuthRepository::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider8)
        module.definitions.add(definition8)
        val provider9 = HobbyRemoteDataSourceProvider(module)
        val definition9 : BeanDefinition<HobbyRemoteDataSource> = BeanDefinition("", HobbyRemoteDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider9)
        module.definitions.add(definition9)
        val provider10 = HobbyRepositoryProvider(module)
        val definition10 : BeanDefinition<HobbyRepository> = BeanDefinition("", HobbyRepository::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider10)
        module.definitions.add(definition10)
        val provider11 = MediaRemoteDataSourceProvider(module)
        val definition11 : BeanDefinition<MediaRemoteDataSource> = BeanDefinition("", MediaRemoteDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider11)
        module.definitions.add(definition11)
        val provider12 = MediaRepositoryProvider(module)
        val definition12 : BeanDefinition<MediaRepository> = BeanDefinition("", MediaRepository::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider12)
        module.definitions.add(definition12)
        // UserRemoteDataSource, UserDatabaseLocalDataSource and UserLocalDataSource are three
        // separate definitions, each with its own single instance under its own type.
        val provider13 = UserRemoteDataSourceProvider(module)
        val definition13 : BeanDefinition<UserRemoteDataSource> = BeanDefinition("", UserRemoteDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider13)
        module.definitions.add(definition13)
        val provider14 = UserDatabaseLocalDataSourceProvider(module)
        val definition14 : BeanDefinition<UserDatabaseLocalDataSource> = BeanDefinition("", UserDatabaseLocalDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider14)
        module.definitions.add(definition14)
        val provider15 = UserLocalDataSourceProvider(module)
        val definition15 : BeanDefinition<UserLocalDataSource> = BeanDefinition("", UserLocalDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider15)
        module.definitions.add(definition15)
        val provider16 = UserRepositoryProvider(module)
        val definition16 : BeanDefinition<UserRepository> = BeanDefinition("", UserRepository::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider16)
        module.definitions.add(definition16)
        val provider17 = StoriesRemoteDataSourceProvider(module)
        val definition17 : BeanDefinition<StoriesRemoteDataSource> = BeanDefinition("", StoriesRemoteDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider17)
        module.definitions.add(definition17)
        val provider18 = StoriesRepositoryProvider(module)
        val definition18 : BeanDefinition<StoriesRepository> = BeanDefinition("", StoriesRepository::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider18)
        module.definitions.add(definition18)
        val provider19 = MatchRemoteDataSourceProvider(module)
        val definition19 : BeanDefinition<MatchRemoteDataSource> = BeanDefinition("", MatchRemoteDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider19)
        module.definitions.add(definition19)
        val provider20 = MatchRepositoryProvider(module)
        val definition20 : BeanDefinition<MatchRepository> = BeanDefinition("", MatchRepository::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider20)
        module.definitions.add(definition20)
        val provider21 = SeenLocalDataSourceProvider(module)
        val definition21 : BeanDefinition<SeenLocalDataSource> = BeanDefinition("", SeenLocalDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider21)
        module.definitions.add(definition21)
        val provider22 = SeenRemoteDataSourceProvider(module)
        val definition22 : BeanDefinition<SeenRemoteDataSource> = BeanDefinition("", SeenRemoteDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider22)
        module.definitions.add(definition22)
        val provider23 = SeenRepositoryProvider(module)
        val definition23 : BeanDefinition<SeenRepository> = BeanDefinition("", SeenRepository::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider23)
        module.definitions.add(definition23)
        // Subscriptions, and Boost further down, register the remote source before the local one,
        // the reverse of Auth and Seen. This has no effect, because every definition is lazy and
        // looked up by type.
        val provider24 = SubscriptionsRemoteDataSourceProvider(module)
        val definition24 : BeanDefinition<SubscriptionsRemoteDataSource> = BeanDefinition("", SubscriptionsRemoteDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider24)
        module.definitions.add(definition24)
        val provider25 = SubscriptionsLocalDataSourceProvider(module)
        val definition25 : BeanDefinition<SubscriptionsLocalDataSource> = BeanDefinition("", SubscriptionsLocalDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider25)
        module.definitions.add(definition25)
        val provider26 = SubscriptionsRepositoryProvider(module)
        val definition26 : BeanDefinition<SubscriptionsRepository> = BeanDefinition("", SubscriptionsRepository::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider26)
        module.definitions.add(definition26)
        val provider27 = MeetRemoteDataSourceProvider(module)
        val definition27 : BeanDefinition<MeetRemoteDataSource> = BeanDefinition("", MeetRemoteDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider27)
        module.definitions.add(definition27)
        val provider28 = MeetRepositoryProvider(module)
        val definition28 : BeanDefinition<MeetRepository> = BeanDefinition("", MeetRepository::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider28)
        module.definitions.add(definition28)
        val provider29 = BusinessRemoteDataSourceProvider(module)
        val definition29 : BeanDefinition<BusinessRemoteDataSource> = BeanDefinition("", BusinessRemoteDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider29)
        module.definitions.add(definition29)
        val provider30 = BusinessRepositoryProvider(module)
        val definition30 : BeanDefinition<BusinessRepository> = BeanDefinition("", BusinessRepository::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider30)
        module.definitions.add(definition30)
        val provider31 = EventRemoteDataSourceProvider(module)
        val definition31 : BeanDefinition<EventRemoteDataSource> = BeanDefinition("", EventRemoteDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider31)
        module.definitions.add(definition31)
        val provider32 = EventRepositoryProvider(module)
        val definition32 : BeanDefinition<EventRepository> = BeanDefinition("", EventRepository::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider32)
        module.definitions.add(definition32)
        val provider33 = BoostRemoteDataSourceProvider(module)
        val definition33 : BeanDefinition<BoostRemoteDataSource> = BeanDefinition("", BoostRemoteDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider33)
        module.definitions.add(definition33)
        val provider34 = BoostLocalDataSourceProvider(module)
        val definition34 : BeanDefinition<BoostLocalDataSource> = BeanDefinition("", BoostLocalDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider34)
        module.definitions.add(definition34)
        val provider35 = BoostRepositoryProvider(module)
        val definition35 : BeanDefinition<BoostRepository> = BeanDefinition("", BoostRepository::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider35)
        module.definitions.add(definition35)
        val provider36 = PushLocalDataSourceProvider
        val definition36 : BeanDefinition<PushLocalDataSource> = BeanDefinition("", PushLocalDataSource::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider36)
        module.definitions.add(definition36)
        // Unlike PushLocalDataSource just above, whose provider is an object with no module,
        // PushMessageRepositoryProvider is given the module and so can resolve its dependencies
        // from the registry.
        val provider37 = PushMessageRepositoryProvider(module)
        val definition37 : BeanDefinition<PushMessageRepository> = BeanDefinition("", PushMessageRepository::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider37)
        module.definitions.add(definition37)
        val provider38 = VersionRepositoryProvider
        val definition38 : BeanDefinition<VersionRepository> = BeanDefinition("", VersionRepository::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = provider38)
        // After this add, the module holds all thirty-nine definitions, and none has produced an
        // instance yet.
        module.definitions.add(definition38)
    }
}
