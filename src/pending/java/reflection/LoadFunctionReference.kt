/*
 * Singleton callable reference to MemberDeserializer.loadFunction, declared with arity 2 to match
 * its two parameters: invoke passes the fp.h_2 argument to the given deserializer's loadFunction.
 * The owner, name and signature overrides describe that target to Kotlin reflection.
 */
package reflection

import kotlin.jvm.internal.Reflection
import xp.MemberDeserializer

public object LoadFunctionReference : kotlin.jvm.internal.FunctionReference(2), (MemberDeserializer, fp.h_2) -> org.jetbrains.kotlin.descriptors.SimpleFunctionDescriptor {
    override public operator fun invoke(p1: MemberDeserializer, p2: fp.h_2): org.jetbrains.kotlin.descriptors.SimpleFunctionDescriptor {
        return p1.loadFunction(p2)
    }

    override public fun getOwner(): kotlin.reflect.KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    }

    override public val name: kotlin.String
        get() {
           return "loadFunction"
        }

    override public fun getSignature(): kotlin.String {
        // JVM descriptor form of the target: one ProtoBuf$Function parameter and a
        // SimpleFunctionDescriptor result.
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }
}
