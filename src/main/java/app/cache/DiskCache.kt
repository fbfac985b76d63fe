/*
 * Adapts a DiskLruCache to the Cache2 interface, storing each entry under a hash of its
 * caller-supplied key. Editors and snapshots wrap the underlying ones and map metadata to value
 * index 0 and data to index 1, matching the two values per entry. An editor's snapshot() commits
 * the edit through commitAndGet, and a snapshot's edit() opens an editor on that same entry.
 * Wherever the underlying cache returns null, null is passed back unchanged.
 */
package app.cache

import app.cache.Cache2.CacheEditor
import app.cache.Cache2.CacheSnapshot
import kotlinx.coroutines.CoroutineDispatcher as I_2
import okio.FileSystem
import okio.Path
import okio.ByteString as h_2

class DiskCache(
   val maxSize: Long,
   val directory: Path,
   override val fileSystem: FileSystem,
   cleanupDispatcher: I_2
) : Cache2 {
   // Each entry holds two values: index 0 is the metadata, index 1 the data.
   private val cache: DiskLruCache = DiskLruCache(fileSystem, directory, cleanupDispatcher, maxSize, 1, 2)

   /**
    * Hashes the UTF-8 bytes with SHA-256 and hex-encodes them, so any key, of any length or
    * character set, becomes a fixed 64-character name.
    */
   private fun hashKey(key: String): String {
      return with(h_2) { key.encodeUtf8() }.sha256().hex()
   }

   override fun edit(key: String): CacheEditor? {
      val editor = this.cache.edit(this.hashKey(key))
      return if (editor != null) DiskEditor(editor) else null
   }

   override fun snapshot(key: String): CacheSnapshot? {
      val snapshot = this.cache.get(this.hashKey(key))
      return if (snapshot != null) DiskSnapshot(snapshot) else null
   }

   private class DiskEditor(private val editor: DiskLruCache.DiskLruCacheEditor) : CacheEditor {
      override val data: Path
         get() {
            return this.editor.file(1)
         }

      override val metadata: Path
         get() {
            return this.editor.file(0)
         }

      override fun abort() {
         this.editor.abort()
      }

      /**
       * Committing and reading back happen in one call, so the returned snapshot is null exactly
       * when commitAndGet yields null.
       */
      override fun snapshot(): CacheSnapshot? {
         val snapshot = this.editor.commitAndGet()
         return if (snapshot != null) DiskSnapshot(snapshot) else null
      }
   }

   private class DiskSnapshot(private val snapshot: DiskLruCache.DiskLruCacheSnapshot) : CacheSnapshot {
      override val data: Path
         get() {
            return this.snapshot.file(1)
         }

      override val metadata: Path
         get() {
            return this.snapshot.file(0)
         }

      override fun edit(): CacheEditor? {
         val editor = this.snapshot.edit()
         return if (editor != null) DiskEditor(editor) else null
      }

      override fun close() {
         this.snapshot.close()
      }
   }
}
