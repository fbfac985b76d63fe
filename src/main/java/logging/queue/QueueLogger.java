/*
 * Makes every log call into a LogEvent and adds it to a caller-supplied queue. SLF4J's abstract
 * logger normalizes each call and then reaches handleNormalizedLoggingCall. That method stamps the
 * time, level, logger, marker, raw message pattern, thread name, arguments and throwable.
 */
package logging.queue;

import org.slf4j.Marker;

import org.slf4j.event.Level;

import org.slf4j.helpers.SubstituteLogger;

import java.util.Queue;

/**
 * Records each log call as an event in a queue.
 */
public class QueueLogger extends org.slf4j.helpers.LegacyAbstractLogger {
    SubstituteLogger logger;
    String loggerName;
    Queue<LogEvent> queue;

    public QueueLogger(SubstituteLogger logger, Queue<LogEvent> queue) {
        this.logger = logger;
        // The name is read once here, so getName keeps returning it even if the substitute logger
        // changes later.
        this.loggerName = logger.getName();
        this.queue = queue;
    }

    /**
     * Every level reports enabled, so no call is filtered out and each one reaches the queue.
     */
    @Override
    public boolean isTraceEnabled() {
        return true;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public String getName() {
        return loggerName;
    }

    @Override
    protected String getFullyQualifiedCallerName() {
        return null;
    }

    @Override
    protected void handleNormalizedLoggingCall(Level level, Marker marker, String messagePattern, Object[] arguments, Throwable throwable) {

        // A new event is made per call. The message stays an unformatted pattern, and the
        // arguments array is stored as passed, not copied.
        LogEvent event = new LogEvent();
        event.setTimeMillis(System.currentTimeMillis());
        event.setLevel(level);
        event.setLogger(logger);
        event.setLoggerName(loggerName);
        if (marker != null) event.addMarker(marker);
        event.setMessage(messagePattern);
        event.setThreadName(Thread.currentThread().getName());
        event.setArguments(arguments);
        event.setThrowable(throwable);
        // For a bounded queue, add throws IllegalStateException when the queue is full, so the log
        // call itself fails.
        queue.add(event);

    }
}
