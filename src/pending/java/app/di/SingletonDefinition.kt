/*
 * Resolves a definition to one shared instance. resolve locks on the definition, builds the
 * instance on first use through createInstance and reuses it afterwards. createInstance logs the
 * creation and runs the key's definition with the context's scope and parameters. On error it logs
 * a trimmed stack trace before rethrowing the exception wrapped.
 */
package app.di

import app.error.WrappedException
import app.koin.definition.InstanceDefinition
import app.koin.logger.KoinLogger
import app.koin.logger.LogLevel
import app.koin.parameter.InjectionParameters
import app.koin.scope.InjectionScope
import com.google.android.gms.internal.ads.ca0

class SingletonDefinition<T>(key: InstanceDefinition<T>) : Definition<T>(key) {

    private var instance: T? = null

    override fun resolve(context: ca0): T {

        synchronized(this) {
            if (instance == null) {
                instance = createInstance(context)
            }
        }
        // If the definition produced null, this throws, and the next resolve tries again.
        return instance ?: throw IllegalStateException("Single instance created couldn't return value")
    }

    /**
     * Called outside resolve, it neither locks nor stores the result.
     */
    fun createInstance(context: ca0): T {
        val instance = this.instance
        return instance ?: run {
            val logger = (context.b as KoinLogger)

            val saveInstanceMessage = "| (+) '$key'"
            val level = LogLevel.DEBUG
            if (logger.isEnabled(level)) {
                logger.log(level, saveInstanceMessage)
            }

            val requestedInstance = try {
                // Missing parameters fall back to InjectionParameters(null).
                val kvArgument = context.d as InjectionParameters?
                key!!.definition(context.c as InjectionScope, kvArgument ?: InjectionParameters(null))
            } catch (e: Exception) {
                // Stack frames up to the first reflection frame
                val display = e.stackTrace
                    .takeWhile { !it.className.startsWith("sun.reflect") }
                    .joinToString("\n\t")
                // For frames A, B, sun.reflect.X and C, the trace shows only A and B, joined by
                // newline-tab.
                val errorMessage = "* Instance creation error : could not create instance for '$key': $e\n\t$display"
                if (logger.isEnabled(LogLevel.ERROR)) {
                    logger.log(LogLevel.ERROR, errorMessage)
                }
                throw WrappedException("Could not create instance for '$key'", e)
            }
            requestedInstance
        }
    }
}
