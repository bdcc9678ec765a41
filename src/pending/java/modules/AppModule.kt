/*
 * Registers the application in the registry as one root-scope singleton with no qualifier. It can
 * be looked up as both Context and Application, and it is queued for eager creation when the
 * registry requests that.
 */
package modules

import android.app.Application
import android.content.Context
import app.registry.Registry
import beans.Definition
import factories.singleton
import keys.indexKey
import qualifiers.ScopeQualifiers
import sk.bradedor.btrfly.BtrflyApp
import kotlin.reflect.KClass

/**
 * Registers the application as a singleton that is also bound to [Context] and [Application].
 */
class AppModule(app: BtrflyApp) : Function1<Registry, Unit> {
    private val context: Context = app

    override fun invoke(registry: Registry) {
        val appContext = context
        val definition = Definition<Application>(ScopeQualifiers.root, Application::class, null) {
            appContext as Application
        }
        val factory = singleton(definition, registry)
        // Only registries flagged createdAtStart queue the factory for creation at startup.
        if (registry.createdAtStart) {
            registry.eagerInstances.add(factory)
        }
        val boundTypes = arrayOf<KClass<*>>(Context::class, Application::class)
        // Both types map to the same factory, so a lookup by either one yields the same single
        // instance.
        definition.secondaryTypes = definition.secondaryTypes + boundTypes
        for (type in boundTypes) {
            registry.mappings[indexKey(type, definition.qualifier, definition.scopeQualifier)] = factory
        }
    }
}
