/*
 * Carries how a Java type is used, plus its flexibility, raw and annotation-parameter flags, the
 * type parameters already visited and an optional default type. Every change goes through copy, so
 * an instance is never altered in place and callers must keep the returned value. Equality and
 * hashing look at the same five fields, so two attributes that differ only in their visited type
 * parameters compare equal and hash alike.
 */
package jvm.typeattributes

import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes as I_2
import kotlin.reflect.jvm.internal.impl.types.TypeUsage as L0_2
import kotlin.reflect.jvm.internal.impl.types.SimpleType as f0_2
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as m0_2

data class JavaTypeAttributes(
   override val howThisTypeIsUsed: L0_2,
   val flexibility: Flexibility = Flexibility.INFLEXIBLE,
   val isRaw: Boolean = false,
   val isForAnnotationParameter: Boolean = false,
   override val visitedTypeParameters: Set<m0_2>? = null,
   override val defaultType: f0_2? = null
) : I_2(howThisTypeIsUsed, visitedTypeParameters, defaultType) {

   fun l(flexibility: Flexibility): JavaTypeAttributes {
      return copy(flexibility = flexibility)
   }

   fun withDefaultType(defaultType: f0_2?): JavaTypeAttributes {
      return copy(defaultType = defaultType)
   }

   fun j(isRaw: Boolean): JavaTypeAttributes {
      return copy(isRaw = isRaw)
   }

   /**
    * A null set becomes a one-element set, and adding a parameter that is already present leaves
    * the set as it was.
    */
   override fun withNewVisitedTypeParameter(typeParameter: m0_2): JavaTypeAttributes {
      return copy(
         visitedTypeParameters = if (visitedTypeParameters != null) visitedTypeParameters + typeParameter else setOf(typeParameter)
      )
   }

   override fun toString(): String {
      return "JavaTypeAttributes(howThisTypeIsUsed=$howThisTypeIsUsed, flexibility=$flexibility, isRaw=$isRaw, isForAnnotationParameter=$isForAnnotationParameter, visitedTypeParameters=$visitedTypeParameters, defaultType=$defaultType)"
   }

   // The visited type parameters take no part in hashing or equality
   override fun hashCode(): Int {
      // Each step below adds 31 times result onto result, so it works out to result = 32 * result
      // + the field's hash, starting from 0 when there is no default type.
      var result = defaultType?.hashCode() ?: 0
      result += 31 * result + howThisTypeIsUsed.hashCode()
      result += 31 * result + flexibility.hashCode()
      result += 31 * result + if (isRaw) 1 else 0
      result += 31 * result + if (isForAnnotationParameter) 1 else 0
      return result
   }

   override operator fun equals(other: Any?): Boolean {
      if (other !is JavaTypeAttributes) {
         return false
      }
      return other.defaultType == defaultType && other.howThisTypeIsUsed == howThisTypeIsUsed && other.flexibility == flexibility && other.isRaw == isRaw && other.isForAnnotationParameter == isForAnnotationParameter
   }
}
