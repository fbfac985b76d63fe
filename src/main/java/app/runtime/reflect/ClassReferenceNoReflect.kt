/*
 * Class reference used when Kotlin reflection is absent. Equality and hashing use only jClass, so
 * moduleName never affects them, and listing members throws.
 */
package app.runtime.reflect

import kotlin.jvm.KotlinReflectionNotSupportedError as ReflectionNotSupportedError
import kotlin.reflect.KCallable

/**
 * Class reference without reflection.
 */
public class ClassReferenceNoReflect(
    override val jClass: Class<*>,
    private val moduleName: String
) : ClassContainer {

    /**
     * Every access throws, because members cannot be listed without reflection.
     */
    override val members: Collection<KCallable<*>>
        get() = throw ReflectionNotSupportedError()

    override fun equals(other: Any?): Boolean {
        return other is ClassReferenceNoReflect &&
                jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return "$jClass (Kotlin reflection is not available)"
    }
}
