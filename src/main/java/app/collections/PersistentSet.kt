/*
 * Keeps elements in insertion order as an immutable set: a persistent hash map pairs each element
 * with a Links value naming its neighbours, and first and last mark the two ends. The add method
 * appends after last and re-links the old last element. The remove method splices the removed
 * element's neighbours together. Every change builds a new PersistentSet and leaves this one as it
 * was, and iteration starts at first and walks the map.
 */
package app.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableSet

class PersistentSet<E>(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentHashMap<E, Links>,
) : AbstractSet<E>(), ImmutableSet<E> {
    /**
     * A present element returns this same instance. For example, adding c to [a, b] stores b with
     * next c and c with previous b, and makes c the new last.
     */
    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): ImmutableSet<E> = when {
        map.containsKey(element) -> this
        else -> when {
            // An empty set has no neighbour to link, so the element becomes both first and last.
            isEmpty() -> {
                val newMap = map.put(element, Links())
                PersistentSet(element, element, newMap)
            }
            else -> {
                val last = last as E
                val lastLinks = map[last]!!
                val newMap = map
                    .put(last, lastLinks.withNext(element))
                    .put(element, Links(last))
                PersistentSet(first, element, newMap)
            }
        }
    }

    override fun contains(element: E): Boolean = map.containsKey(element)

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<E> = PersistentSetIterator(first, map)

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): ImmutableSet<E> {
        val links = map[element]
        return when {
            links == null -> this
            else -> {
                var newEntry = map.remove(element)
                if (links.hasPrevious) {
                    val prev = links.previous as E
                    // Neighbours are read from newEntry, so the second update builds on the first
                    // instead of on the old map.
                    val prevLinks = newEntry[prev]!!
                    newEntry = newEntry.put(prev, prevLinks.withNext(links.next))
                }
                if (links.hasNext) {
                    val next = links.next as E
                    val nextLinks = newEntry[next]!!
                    newEntry = newEntry.put(next, nextLinks.withPrevious(links.previous))
                }
                // An end moves only when the removed element sat at that end.
                val newFirst = if (links.hasPrevious) first else links.next
                val newLast = if (links.hasNext) last else links.previous
                PersistentSet(newFirst, newLast, newEntry)
            }
        }
    }

    companion object {
        /**
         * TrieNode.EMPTY fills the first and last slots while no element exists.
         */
        private val EMPTY: PersistentSet<Any?> = PersistentSet(
            TrieNode.EMPTY, TrieNode.EMPTY, PersistentHashMap.empty()
        )

        @Suppress("UNCHECKED_CAST")
        fun <E : Any?> empty(): ImmutableSet<E> = EMPTY as PersistentSet<E>
    }
}
