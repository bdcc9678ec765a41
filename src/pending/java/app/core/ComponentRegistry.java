/*
 * Wires a graph of providers around one ButtonBarBinding built from the context and keeps only the
 * final node, as rootProvider. Each node receives the providers it needs as constructor arguments,
 * so it must be created after its inputs, and each is wrapped through
 * MemoizingProvider.asProvider. Two DelegatingProvider placeholders let nodes take a dependency
 * before that dependency can be built. Their delegate fields are assigned later in the
 * constructor, which closes the cycles in the graph.
 */
package app.core;

import app.oblanex.ipc.DelegatingProvider;
import app.oblanex.ipc.MemoizingProvider;
import app.oblanex.ipc.Provider;
import app.debug.DebugFactory;
import app.util.AppUtils;
import device.DeviceInfoProvider;
import providers.ContextProvider;
import values.Defaults;
import common.Preconditions;

import com.google.android.gms.internal.ads.aa1;
import com.google.android.gms.internal.ads.ct2;
import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.hq1;
import com.google.android.gms.internal.ads.m01;
import com.google.android.gms.internal.ads.mu2;
import com.google.android.gms.internal.ads.qp0;
import com.google.android.gms.internal.ads.vb0;
import com.google.android.gms.internal.firebase_auth_api.bm_2;

public final class ComponentRegistry
{
    /**
     * Final node, a ct2 over the binding, wrapBase, wrapRepoDepSessionThrow and
     * wrapRepoDepInstance; no other provider built in the constructor is stored.
     */
    public final Provider rootProvider;

