package app.imagecache

import android.graphics.Bitmap

/**
 * Extra information stored alongside a cached bitmap.
 */
typealias BitmapExtras = Map<String, Any?>

/**
 * Same contract as BitmapCache except that put takes no size, so stored bitmaps carry no relative
 * size for ordering.
 */
interface LegacyBitmapCache {
    /**
     * Returns the cached bitmap and its extras for the given key, or null if none is cached.
     */
    fun get(key: CacheKey): CacheValue?

    /**
     * This method notifies the cache to trim the number of entries
     */
    fun trimToLevel(level: Int)

    /**
     * Stores a bitmap to main memory with the associated key and extras.
     * @key - the unique key to store
     * @bitmap - the bitmap to store in memory.
     * @extras - extra information about the bitmap to store with it.
     */
    fun put(key: CacheKey, bitmap: Bitmap, extras: BitmapExtras)
}
