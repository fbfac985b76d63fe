package app.runtime.reflect

// Shared result for empty collections
private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

/**
 * Copies by iteration and tolerates the collection changing size mid-copy; the result length
 * always equals the number of elements read.
 */
@PublishedApi
internal fun toArrayOf(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // Create exactly-sized array initially
            var result = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                val next = i + 1
                result[i] = iterator.next()
                // A full array returns if nothing remains; otherwise it grows, e.g. next 4 gives
                // (4*3+1) ushr 1 = 6.
                if (next >= result.size) {
                    if (!iterator.hasNext()) return result
                    // The collection grew during iteration: enlarge the array by about half
                    var newSize = (next * 3 + 1) ushr 1
                    // Growth that overflowed falls back to Int.MAX_VALUE - 2; at or past that
                    // limit no larger array can be made.
                    if (newSize <= next) {
                        newSize = Int.MAX_VALUE - 2
                        if (next >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Trim to actual size if collection got smaller during iteration
                    return result.copyOf(next)
                }
                i = next
            }
        }
    }
    // Size zero, or an iterator that yields nothing, returns the shared empty array.
    return EMPTY_ARRAY
}

/**
 * Fills the given array when it fits, with null after the last element; otherwise returns a new
 * array of its component type.
 */
@PublishedApi
internal fun toTypedArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // A null destination throws NullPointerException before the collection is read.
    if (array == null) throw NullPointerException()
    val size = collection.size
    var i = 0
    if (size == 0) {
        if (array.isNotEmpty()) {
            // With no elements, null in slot 0 marks the end.
            array[0] = null
        }
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // Reuse the given array when it is large enough, else create one of the same component type
            var result = if (size <= array.size) {
                array
            } else {
                @Suppress("UNCHECKED_CAST")
                java.lang.reflect.Array.newInstance(
                    array.javaClass.componentType,
                    size
                ) as Array<Any?>
            }

            while (true) {
                val next = i + 1
                result[i] = iterator.next()
                // An exact fit leaves no slot for a trailing null.
                if (next >= result.size) {
                    if (!iterator.hasNext()) return result
                    // The collection grew during iteration: enlarge the array by about half
                    var newSize = (next * 3 + 1) ushr 1
                    if (newSize <= next) {
                        newSize = Int.MAX_VALUE - 2
                        if (next >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // We've reached the end of the collection
                    if (result === array) {
                        // Mark the end of the elements in the original array
                        array[next] = null
                        return array
                    }
                    // If we created a new array, trim it to the actual size
                    return result.copyOf(next)
                }
                i = next
            }
        }
        // Edge case - size was > 0 but iterator is empty
        if (array.isNotEmpty()) {
            array[0] = null
        }
    }
    return array
}
