/*
 * Keeps a list of weakly referenced entries for each key, ordered largest size first, so get
 * returns the biggest bitmap still alive. get and put on an existing key each count as one
 * operation, every eleventh runs trim, and trimToLevel forces a trim under memory pressure.
 */
package app.imagecache

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Caches bitmaps in memory while holding only weak references to them.
 * Entries whose bitmaps have been collected are purged periodically.
 */
class BitmapMemoryCache : BitmapCache {

    class CacheEntry(val hash: Int, val bitmapRef: WeakReference<Bitmap?>, val extras : BitmapExtras , val size: Int)

    private var operationCount: Int = 0
    private val cache = LinkedHashMap<CacheKey, ArrayList<CacheEntry>>()

    private fun maybeTrim() {
        // Post-increment compares the old count, so calls one to ten pass and the eleventh runs
        // trim, which resets the count to zero.
        if (operationCount++ >= 10) {
            trim()
        }
    }

    @Synchronized
    override fun get(key: CacheKey): CacheValue? {
        val entries = cache[key] ?: return null
        val value = entries.firstNotNullOfOrNull {
            it.bitmapRef.get()?.let { b -> CacheValue(b, it.extras) }
        }
        maybeTrim()
        return value
    }

    @Synchronized
    override fun trimToLevel(level: Int) {
        // Trims at TRIM_MEMORY_RUNNING_LOW or higher, except TRIM_MEMORY_UI_HIDDEN.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
            && level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
        ) {
            trim()
        }
    }

    @Synchronized
    override fun put(key: CacheKey, bitmap: Bitmap, extras: BitmapExtras, size: Int) {
        val list = cache.getOrPut(key) { ArrayList() }
        val hash = System.identityHashCode(bitmap)
        val entry = CacheEntry(hash, WeakReference(bitmap), extras, size)
        // Entries are kept ordered by descending size.
        list.forEachIndexed { pos, item ->
            if (size < item.size) {
                return@forEachIndexed
            }
            // At the first entry no larger than the new one, the same bitmap instance is replaced
            // in place; otherwise the new entry goes before it, e.g. sizes 300, 200, 100 plus 150
            // gives 300, 200, 150, 100.
            if (item.hash == hash && item.bitmapRef.get() === bitmap) {
                list[pos] = entry
            } else {
                list.add(pos, entry)
            }
            maybeTrim()
            return
        }
        list.add(entry)
        maybeTrim()
    }

    internal fun trim() {
        operationCount = 0
        val iterator = cache.values.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next()
            if (list.size <= 1) {
                if (list.firstOrNull()?.bitmapRef?.get() == null) {
                    iterator.remove()
                }
            } else {
                var removed = 0
                // removed moves each index back past entries already deleted, e.g. with the first
                // two of three cleared, both are removed at position zero.
                for (i in list.indices) {
                    val pos = i - removed
                    if (list[pos].bitmapRef.get() == null) {
                        list.removeAt(pos)
                        removed++
                    }
                }
                if (list.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

}
