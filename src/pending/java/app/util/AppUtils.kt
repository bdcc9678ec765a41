/*
 * Groups unrelated static helpers in a companion object: list diffing, Material background
 * elevation, reflection-based platform checks, coroutine resumption, Bundle access, Kotlin type
 * erasure and argument validation. Apart from the cached getIBinderMethod, the helpers share no
 * state and need no particular call order. The class itself implements several callback and
 * factory interfaces, and the companion keeps four separate instances of it. The instance methods
 * read and write no fields of their own, so the four instances behave alike. The only first-use
 * effect is the reflective lookup in getBinderCompat, which stores its Method once it succeeds.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import authtext.PreambleHandler
import authui.FlowParameters
import base.Pair
import builders.ListBuilder
import checks.Preconditions
import cleanup.Cleaner
import cleanup.PhantomCleanable
import collections.ArrayAsCollection
import collections.ArraysUtil
import collections.CollectionsUtil
import collections.EmptyList
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.google.android.gms.internal.ads.c40
import com.google.android.gms.internal.ads.em_2
import com.google.android.gms.internal.ads.rk_2
import com.google.android.gms.internal.ads.tg2
import com.google.android.gms.internal.firebase_auth_api.mb_2
import com.google.android.gms.internal.measurement.c6_2
import com.google.android.gms.internal.measurement.d6_2
import com.google.android.gms.internal.measurement.e6_2
import com.google.android.gms.internal.measurement.nb_2
import com.google.android.gms.internal.measurement.ob_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.*
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import components.ComponentContainer
import components.ComponentFactory
import coroutinebase.CoroutineContinuation
import coroutines.CoroutineContexts
import coroutines.DispatchedTask
import coroutines.Registry
import coroutines.UndispatchedCoroutine
import descriptors.ClassDescriptor
import dialogs.ThemedDialog
import encoders.EncoderConfig
import flags.FlagList
import flags.FlagSource
import fontres.FontResources
import intents.ExtraTypeException
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import java.util.logging.Level
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.ThreadContextKt
import layouts.Layout
import media.MediaLog
import media.Platform
import reflect.KClass
import reflect.KClassifier
import reflect.KType
import reflect.KTypeParameter
import reflectimpl.KTypeImpl
import reflectimpl.ReflectionError
import results.ResultUtils
import runnables.QueueTask
import runtime.Reflection
import shape.CutCornerTreatment
import shape.MaterialShapeDrawable
import shape.RoundedCornerTreatment
import sk.simpleoffice.btrfly.app.R
import specs.LayoutSpec
import viewsupport.ViewCompat

/**
 * One class plays several roles: a Glide Lifecycle, a Task continuation from Bundle to Bundle, a
 * flag source and a component factory. Each instance method below serves exactly one of these
 * interfaces, so callers see only the role they asked for.
 */
class AppUtils : Lifecycle, Continuation<Bundle, Bundle>, tg2, FlagSource, ComponentFactory<Any> {
    companion object {

        @JvmField
        val defaultRegistry = Registry()

        /**
         * encoderInstance, decoderInstance, requestInstance and queueInstance are distinct
         * AppUtils objects. The class has no per-instance state, so each of them behaves exactly
         * like the others; they differ only in which caller holds them.
         */
        @JvmField
        val encoderInstance = AppUtils()

        @JvmField
        val decoderInstance = AppUtils()

        @JvmField
        val requestInstance = AppUtils()

        @JvmField
        val queueInstance = AppUtils()

        /**
         * Filled by getBinderCompat after the first successful reflective lookup and reused
         * afterwards. It is a public mutable field, so any Method stored here from outside is
         * invoked as is on platforms below 18.
         */
        @JvmField
        var getIBinderMethod: Method? = null

        /**
         * creates updates with diffUtil
         * the callback by default is an AdapterListUpdateCallback around the receiver adapter
         *
         * @receiver adapter to update
         * @param oldList
         * @param newList
         * @param callback
         */
        @JvmStatic
        fun RecyclerView.Adapter<*>.dispatchDiffUpdates(
            oldList: List<*>,
            newList: List<*>,
            callback: ListUpdateCallback? = null
        ) {
            // The diff is computed on the calling thread; for long lists this runs in time
            // proportional to the list sizes and their differences.
            val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(oldList, newList))
            // Without a callback the updates go straight to this adapter through
            // AdapterListUpdateCallback.
            if(callback != null) diffResult.dispatchUpdatesTo(callback)
            else diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        }

