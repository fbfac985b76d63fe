/*
 * Renders a type parameter as text: its name, prefixed with in or out by variance, for example in
 * T.
 */
package app.runtime.reflect

import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance

public abstract class TypeParameterReference : KTypeParameter {

    public companion object {
        internal fun render(typeParameter: KTypeParameter): String {
            return buildString {
                // Invariant parameters get no prefix, so an invariant T renders as plain T.
                when (typeParameter.variance) {
                    KVariance.IN -> append("in ")
                    KVariance.OUT -> append("out ")
                    else -> {}
                }
                append(typeParameter.name)
            }
        }
    }
}
