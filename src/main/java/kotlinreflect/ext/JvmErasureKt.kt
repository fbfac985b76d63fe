/*
 * Computes the KClass that a Kotlin classifier or type erases to on the JVM. A class erases to
 * itself. A type parameter erases to its first class-kind upper bound, otherwise to its first
 * bound, otherwise to Any. A KType delegates to its classifier.
 */
package kotlinreflect.ext

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

fun KClassifier.jvmErasure(): KClass<*> =
    when (this) {
      is KClass<*> -> this
      is KTypeParameter -> {
        // Prefer the first upper bound that is a class, not an interface or annotation
        val firstClassBound =
            upperBounds.firstOrNull {
              // Each bound is cast to KTypeImpl to reach its compiler descriptor, so a bound from
              // any other KType implementation throws ClassCastException.
              val superType = (it as KTypeImpl).type.constructor.declarationDescriptor
              superType is ClassDescriptor &&
                  superType.kind != ClassKind.INTERFACE &&
                  superType.kind != ClassKind.ANNOTATION_CLASS
            }
        if (firstClassBound != null) {
          firstClassBound.jvmErasure()
        } else {
          // Example: for T : Comparable<T> no bound is a class, so T erases to Comparable. An
          // empty bound list yields Any.
          upperBounds.firstOrNull()?.jvmErasure() ?: Any::class
        }
      }
      else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }

/**
 * A type with a null classifier throws, just as a classifier that is neither a class nor a type
 * parameter does.
 */
fun KType.jvmErasure(): KClass<*> =
    (this.classifier ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")).jvmErasure()
