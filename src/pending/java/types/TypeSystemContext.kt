/*
 * Declares, with no implementations, the queries a type system must answer: predicates on types,
 * lookups of arguments, parameters, bounds, constructors and supertypes, nullability transforms
 * and index-based access. Because it extends TypeSystemSubtyping, an implementation must also
 * supply isSubtype. Since TypeMarker extends SimpleTypeMarker, and ClassifierMarker and
 * FlexibleMarker extend TypeMarker, each method that takes a SimpleTypeMarker also accepts those
 * subtypes. No order of calls is declared, and each member stands on its own.
 */
package types

import bq.d1_2
import bq.j1_2
import bq.l1_2
import bq.n0_2
import bq.q_2
import bq.t1_2
import bq.z_2
import cq.c_2
import cq.j_2
import lo.w0_2

interface TypeSystemContext : TypeSystemSubtyping {
    fun isCapturedBy(typeParameter: TypeParameterReference, type: TypeSystemMarker): Boolean

    /**
     * Returns a TypeArgumentList, the list type that getSize and getProjection read, unlike the
     * Collection returned by getSupertypesOf.
     */
    fun getSupertypes(type: TypeMarker): TypeArgumentList

    fun isNothing(type: TypeSystemMarker): Boolean
    fun isSameType(first: TypeSystemMarker, second: TypeSystemMarker): Boolean
    fun lowerBound(type: SimpleTypeMarker): SimpleTypeMarker
    fun getTypeArgument(type: TypeArgumentMarker): j1_2
    /**
     * This is the only member returning Unit; every other member answers a query with a value.
     */
    fun addSubtype(type: TypeMarker, supertype: TypeSystemMarker)

    fun isCapturedType(type: ClassifierMarker): Boolean
    fun getCaptureStatus(type: SimpleTypeMarker): t1_2
    fun getConstructorOf(type: TypeMarker): q_2
    fun asFlexibleType(type: DefinitelyNotNullMarker): n0_2
    fun getArgumentsOf(type: SimpleTypeMarker): d1_2

    fun upperBound(type: DefinitelyNotNullMarker): n0_2
    fun getTypeParameter(type: TypeMarker): c_2
    fun isIntersection(type: TypeMarker): Boolean
    fun getCallableTypes(type: FunctionalTypeMarker): w0_2

    /**
     * No index range is declared here. Bounds checking for this method and for getParameter,
     * getProjection and getArgumentAt is left to implementations.
     */
    fun getArgument(type: TypeMarker, index: Int): TypeArgument
    fun getLowerBoundIfFlexible(type: SimpleTypeMarker): n0_2

    fun getParameter(type: TypeSystemMarker, index: Int): TypeParameterReference
    fun getCapturedStatus(type: ClassifierMarker): t1_2
    /**
     * Takes an ArrayList with an unchecked element type, so implementations must cast each element
     * themselves; its t1_2 result matches what getCaptureStatus, getCapturedStatus and
     * getProjectionKind return.
     */
    fun mergeStatus(statuses: ArrayList<*>): t1_2

    /**
     * Returns one of the three ConstraintKind constants.
     */
    fun getVariance(type: ClassifierMarker): ConstraintKind
    fun isStubType(type: TypeMarker): Boolean

    fun isDenotable(type: SimpleTypeMarker): Boolean
    fun withNullability(type: TypeMarker, nullable: Boolean): n0_2
    fun getParameterCount(type: TypeParameterReference): Int
    fun isMarkedNullable(type: TypeMarker): Boolean
    fun getSize(list: TypeArgumentList): Int
    fun isError(type: SimpleTypeMarker): Boolean
    fun isTypeVariable(type: TypeSystemMarker): Boolean
    fun isCapturedArgument(type: TypeArgument): Boolean
    fun isInlineClass(type: SimpleTypeMarker): Boolean
    fun isProjectionNotNull(type: TypeSystemMarker): Boolean
    fun getTypeParameterCount(type: TypeSystemMarker): Int
    fun isNotNullable(type: SimpleTypeMarker): Boolean
    fun isDynamic(type: SimpleTypeMarker): Boolean
    /**
     * Has the same result type as getSupertypesOfType, but that method also accepts any
     * TypeSystemMarker.
     */
    fun getSupertypesOf(type: TypeMarker): Collection<SimpleTypeMarker>
    fun getArgumentsOfType(type: TypeMarker): d1_2
    fun makeNullable(type: FlexibleMarker): n0_2
    fun isPrimitive(type: ClassifierMarker): Boolean
    fun isCaptured(type: TypeSystemMarker): Boolean
    fun isFlexible(type: TypeMarker): Boolean
    fun getSupertypesOfType(type: TypeSystemMarker): Collection<SimpleTypeMarker>
    fun getNames(type: ClassifierMarker): j_2
    fun isClassType(type: TypeMarker): Boolean
    fun getProjection(list: TypeArgumentList, index: Int): TypeArgument
    fun withoutNullability(type: SimpleTypeMarker): n0_2
    fun isRawType(type: TypeSystemMarker): Boolean
    fun getTypeConstructor(type: SimpleTypeMarker): l1_2
    fun isAnyType(type: TypeSystemMarker): Boolean
    fun getClassifier(type: TypeMarker): ClassifierMarker
    fun getProjectionKind(type: TypeArgument): t1_2
    fun getAnnotations(type: SimpleTypeMarker): z_2
    fun isIntegerLiteral(type: TypeSystemMarker): Boolean
    fun isUnitType(type: TypeMarker): Boolean
    fun approximate(type: SimpleTypeMarker): n0_2
    fun isNothingType(type: TypeMarker): Boolean
    fun getArgumentCount(type: SimpleTypeMarker): Int
    fun getOriginal(type: TypeMarker): TypeMarker
    fun getUpperBoundIfFlexible(type: TypeMarker): n0_2
    /**
     * Takes a SimpleTypeMarker, so any TypeMarker is accepted here as well as by getArgument.
     */
    fun getArgumentAt(type: SimpleTypeMarker, index: Int): TypeArgument
    fun getVarianceIndex(type: TypeArgument): Int
}