        /**
         * Creates a layout from this spec.
         *
         * @return
         */
        @JvmStatic
        fun LayoutSpec.createLayout() : Layout = Layout(this)

        /**
         * Creates the treatment for the given family: 1 gives a cut one, anything else a rounded one.
         *
         * @param param
         * @return
         */
        @JvmStatic
        fun createStrategy(param: Int) : rk_2 {
            // Only 1 yields a cut corner; 0 and every other value give a rounded one.
            return when(param){
                // The explicit 0 branch gives the same result as else, so only the value 1 changes
                // the outcome.
                0 -> RoundedCornerTreatment()
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        /**
         *
         * Sets the elevation of the view's background when it is a MaterialShapeDrawable
         *
         * @param view
         * @param elevation
         */
        @JvmStatic
        fun setBackgroundElevation(view: View, elevation: Float) {
            val background = view.background
            // Any other background type, or no background at all, is left untouched and no error
            // is raised.
            if (background is MaterialShapeDrawable) {
                background.setElevation(elevation)
            }
        }

        /**
         * Does nothing unless the background is a MaterialShapeDrawable, and otherwise hands the
         * view and drawable to updateElevationOffset for the parent walk.
         */
        @JvmStatic
        fun updateBackgroundElevation(view: View) {
            val background = view.background
            if (background is MaterialShapeDrawable) updateElevationOffset(view, background)
        }

        /** Sums the elevation of all parent views into the drawable's state. */
        @JvmStatic
        fun updateElevationOffset(view: View, materialShapeDrawable: MaterialShapeDrawable) {
            val shadowCompatOffset = materialShapeDrawable.drawableState.overlayProvider
            // Parent elevation is summed only when the drawable has an overlay provider with
            // overlay enabled, since nothing else reads it.
            if (shadowCompatOffset == null || !shadowCompatOffset.overlayEnabled) {
                return
            }

            // Starts at zero, so a view with no parent, or whose parent is not a View, stores 0 as
            // the parent elevation.
            var elevationOffset = 0f
            var parent: ViewParent? = view.parent
            // The walk stops at the first parent that is not a View, such as the view root; for
            // parents at elevation 2 and 4 the offset is 6.
            while (parent is View) {
                // Only ancestor elevations are added; the view's own elevation is never part of
                // the sum.
                elevationOffset += ViewCompat.ElevationImpl.getElevation(parent)
                parent = parent.getParent()
            }
            val state = materialShapeDrawable.drawableState
            // updateZ runs only when the summed elevation changes, which avoids redrawing on every
            // call.
            if(state.parentAbsoluteElevation != elevationOffset) {
                state.parentAbsoluteElevation = elevationOffset
                materialShapeDrawable.updateZ()
            }
        }

        /**
         * Tells whether an algorithm with the given compatibility value may be used
         * under the current FIPS setting.
         */
        @JvmStatic
        fun isBoringSslAvailable(compatibility: Int): Boolean {
            // Only a compatibility value of 1 takes the branch below; every other value is allowed
            // exactly when mb_2.a() is false.
            if (compatibility - 1 != 0) {
                // Worked cases for a compatibility of 2: when mb_2.a() is false the result is true
                // with no reflection, and when it is true the result is whatever the Conscrypt
                // FIPS query returns, or false when that query fails.
                if (mb_2.a()) {
                    // When Conscrypt is missing or cannot answer, the failure is logged and
                    // treated as a non-FIPS build, so the check returns false instead of throwing.
                    val isBoringSsl: Boolean? = try {
                        // The class is looked up by name and the method invoked statically on a
                        // null receiver, so nothing links to Conscrypt at compile time and a
                        // missing library only surfaces as an exception in this try.
                        Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
                            .invoke(null) as Boolean?
                    } catch (ignored: Exception) {
                        // logp names the source class and method explicitly, so the record carries
                        // the Tink caller's identity rather than this helper's.
                        mb_2.a.logp(
                            Level.INFO,
                            "com.google.crypto.tink.config.internal.TinkFipsUtil",
                            "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                            "Conscrypt is not available or does not support checking for FIPS build."
                        )
                        false
                    }
                    // The invoke result is cast to Boolean?, so a null return from the reflected
                    // method fails here with a NullPointerException.
                    if (!isBoringSsl!!) {
                        return false
                    }
                }
                return true
            }
            // For a compatibility of 1 the result is simply the inverse of mb_2.a(), and Conscrypt
            // is never consulted.
            return !mb_2.a()
        }

        /** Retries the compare-and-set while the field still holds the expected value. */
        @JvmStatic
        fun compareAndSetField(
            updater: AtomicReferenceFieldUpdater<Any?, Any?>,
            target: Any?,
            expected: Any?,
            update: Any?
        ): Boolean {
            // A failed compareAndSet is retried only while the field still equals expected, so a
            // spurious failure does not report false; a real change by another thread ends the
            // loop with false.
            while (true) {
                if (updater.compareAndSet(target, expected, update)) {
                    return true
                }
                if (updater.get(target) != expected) {
                    return false
                }
            }
        }

        /**
         * Resumes the continuation with the task's result, either directly or,
         * when hasKillSignal is set, inside the continuation's thread context.
         *
         * @param task
         * @param continuation
         * @param hasKillSignal
         */
        @JvmStatic
        fun dispatchResumeResult(task: DispatchedTask, continuation: CoroutineContinuation, hasKillSignal: Boolean) {
            // takeState is called once, and that single state feeds both the exception check and
            // the success value, so the two can never disagree.
            val state = task.takeState()
            val exception = task.getExceptionalResult(state)
            // A failure is wrapped as a Result failure so that resumeWith rethrows it in the
            // continuation instead of here.
            val result: Any? = if (exception != null) {
                ResultUtils.createFailure(exception)
            } else {
                task.getSuccessfulResult(state)
            }
            // With the flag set, the thread context of the delegate is installed around the resume
            // so that thread-local context elements match the coroutine while it runs.
            if (hasKillSignal) {
                // Whenever the flag is set, the continuation must be a DispatchedContinuation; any
                // other type throws ClassCastException before anything is resumed.
                val delegate = continuation as DispatchedContinuation
                val dc = delegate.continuation
                val context = dc.context
                // The value returned here is the previous thread context, which
                // restoreThreadContext puts back in the finally block below.
                val oldValue = ThreadContextKt.updateThreadContext(context, delegate.countOrElement)
                val undispatched: UndispatchedCoroutine? =
                    if (oldValue !== ThreadContextKt.NO_THREAD_ELEMENTS) {
                        // An undispatched completion is looked up only when some thread element
                        // was actually changed, since otherwise nothing needs restoring.
                        CoroutineContexts.updateUndispatchedCompletion(dc, context, oldValue)
                    } else {
                        null
                    }
                try {
                    delegate.continuation.resumeWith(result)
                } finally {
                    // The old context is restored unless an undispatched coroutine still owns it
                    // and declines to clear it; the finally block keeps this true even when
                    // resumeWith throws.
                    if (undispatched == null || undispatched.clearThreadContext()) {
                        ThreadContextKt.restoreThreadContext(context, oldValue)
                    }
                }
            } else
                continuation.resumeWith(result)
        }

        @JvmStatic
        fun getBinderCompat(bundle: Bundle, str: String): IBinder? {
            // From SDK 18 Bundle.getBinder is public; older platforms only have the hidden
            // getIBinder, reached by reflection below.
            if (Platform.sdkInt >= 18) {
                return bundle.getBinder(str)
            }
            // The reflected method is looked up once and cached in getIBinderMethod for later
            // calls.
            var method = getIBinderMethod
            // On a first call, or after a failed lookup, the method is searched for; later calls
            // reuse the cached Method and skip getMethod.
            if (method == null) {
                method = try {
                    Bundle::class.java.getMethod("getIBinder", String::class.java).also {
                        getIBinderMethod = it
                        it.isAccessible = true
                    }
                } catch (nsme: NoSuchMethodException) {
                    MediaLog.e(
                        "BundleUtil",
                        MediaLog.appendThrowableString("Failed to retrieve getIBinder method", nsme)
                    )
                    // If the method cannot be found, null is returned and the lookup is tried
                    // again on the next call because nothing was cached.
                    return null
                }
            }
            try {
                // The cast accepts null, so a null return from the reflected call passes through
                // unchanged instead of throwing.
                return method.invoke(bundle, str) as IBinder?
            } catch (e: InvocationTargetException) {
                MediaLog.e(
                    "BundleUtil",
                    MediaLog.appendThrowableString("Failed to invoke getIBinder via reflection", e)
                )
            } catch (e: IllegalAccessException) {
                MediaLog.e(
                    "BundleUtil",
                    MediaLog.appendThrowableString("Failed to invoke getIBinder via reflection", e)
                )
            } catch (e: IllegalArgumentException) {
                MediaLog.e(
                    "BundleUtil",
                    MediaLog.appendThrowableString("Failed to invoke getIBinder via reflection", e)
                )
            }
            // Any reflection failure is logged and reported as null, the same as a missing key.
            return null
        }

        /** calculează clasa JVM la care se reduce acest clasificator.  */
        @JvmStatic
        fun KClassifier.jvmErasure(): KClass {
            return when(this) {
                is KClass -> this
                is KTypeParameter -> {
                    // pot exista mai multe upper bounds: se alege prima care este o clasă,
                    // dar nu interfață sau adnotare, altfel prima dintre ele
                    val bounds = upperBounds
                    // A type parameter may have several upper bounds; the first one whose class
                    // kind is neither 2 nor 5 wins, otherwise the first bound of any kind.
                    val firstOrNull = bounds.firstOrNull { kType ->
                        val c = (kType as KTypeImpl).type.typeConstructor().declarationDescriptor()
                        // A bound whose declaration is not a ClassDescriptor never passes this
                        // test, so it is chosen only through the first-bound fallback. For bounds
                        // [A, B] where only B is a ClassDescriptor of kind 0, B is picked; if
                        // neither passes, A is.
                        val ret = if (c is ClassDescriptor) {
                            c.kind() != 2
                                    &&
                            c.kind() != 5
                        } else
                            false
                        ret
                    } ?: CollectionsUtil.firstOrNull(bounds) as KType?

                    if (firstOrNull != null) {
                        // Erasure recurses through the bound's classifier, so a parameter bounded
                        // by another parameter resolves to that parameter's erasure.
                        firstOrNull.classifier()?.jvmErasure()
                            ?: throw ReflectionError("Cannot calculate JVM erasure for type: $firstOrNull")
                    } else {
                        // A type parameter with no bounds erases to Any.
                        Reflection.kotlinClass(Any::class.java)
                    }
                }
                else -> throw ReflectionError("Cannot calculate JVM erasure for type: $this")
            }
        }

        @JvmStatic
        fun setTosPrivacyFooter(context: Context, flowParameters: FlowParameters, view: TextView) {
            // The footer string is passed only when both the terms-of-service and privacy-policy
            // URLs are non-empty, and TextUtils.isEmpty counts null as empty. Otherwise -1 goes in
            // its place, the same value always passed for the argument before it.
            PreambleHandler.setup(
                context,
                flowParameters,
                -1,
                if (
                    !TextUtils.isEmpty(
                        flowParameters.termsOfServiceUrl
                    ) && !TextUtils.isEmpty(flowParameters.privacyPolicyUrl)
                )
                    R.string.fui_tos_and_pp_footer
                else
                    -1,
                view
            )
        }

        /** Resolves the font referenced by the given theme attribute. */
        @JvmStatic
        fun ThemedDialog.font(attr: Int?): Typeface? {
            // A null attribute is rejected before the theme lookup because obtainStyledAttributes
            // needs a real attribute id.
            if (attr == null) {
                // The parameter is nullable so that callers may pass null, but a null value always
                // ends here with this exception.
                throw IllegalArgumentException("font" + ": You must specify a resource ID or literal value")
            }
            if (attr == null) {
                throw IllegalArgumentException("Required value was null.")
            }
            // The theme of the dialog's windowContext is the one searched for the attribute, and
            // the same context loads the font.
            val context = windowContext
            // A one-element attribute array, so index 0 in getResourceId below refers to attr.
            val array = context.theme.obtainStyledAttributes(intArrayOf(attr))
            try {
                // A resource id of 0 means the attribute is unset, and the result is null rather
                // than an error.
                val resourceId = array.getResourceId(0, 0)
                var typeface: Typeface? = null
                if (resourceId != 0) {
                    try {
                        // Any failure while loading the font, not only a missing resource, is
                        // printed and turns into a null result.
                        typeface = FontResources.getFont(context, resourceId)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                return typeface
            } finally {
                // The typed array is recycled in finally so that it is returned even when the font
                // lookup throws.
                array.recycle()
            }
        }

        /** checks if this is main thread or not */
        @JvmStatic
        val isMainThread
            get() = Looper.myLooper() == Looper.getMainLooper()

        /**
         * Maps a priority value to its name.
         *
         * @param priority Priority value.
         * @return The name of the priority.
         */
        @JvmStatic
        fun priorityToString(priority: Int): String {
            // Only 100, 102, 104 and 105 are named; any other value throws, matching the values
            // that checkPriority accepts.
            return when (priority) {
                // For example, 102 maps to BALANCED_POWER_ACCURACY, while 101 throws
                // IllegalArgumentException with no message.
                100 -> "HIGH_ACCURACY"
                102 -> "BALANCED_POWER_ACCURACY"
                104 -> "LOW_POWER"
                105 -> "PASSIVE"
                else -> throw IllegalArgumentException()
            }
        }

        /**
         * Accepts exactly the four values that priorityToString names, so any priority passing
         * this check can also be turned into a name without throwing.
         */
        @JvmStatic
        fun checkPriority(priority: Int) = Preconditions.checkArgument(
            priority == 100
                    || priority == 102
                    || priority == 104
                    || priority == 105,
            "priority %d must be a Priority.PRIORITY_* constant",
            priority
        )

        /**
         * The stored value's runtime class is tested with isAssignableFrom, so subclasses and
         * implementations of classDesired pass. Boxed numbers must match their own class: an
         * Integer stored under the key fails when Long is requested, because no widening takes
         * place.
         */
        @JvmStatic
        fun getBundleValue(
            bundle: Bundle,
            key: String,
            classDesired: Class<*>,
            defaultValue: Any?
        ): Any? {
            // A missing key or a stored null yields the default; a value of the wrong type throws
            // IllegalStateException and is never converted.
            val value = bundle[key] ?: return defaultValue
            val clazz = value.javaClass
            if (!classDesired.isAssignableFrom(clazz)) {
                throw IllegalStateException(
                    String.format(
                        "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                        key, classDesired.canonicalName, clazz.canonicalName
                    )
                )
            }
            return value
        }

        /**
         * For example, 5L is stored as a long, 2.5 as a double and the Int 5 as the string "5".
         * Every call writes the same "value" key, so a later call replaces the earlier entry, even
         * one of another type.
         */
        @JvmStatic
        fun putValueInBundle(bundle: Bundle, value: Any) {
            // Long and Double keep their type under "value"; anything else, Int included, is
            // stored as its toString text.
            when (value) {
                is Long -> bundle.putLong("value", value)
                is Double -> bundle.putDouble("value", value)
                else -> bundle.putString("value", value.toString())
            }
        }

        /** Logs the message only while the em_2.a flag is on  */
        @JvmStatic
        fun logIfEnabled(msg: String?) {
            // The flag value is cast to Boolean, so a flag of another type throws
            // ClassCastException here.
            if (em_2.a.d() as Boolean) {
                c40.b(msg)
            }
        }

        /**
         * The same builder object is returned, not a copy, so every holder of it sees it become
         * read-only.
         */
        @JvmStatic
        fun freezeBuilder(builder: ListBuilder): ListBuilder {
            // A builder that has a backing list cannot be frozen here and throws
            // IllegalStateException.
            if(builder.backing != null)
                throw IllegalStateException()
            // checkIsMutable runs before isReadOnly is set, so freezing an already frozen builder
            // fails instead of passing silently.
            builder.checkIsMutable()
            builder.isReadOnly = true
            return builder
        }

        /** Wraps the supplier unless it is already one of the wrapper types. */
        @JvmStatic
        fun memoize(supplier: c6_2): c6_2 {
            // A supplier that is already e6_2 or d6_2 is returned as is, so it is never wrapped
            // twice.
            if (supplier !is e6_2 && supplier !is d6_2) {
                // Serializable suppliers get the d6_2 wrapper, all others e6_2.
                return if (supplier is Serializable) d6_2(supplier) else e6_2(supplier)
            }
            return supplier
        }
    }

    override fun addListener(listener: LifecycleListener) {
        // Listeners are started at once because this lifecycle has no later start event, and
        // removal has nothing to undo.
        listener.onStart()
    }

    /**
     * Removal does nothing, so a listener can be added and removed any number of times without
     * affecting this object.
     */
    override fun removeListener(listener: LifecycleListener) {}

    /**
     * Registers a fixed table of model classes, each paired with the singleton held in its
     * encoder's a field. The config receives every pairing in one call, so this method is meant to
     * run once per EncoderConfig.
     */
    fun configure(config: EncoderConfig) {
        config.registerEncoder(n7_2::class.java, z3_2.a)
        config.registerEncoder(y8_2::class.java, o5_2.a)
        config.registerEncoder(o7_2::class.java, a4_2.a)
        config.registerEncoder(r7_2::class.java, c4_2.a)
        config.registerEncoder(p7_2::class.java, b4_2.a)
        config.registerEncoder(q7_2::class.java, d4_2.a)
        config.registerEncoder(q6_2::class.java, h3_2.a)
        config.registerEncoder(p6_2::class.java, g3_2.a)
        config.registerEncoder(c7_2::class.java, s3_2.a)
        config.registerEncoder(v8_2::class.java, i5_2.a)
        config.registerEncoder(o6_2::class.java, f3_2.a)
        config.registerEncoder(n6_2::class.java, e3_2.a)
        config.registerEncoder(x7_2::class.java, l4_2.a)
        config.registerEncoder(q9_2::class.java, o3_2.a)
        config.registerEncoder(a7_2::class.java, q3_2.a)
        config.registerEncoder(z6_2::class.java, n3_2.a)
        config.registerEncoder(y7_2::class.java, m4_2.a)
        config.registerEncoder(s8_2::class.java, f5_2.a)
        config.registerEncoder(t8_2::class.java, g5_2.a)
        config.registerEncoder(v7_2::class.java, j4_2.a)
        config.registerEncoder(p9_2::class.java, o2_2.a)
        config.registerEncoder(w7_2::class.java, k4_2.a)
        config.registerEncoder(z7_2::class.java, n4_2.a)
        config.registerEncoder(c8_2::class.java, q4_2.a)
        config.registerEncoder(b8_2::class.java, p4_2.a)
        config.registerEncoder(a8_2::class.java, o4_2.a)
        config.registerEncoder(h8_2::class.java, v4_2.a)
        config.registerEncoder(i8_2::class.java, w4_2.a)
        config.registerEncoder(l8_2::class.java, y4_2.a)
        config.registerEncoder(k8_2::class.java, x4_2.a)
        config.registerEncoder(u7_2::class.java, i4_2.a)
        config.registerEncoder(m8_2::class.java, z4_2.a)
        config.registerEncoder(n8_2::class.java, a5_2.a)
        config.registerEncoder(o8_2::class.java, b5_2.a)
        config.registerEncoder(p8_2::class.java, c5_2.a)
        config.registerEncoder(r8_2::class.java, d5_2.a)
        config.registerEncoder(q8_2::class.java, e5.a)
        config.registerEncoder(g8_2::class.java, r4_2.a)
        config.registerEncoder(g7_2::class.java, x3_2.a)
        config.registerEncoder(e8_2::class.java, t4_2.a)
        config.registerEncoder(d8_2::class.java, s4_2.a)
        config.registerEncoder(f8_2::class.java, u4_2.a)
        config.registerEncoder(u8_2::class.java, h5_2.a)
        config.registerEncoder(c9_2::class.java, s5_2.a)
        config.registerEncoder(b6_2::class.java, t2_2.a)
        config.registerEncoder(z5_2::class.java, r2_2.a)
        config.registerEncoder(y5_2::class.java, q2_2.a)
        config.registerEncoder(a6_2::class.java, s2_2.a)
        // The full package name is required because d6_2, c6_2 and e6_2 are also imported from the
        // measurement package for memoize, and the short names would resolve to those.
        config.registerEncoder(com.google.android.gms.internal.mlkit_vision_face_bundled.d6_2::class.java, v2_2.a)
        config.registerEncoder(com.google.android.gms.internal.mlkit_vision_face_bundled.c6_2::class.java, u2_2.a)
        config.registerEncoder(com.google.android.gms.internal.mlkit_vision_face_bundled.e6_2::class.java, w2_2.a)
        config.registerEncoder(f6_2::class.java, x2_2.a)
        config.registerEncoder(g6_2::class.java, y2_2.a)
        config.registerEncoder(h6_2::class.java, z2_2.a)
        config.registerEncoder(i6_2::class.java, a3_2.a)
        config.registerEncoder(n1_2::class.java, j2_2.a)
        config.registerEncoder(p1_2::class.java, m2_2.a)
        config.registerEncoder(o1_2::class.java, l2_2.a)
        config.registerEncoder(e7_2::class.java, v3_2.a)
        config.registerEncoder(r6_2::class.java, i3_2.a)
        config.registerEncoder(v0_2::class.java, r1_2.a)
        config.registerEncoder(u0_2::class.java, s1_2.a)
        config.registerEncoder(s6_2::class.java, k3_2.a)
        config.registerEncoder(x0_2::class.java, t1_2.a)
        config.registerEncoder(w0_2::class.java, u1_2.a)
        config.registerEncoder(b1_2::class.java, x1_2.a)
        config.registerEncoder(a1_2::class.java, y1_2.a)
        config.registerEncoder(z0_2::class.java, v1_2.a)
        config.registerEncoder(y0_2::class.java, w1.a)
        config.registerEncoder(d1_2::class.java, z1_2.a)
        config.registerEncoder(c1_2::class.java, a2_2.a)
        config.registerEncoder(f1_2::class.java, b2_2.a)
        config.registerEncoder(e1_2::class.java, c2_2.a)
        config.registerEncoder(m1_2::class.java, h2_2.a)
        config.registerEncoder(l1_2::class.java, i2_2.a)
        config.registerEncoder(h1_2::class.java, d2_2.a)
        config.registerEncoder(g1_2::class.java, com.google.android.gms.internal.mlkit_vision_face_bundled.e2_2.a)
        config.registerEncoder(k1_2::class.java, f2_2.a)
        config.registerEncoder(i1_2::class.java, g2_2.a)
        config.registerEncoder(k9_2::class.java, l5_2.a)
        config.registerEncoder(d9_2::class.java, j3_2.a)
        config.registerEncoder(h9_2::class.java, h4_2.a)
        config.registerEncoder(g9_2::class.java, g4_2.a)
        config.registerEncoder(e9_2::class.java, p3_2.a)
        config.registerEncoder(j9_2::class.java, k5_2.a)
        config.registerEncoder(i9_2::class.java, j5_2.a)
        config.registerEncoder(l9_2::class.java, m5_2.a)
        config.registerEncoder(f9_2::class.java, t3_2.a)
        config.registerEncoder(o9_2::class.java, u5_2.a)
        config.registerEncoder(n9_2::class.java, v5_2.a)
        config.registerEncoder(m9_2::class.java, t5_2.a)
        config.registerEncoder(w8_2::class.java, n5_2.a)
        config.registerEncoder(d7_2::class.java, u3_2.a)
        config.registerEncoder(h7_2::class.java, y3_2.a)
        config.registerEncoder(x5_2::class.java, p2_2.a)
        config.registerEncoder(b7_2::class.java, r3_2.a)
        config.registerEncoder(f7_2::class.java, w3_2.a)
        config.registerEncoder(t6_2::class.java, m3_2.a)
        config.registerEncoder(t7_2::class.java, f4_2.a)
        config.registerEncoder(s7_2::class.java, e4_2.a)
        config.registerEncoder(t0_2::class.java, q1_2.a)
        config.registerEncoder(z8_2::class.java, p5_2.a)
        config.registerEncoder(b9_2::class.java, r5_2.a)
        config.registerEncoder(a9_2::class.java, q5_2.a)
        config.registerEncoder(w5_2::class.java, n2_2.a)
        config.registerEncoder(m6_2::class.java, d3_2.a)
        config.registerEncoder(k6_2::class.java, c3_2.a)
        config.registerEncoder(j6_2::class.java, b3_2.a)
    }

    /** Creates the cleaner and starts its daemon thread. */
    override fun create(container: ComponentContainer): Any {
        val cleaner = Cleaner()
        val queue = cleaner.queue
        val cleanables = cleaner.cleanables
        // The cleaner registers its own phantom cleanable so that the list is not empty while the
        // cleaner is alive.
        cleanables.add(PhantomCleanable(cleaner, queue, cleanables))
        // QueueTask receives the same queue and cleanables list as the phantom cleanable, so the
        // thread processes what the cleaner registers.
        val task = QueueTask(3, queue, cleanables)
        val thread = Thread(task, "MlKitCleaner")
        // The thread is a daemon so that it never keeps the process running.
        thread.isDaemon = true
        thread.start()
        // The Cleaner is returned with its thread already running, so the caller can register work
        // on it at once.
        return cleaner
    }

    @Throws(IOException::class)
    override fun then(task: Task<Bundle>): Bundle? {
        // A failed task is logged under the "Rpc" tag only when debug logging is on, then turned
        // into an IOException with the task's exception as cause.
        return if (task.isSuccessful) {
            task.result
        } else {
            if (Log.isLoggable("Rpc", Log.DEBUG)) {
                // String.valueOf turns a null exception into the text "null" rather than throwing.
                val valueOf = java.lang.String.valueOf(task.exception)
                // The builder is sized at 22 characters, the length of the "Error making request:
                // " prefix, plus the message.
                Log.d("Rpc", valueOf.length
                    .let { length ->
                        java.lang.StringBuilder(length + 22)
                            .append("Error making request: ")
                            .append(valueOf)
                            .toString()
                    })
            }
            // Every failure carries the same SERVICE_NOT_AVAILABLE message, so callers can tell
            // causes apart only through the attached cause.
            throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
        }
    }

    override fun zza_3(): Any? {
        // reads the flag list so that its class is initialised first
        val flags = FlagList.all
        // The value from zza() is cast to ob_2 before zzb() is called on it, so a value of any
        // other type throws ClassCastException here.
        return (nb_2.b.a.zza() as ob_2).zzb()
    }
}