    // Builds the provider graph; the two delegating providers are bound once, after their targets exist.
    public ComponentRegistry(AppContext context)
    {
        // Every node below that needs the context reaches it through this one shared binding
        // instance.
        ButtonBarBinding   buttonset   = new ButtonBarBinding(context);
        Provider     wrapConfig    = MemoizingProvider.asProvider(new ProviderFactory(buttonset));
        Provider     wrapBase      = MemoizingProvider.asProvider(new qp0(9, buttonset, wrapConfig));
        Provider     defaultProv   = MemoizingProvider.asProvider(Preconditions.defaultValues);
        Provider     defaultProv2  = MemoizingProvider.asProvider(AppUtils.defaultRegistry);
        Provider     wrapExecutor   = MemoizingProvider.asProvider(new ServiceFactory(1, wrapBase, wrapConfig, defaultProv2));
        Provider     firstOrThrow   = MemoizingProvider.asProvider(new ServiceFactory(0, buttonset, defaultProv, wrapExecutor));
        Provider     wrapContextThrow        = MemoizingProvider.asProvider(new aa1(buttonset, 6));
        // Placeholder handed to many providers below before its target exists; it is bound near
        // the end to wrapSessionDatabase.
        DelegatingProvider provideRepositoryDependency = new DelegatingProvider();
        Provider     wrapRepoDepMissing         = MemoizingProvider.asProvider(LifecycleScopeHelper.INSTANCE);
        Provider     firstOrNull    = MemoizingProvider.asProvider(new mu2(wrapBase, provideRepositoryDependency, defaultProv, wrapRepoDepMissing));

        // Second placeholder, bound further down to vb0ProviderProvider, which itself receives
        // provideRepositoryDependency while that placeholder is still unbound.
        DelegatingProvider primaryBillingRepositoryProvider = new DelegatingProvider();

        Provider wrapRepoDepUnavailable = MemoizingProvider.asProvider(new SessionFactory(wrapBase, provideRepositoryDependency, primaryBillingRepositoryProvider, defaultProv, wrapExecutor));


        Provider provideDatabase1DependencyUnavailable        = MemoizingProvider.asProvider(new bm_2(wrapBase));
        Provider lookupRepositoryDependency = MemoizingProvider.asProvider(new HandlerFactory(wrapBase));
        Provider firstOrDefault      = MemoizingProvider.asProvider(new TaskFactory(wrapBase, provideRepositoryDependency, firstOrNull, wrapRepoDepMissing, defaultProv, defaultProv2, wrapExecutor));
        Provider wrapRepoDepInvalid = MemoizingProvider.asProvider(new DebugFactory(wrapBase, provideRepositoryDependency));
        Provider wrapRepoDepNullArg    = MemoizingProvider.asProvider(new ConnectionFactory(wrapBase, provideRepositoryDependency, firstOrNull, wrapRepoDepMissing, defaultProv));
        Provider                 deviceInfoProviderProvider              = MemoizingProvider.asProvider(new DeviceInfoProvider(provideRepositoryDependency));
        Provider wrapRepoRepositoryDependency = MemoizingProvider.asProvider(new ModuleFactory(firstOrNull, wrapBase, deviceInfoProviderProvider, defaultProv2));
        Provider wrapJdbcDependency  = MemoizingProvider.asProvider(new ConfigFactory(firstOrNull, provideRepositoryDependency, wrapRepoDepUnavailable, provideDatabase1DependencyUnavailable, lookupRepositoryDependency, firstOrDefault, wrapRepoDepInvalid, wrapRepoDepNullArg, wrapRepoRepositoryDependency));
        Provider avatarRulesStateProvider              = MemoizingProvider.asProvider(AvatarRulesState.INSTANCE);
        Provider defaultsProvider                = MemoizingProvider.asProvider(Defaults.INSTANCE);
        Provider vb0ProviderProvider =
                MemoizingProvider.asProvider(new vb0(buttonset, firstOrNull, wrapJdbcDependency, provideRepositoryDependency, defaultProv, avatarRulesStateProvider, wrapRepoDepMissing, defaultsProvider, wrapExecutor));
        // Ensures each placeholder is bound exactly once: a delegate that is already set stops
        // construction with IllegalStateException instead of being replaced.
        if (primaryBillingRepositoryProvider.delegate != null)
        {
            throw new IllegalStateException();
        }
        primaryBillingRepositoryProvider.delegate = vb0ProviderProvider;
        // Receives the now-bound primaryBillingRepositoryProvider. wrapSessionDatabase on the next
        // line builds on this node, and provideRepositoryDependency is then bound to it. The chain
        // from that placeholder to wrapSessionDatabase, to this node, to vb0ProviderProvider and
        // back to the placeholder is a cycle that only the placeholders make constructible.
        Provider wrapSessionMissing       = MemoizingProvider.asProvider(new hq1(wrapContextThrow, primaryBillingRepositoryProvider, defaultProv, buttonset, wrapConfig, wrapRepoDepMissing, wrapExecutor));
        Provider wrapSessionDatabase       = MemoizingProvider.asProvider(new Subscriber(buttonset, firstOrThrow, wrapSessionMissing));


        if (provideRepositoryDependency.delegate != null)
        {
            throw new IllegalStateException();
        }
        // Binding this closes that cycle; nodes created earlier, such as firstOrNull and
        // vb0ProviderProvider, were given the placeholder while it was unbound.
        provideRepositoryDependency.delegate = wrapSessionDatabase;
        Provider contextProviderProvider = MemoizingProvider.asProvider(new ContextProvider(buttonset));
        // Built after both bindings, so the two placeholders it receives already have their
        // delegates.
        Provider wrapRepoDepSessionThrow = MemoizingProvider.asProvider(new ManagerFactory(wrapBase, provideRepositoryDependency, primaryBillingRepositoryProvider, contextProviderProvider, firstOrNull, defaultProv, avatarRulesStateProvider, wrapRepoDepMissing, defaultProv2, wrapExecutor));
        MemoizingProvider.asProvider(new h20(wrapRepoDepSessionThrow, buttonset));
        Provider wrapRepoDepInstance   = MemoizingProvider.asProvider(new m01(buttonset));
        this.rootProvider = MemoizingProvider.asProvider(new ct2(buttonset, wrapBase, wrapRepoDepSessionThrow, wrapRepoDepInstance));
    }
}
