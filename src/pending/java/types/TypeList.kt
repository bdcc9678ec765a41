/*
 * Mutable ArrayList of TypeArgument that also serves as a TypeArgumentList.
 */
package types

class TypeList : ArrayList<TypeArgument>(), TypeArgumentList
