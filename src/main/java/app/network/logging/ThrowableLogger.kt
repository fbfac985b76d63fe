package app.network.logging

import app.logging2.LogContributor
import com.ixtafen.core.logging.Log
import javax.inject.Inject

/**
 * Adds the class name and message of a log's throwable to the log, so the uploaded entry tells which
 * failure it was.
 */
class ThrowableLogger @Inject constructor() : LogContributor {

    override fun contribute(log: Log) {
        val throwable = log.getThrowable() ?: return
        if (log.getException().isNullOrEmpty()) {
            log.setException(throwable::class.java.name)
        }
        if (log.getMessage().isEmpty()) {
            throwable.message?.let { log.setMessage(it) }
        }
    }
}
