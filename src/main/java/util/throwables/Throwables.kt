/*
 * Wraps Throwable.addSuppressed in an overridable call that finds the method once by reflection
 * and does nothing where the runtime lacks it. The lookup runs in the private object's init when
 * SuppressedMethods is first touched. The class also hands out the default Random and has a group
 * method that always throws.
 */
package util.throwables

import kotlin.random.Random as c_2
import kotlin.text.MatchGroup as j_2
import java.lang.reflect.Method
import java.util.regex.MatchResult

open class Throwables {

    open fun addSuppressed(
        cause: Throwable,
        exception: Throwable
    ) {
            // When no method was found, the ?. call does nothing; otherwise exception is added to
            // cause's suppressed list.
            SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }
    open fun createLogger(): c_2 {return c_2.Default}

    // Not supported here; always throws.
    open fun group(matchResult: MatchResult, name: String): j_2 {throw NullPointerException()}

    private object SuppressedMethods {
        // Looked up reflectively on Throwable; null where the platform lacks them.
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            var noSuchThrowableMethod: Method? = null
            // methods lists public methods, inherited ones included, and the same array is scanned
            // once for each name.
            var throwableMethods = Throwable::class.java.methods
            for (throwableMethod in throwableMethods) {
                if (throwableMethod.name == "addSuppressed" &&
                    throwableMethod.parameterTypes.singleOrNull() == Throwable::class.java
                ) {
                    noSuchThrowableMethod = throwableMethod
                    break
                }
            }

            addSuppressedMethod = noSuchThrowableMethod

            // Reset so that a miss in the second scan leaves getSuppressedMethod null instead of
            // reusing the first result.
            noSuchThrowableMethod = null
            for(throwableMethod in throwableMethods) {
                if (throwableMethod.name == "getSuppressed") {
                    noSuchThrowableMethod = throwableMethod
                    break
                }
            }

            getSuppressedMethod = noSuchThrowableMethod
        }
    }
}
