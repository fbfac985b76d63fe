/*
 * Builds Java type attributes from a type usage, always inflexible and without a default type; a
 * given expected type parameter becomes the only visited parameter, otherwise none is recorded.
 */
package jvm.typeattributes

import kotlin.reflect.jvm.internal.impl.types.TypeUsage as L0_2
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as m0_2

fun L0_2.JavaType(
   forAnnotationParameter: Boolean = false,
   isRaw: Boolean = false,
   expectedType: m0_2? = null
): JavaTypeAttributes {
   val visitedTypeParameters = if (expectedType != null) setOf(expectedType) else null
   return JavaTypeAttributes(
      this,
      isRaw = isRaw,
      isForAnnotationParameter = forAnnotationParameter,
      visitedTypeParameters = visitedTypeParameters
   )
}
