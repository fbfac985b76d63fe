/*
 * Holds one recorded SLF4J log call as a mutable LoggingEvent. The setters fill it field by field.
 * Its getters then return those values unchanged.
 */
package logging.queue;

import org.slf4j.Marker;

import org.slf4j.event.KeyValuePair;
import org.slf4j.event.Level;
import org.slf4j.event.LoggingEvent;

import org.slf4j.helpers.SubstituteLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LogEvent implements LoggingEvent {
    long timeMillis;
    String threadName;
    String message;
    String loggerName;
    Level level;
    SubstituteLogger logger;
    List<Marker> markers;
    Object[] arguments;
    Throwable throwable;

    public LogEvent() {
    }

    /**
     * A null marker is dropped. The list is created only when the first marker arrives, with room
     * for two, so events without markers keep markers null.
     */
    public void addMarker(Marker marker) {
        if (marker == null) return;
        if (markers == null) {
            markers = new ArrayList<>(2);
        }
        markers.add(marker);
    }

    public Level getLevel() {
        return level;
    }

    public SubstituteLogger getLogger() {
        return logger;
    }

    public String getLoggerName() {
        return loggerName;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Arrays.asList gives a fixed-size view backed by the stored array, so set calls on the list
     * write into that array. The method returns null when no arguments were set.
     */
    public List<Object> getArguments() {
        return arguments == null ? null : Arrays.asList(arguments);
    }

    public Object[] getArgumentArray() {
        return arguments;
    }

    /**
     * This is null until addMarker has received a non-null marker.
     */
    public List<Marker> getMarkers() {
        return markers;
    }

    /**
     * Key-value pairs are not stored on this event, so this returns null.
     */
    public List<KeyValuePair> getKeyValuePairs() {
        return null;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public long getTimeStamp() {
        return timeMillis;
    }

    public String getThreadName() {
        return threadName;
    }

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogger(SubstituteLogger logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }


}
