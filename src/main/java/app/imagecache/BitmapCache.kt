package app.imagecache

import android.graphics.Bitmap

/**
 * For the same key, BitmapMemoryCache orders bitmaps by size, and get returns the largest one
 * still reachable.
 */
interface BitmapCache {
    /**
     * Returns the cached bitmap and its extras for the given key, or null if none is cached.
     */
    fun get(key: CacheKey): CacheValue?

    /**
     * This method notifies the cache to trim the number of entries
     */
    fun trimToLevel(level : Int)

    /**
     * Stores a bitmap to main memory with the associated key and extras.
     * @key - the unique key to store
     * @bitmap - the bitmap to store in memory.
     * @extras - extra information about the bitmap to store with it.
     * @size - the relative size of the stored bitmap
     */
    fun put(key: CacheKey, bitmap: Bitmap, extras: BitmapExtras, size: Int)
}
