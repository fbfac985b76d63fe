/*
 * Represents one performance-monitoring session: an id with hyphens stripped, a timing value taken
 * from a Clock at construction, and a flag saying whether gauges are collected. create builds a
 * session and sets that flag by random sampling against the rate from ConfigResolver.
 * isOlderThanLimit compares the elapsed duration with the configured maximum. toProto and
 * toProtoArray turn sessions into SessionProto messages and mark gauge sessions with the
 * GAUGES_AND_SYSTEM_EVENTS verbosity. The class is Parcelable, so its write and read steps must
 * keep the same field order.
 */
package app.session;

import android.os.Parcel;
import android.os.Parcelable;

import app.proto.SessionProto;
import app.proto.SessionVerbosity;
import app.timing.Animation2;
import app.timing.Clock;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PerfSession implements Parcelable {
    private final String sessionId;

    private final Animation2 details;

    private boolean gaugesEnabled;

    public static PerfSession create(String sessionId) {
        // Hyphens are dropped before the id is stored, so "ab-12-cd" becomes "ab12cd"; a null id
        // throws NullPointerException here.
        sessionId = sessionId.replace("-", "");
        PerfSession perfSession = new PerfSession(sessionId, new Clock());
        // The gauge flag is decided once, at creation, by a fresh random draw; setGaugesEnabled
        // can change it later.
        perfSession.setGaugesEnabled(shouldSample());
        return perfSession;
    }

    public boolean isGaugesEnabled() {
        return gaugesEnabled;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setGaugesEnabled(boolean gaugesEnabled) {
        this.gaugesEnabled = gaugesEnabled;
    }

    public boolean isOlderThanLimit() {
        com.google.firebase.perf.config.ConfigResolver config = com.google.firebase.perf.config.ConfigResolver.getInstance();


        // toMinutes truncates, so 90,000,000 microseconds (1.5 minutes) counts as 1 minute. The
        // session is too old only when the whole minutes strictly exceed the limit, e.g. 31
        // against a limit of 30.
        long sessionTimeMinutes = TimeUnit.MICROSECONDS.toMinutes(this.details.getDurationMicros());
        return sessionTimeMinutes > config.getSessionsMaxDurationMinutes();
    }

    /**
     * Converts sessions in list order, except that the first session after index 0 with gauges
     * enabled swaps places with the first session: [A, B(gauges), C(gauges)] gives [B, A, C]. The
     * first session's own flag is never read, so it stays first only when no later session has
     * gauges. An empty list gives null, not an empty array.
     */
    public static SessionProto[] toProtoArray(List<PerfSession> sessions) {
        int indexOfSessionWithGauges = 0;
        boolean wasSessionWithGaugesFirstInList = false;
        if (sessions.isEmpty()) {
            return null;
        }

        SessionProto[] perfSessions = new SessionProto[sessions.size()];

        SessionProto firstSession = sessions.get(0).toProto();

        // Put any session with gauges up first.
        for (int i = 1; i < sessions.size(); i++) {
            SessionProto current = sessions.get(i).toProto();
            if (wasSessionWithGaugesFirstInList == false && sessions.get(i).hasGauges()) {
                wasSessionWithGaugesFirstInList = true;

                perfSessions[indexOfSessionWithGauges] = current;
                // The displaced first session takes the slot the gauge session came from, so no
                // element is lost or duplicated.
                perfSessions[i] = firstSession;
            } else {
                perfSessions[i] = current;
            }
        }
        // If no later session has gauges, the first session stays at the front.
        if (wasSessionWithGaugesFirstInList == false) {
            perfSessions[indexOfSessionWithGauges] = firstSession;
        }
        return perfSessions;
    }

    public boolean hasGauges() {
        return this.gaugesEnabled;
    }

    public PerfSession(String sessionId, Clock sessionInfoBuilder) {
        this.sessionId = sessionId;
        this.details = sessionInfoBuilder.getTime();
    }

    /**
     * The verbosity entry is added only when gauges are enabled; otherwise the message carries
     * just the id.
     */
    public SessionProto toProto() {
        SessionProto.Builder session =
                SessionProto.newBuilder()
                        .setSessionId(this.sessionId);
        if (this.gaugesEnabled) {
            session.addSessionVerbosity(SessionVerbosity.GAUGES_AND_SYSTEM_EVENTS);
        }
        return session.build();
    }

    public Animation2 getDetails() {
        return this.details;
    }

    public static boolean shouldSample() {
        final com.google.firebase.perf.config.ConfigResolver configResolver = com.google.firebase.perf.config.ConfigResolver.getInstance();
        // Math.random() returns values in [0, 1), so while monitoring is enabled a rate of 0 never
        // samples and a rate of 1 always samples; with a rate of 0.25 about one session in four
        // gets gauges.
        return configResolver.isPerformanceMonitoringEnabled() && Math.random() < configResolver.getSessionsSamplingRate();
    }

    public static final Creator<PerfSession> CREATOR =
            new Creator<PerfSession>() {
                @Override
                public PerfSession createFromParcel(Parcel input) {
                    return new PerfSession(input);
                }

                @Override
                public PerfSession[] newArray(int size) {
                    return new PerfSession[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: the id string, the gauge flag as
     * one byte, then the details parcelable. Changing one order without the other corrupts
     * restored sessions.
     */
    private PerfSession(Parcel input) {
        sessionId = input.readString();
        gaugesEnabled = input.readByte() != 0;
        details = input.readParcelable(Animation2.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel output, int flags) {
        output.writeString(sessionId);
        // The boolean is written as a byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        output.writeByte((byte) (gaugesEnabled ? 1 : 0));
        output.writeParcelable(details, 0);
    }
}
