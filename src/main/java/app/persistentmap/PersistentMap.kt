/*
 * Keeps CompositionLocal keys and ValueHolder values in a persistent hash map that also acts as a
 * composition-local map. Lookups go through read, and o returns either this instance or a new one,
 * never changing this one. Builder covers bulk edits, and its a() gives back a PersistentMap.
 */
package app.persistentmap

import androidx.compose.runtime.PersistentCompositionLocalMap as A0_2
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ValueHolder
import androidx.compose.runtime.read
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap as d_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder as f_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.MutabilityOwnership as e_2

/**
 * An [A0_2] implementation based on [d_2].
 */
class PersistentMap(
    node: TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
    size: Int
) : d_2<CompositionLocal<Any?>, ValueHolder<Any?>>(node, size), A0_2 {

    class Builder(private var map: PersistentMap) : f_2<CompositionLocal<Any?>, ValueHolder<Any?>>(map), A0_2.a_2 {

        override fun a(): PersistentMap {
            // Keeps the current map when i() equals map.t(); otherwise it calls r with a fresh
            // MutabilityOwnership and wraps i() with the builder's size.
            map = if (i() == map.t()) {
                map
            } else {
                r(e_2())

                PersistentMap(i(), size)
            }
            return map
        }

        // Building through the base builder also yields a PersistentMap.
        override fun g(): d_2<CompositionLocal<Any?>, ValueHolder<Any?>> = a()
    }

    override fun <T> b(key: CompositionLocal<T>) = read(key)

    override fun o(key: CompositionLocal<Any?>, value: ValueHolder<Any?>): A0_2 {
        // A null from P returns this unchanged; otherwise the new size is the old size plus b().
        val updatedNode = t().P(key.hashCode(), key, value, 0) ?: return this
        return PersistentMap(updatedNode.a(),
            size + updatedNode.b())
    }

    override fun builder(): Builder = Builder(this)

    companion object {

        // One shared empty instance of size 0, handed out by getEmpty on every call.
        @Suppress("UNCHECKED_CAST")
        private val EMPTY = PersistentMap(TrieNode.e.a() as TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
            0)

        fun getEmpty(): PersistentMap = EMPTY
    }
}
