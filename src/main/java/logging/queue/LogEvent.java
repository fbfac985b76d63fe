package logging.queue;

import Ig.f_2;

import Jg.b_2;
import Jg.c_2;

import Kg.j_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable event record. Every field is filled by setters, so any field left unset stays null or
 * zero.
 */
public class LogEvent implements c_2 {
    long timeMillis;
    String threadName;
    String message;
    String loggerName;
    b_2 level;
    j_2 logger;
    List<f_2> markers;
    Object[] arguments;
    Throwable throwable;

    public LogEvent() {
    }

    /**
     * Null markers are ignored. The list is allocated only on the first real marker, so events
     * without markers keep a null list.
     */
    public void addMarker(f_2 marker) {
        if (marker == null) return;
        if (markers == null) {
            // Capacity 2, sized for the usual case of zero or one marker.
            markers = new ArrayList<>(2);
        }
        markers.add(marker);
    }

    public b_2 getLevel() {
        return level;
    }

    public j_2 getLogger() {
        return logger;
    }

    /**
     * The array is stored as passed, so later changes to it show in this event.
     */
    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public void setLevel(b_2 level) {
        this.level = level;
    }

    public void setLogger(j_2 logger) {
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
