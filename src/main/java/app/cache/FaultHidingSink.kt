/*
 * Wraps a sink so that IOExceptions from write, flush and close are passed to onException instead
 * of thrown. After the first failure, later writes drop their bytes.
 */
package app.cache

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

class FaultHidingSink(delegate: Sink, private val onException: (IOException) -> Unit) : ForwardingSink(delegate) {
   /**
    * Set by any caught failure and never cleared, and only write checks it.
    */
   private var failed = false

   override fun close() {
      try {
         super.close()
      } catch (e: IOException) {
         this.failed = true
         this.onException(e)
      }
   }

   override fun flush() {
      try {
         super.flush()
      } catch (e: IOException) {
         this.failed = true
         this.onException(e)
      }
   }

   override fun write(source: Buffer, byteCount: Long) {
      if (this.failed) {
         // After a failure the bytes are dropped instead of written.
         source.skip(byteCount)
      } else {
         try {
            super.write(source, byteCount)
         } catch (e: IOException) {
            this.failed = true
            this.onException(e)
         }
      }
   }
}
