/*
 * Implements AnalyticsConnector as a process-wide single instance that forwards calls to an
 * AppMeasurementSdk. getInstance creates that instance under a class lock. For the default
 * FirebaseApp it also subscribes to data-collection changes and records the starting flag. Most
 * forwarding methods first run argument checks in zzd and skip the call when a check fails.
 * listeners keeps the one event listener registerAnalyticsConnectorListener allows per appId.
 */
package n5;

import com.google.firebase.events.Subscriber;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzdv;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseAnalyticsConnector implements AnalyticsConnector {
    /**
     * volatile makes the instance written inside the lock visible to threads that read it in the
     * unlocked first check.
     */
    private static volatile AnalyticsConnector instance;
    private final AppMeasurementSdk appMeasurement;
    final Map<String, Object> listeners;

    private FirebaseAnalyticsConnector(AppMeasurementSdk appMeasurement) {
        Preconditions.checkNotNull(appMeasurement);
        this.appMeasurement = appMeasurement;
        this.listeners = new ConcurrentHashMap();
    }

    @KeepForSdk
    public static AnalyticsConnector getInstance(FirebaseApp firebaseApp, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        // The outer test skips the lock once the instance exists. The inner test stops two threads
        // that both passed the outer test from each creating an instance.
        if (instance == null) {
            synchronized (FirebaseAnalyticsConnector.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.isDefaultApp()) {
                        // Runnable::run handles the event on the publishing thread. The handler
                        // takes the class lock, requires the instance to be set by then, and
                        // passes the new enabled flag to the measurement SDK.
                        subscriber.subscribe(com.google.firebase.DataCollectionDefaultChange.class, Runnable::run, event -> {
                            boolean isEnabled = event.getPayload().enabled;
                            synchronized (FirebaseAnalyticsConnector.class) {
                                ((FirebaseAnalyticsConnector) Preconditions.checkNotNull(instance)).appMeasurement.zza(isEnabled);
                            }
                        });
                        // Only the default app records this flag; for any other app the bundle
                        // stays empty.
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    // Built once, so the firebaseApp, context and subscriber given on later calls
                    // are only null-checked and not used.
                    instance = new FirebaseAnalyticsConnector(zzdv.zza(context, null, null, null, bundle).zzb());
                }
            }
        }
        return instance;
    }

    private final boolean hasListener(String appId) {
        // An empty appId is never treated as registered, even when the map holds it.
        return !appId.isEmpty() && this.listeners.containsKey(appId) && this.listeners.get(appId) != null;
    }

    @Override
    @KeepForSdk
    public Map<String, Object> getUserProperties(boolean onlyNonDefaultProperties) {
        return this.appMeasurement.getUserProperties(null, null, onlyNonDefaultProperties);
    }

    @Override
    @KeepForSdk
    public void logEvent(String origin, String eventName, Bundle eventParams) {
        // A null params bundle is replaced by an empty one, so neither the checks nor the SDK see
        // null.
        Bundle nonNullParams = eventParams == null ? new Bundle() : eventParams;
        // If any check fails, the event is dropped with no error or log.
        if (!com.google.firebase.analytics.connector.internal.zzd.zzf(origin) ||
                !com.google.firebase.analytics.connector.internal.zzd.zza(eventName, nonNullParams) ||
                !com.google.firebase.analytics.connector.internal.zzd.zzb(origin, eventName, nonNullParams)) {
            return;
        }
        com.google.firebase.analytics.connector.internal.zzd.zza(origin, eventName, nonNullParams);
        this.appMeasurement.logEvent(origin, eventName, nonNullParams);
    }

    @Override
    @KeepForSdk
    public int getMaxUserProperties(String appId) {
        return this.appMeasurement.getMaxUserProperties(appId);
    }

    @Override
    @KeepForSdk
    public void clearConditionalUserProperty(String appId, String propertyName, Bundle eventParams) {
        if (propertyName == null || com.google.firebase.analytics.connector.internal.zzd.zza(propertyName, eventParams)) {
            this.appMeasurement.clearConditionalUserProperty(appId, propertyName, eventParams);
        }
    }

    @Override
    @KeepForSdk
    public void setConditionalUserProperty(AnalyticsConnector.ConditionalUserProperty conditionalUserProperty) {
        if (!com.google.firebase.analytics.connector.internal.zzd.zzb(conditionalUserProperty)) {
            return;
        }
        this.appMeasurement.setConditionalUserProperty(com.google.firebase.analytics.connector.internal.zzd.zza(conditionalUserProperty));
    }

    @Override
    @KeepForSdk
    public AnalyticsConnector.AnalyticsConnectorHandle registerAnalyticsConnectorListener(final String appId, final AnalyticsConnector.AnalyticsConnectorListener listener) {
        Object eventListener;
        Preconditions.checkNotNull(listener);
        // Returns null both for an appId that fails the zzf check and for one that already has a
        // listener, so callers cannot tell these cases apart.
        if (!com.google.firebase.analytics.connector.internal.zzd.zzf(appId) || hasListener(appId)) {
            return null;
        }
        AppMeasurementSdk appMeasurementSdk = this.appMeasurement;
        // Only the appIds "fiam" and "clx" get a listener, each with its own wrapper. Any other
        // appId that passed the check returns null and stores nothing.
        if ("fiam".equals(appId)) {
            eventListener = new com.google.firebase.analytics.connector.internal.zzc(appMeasurementSdk, listener);
        } else if ("clx".equals(appId)) {
            eventListener = new com.google.firebase.analytics.connector.internal.zze(appMeasurementSdk, listener);
        } else {
            eventListener = null;
        }
        if (eventListener == null) {
            return null;
        }
        this.listeners.put(appId, eventListener);
        return new AnalyticsConnector.AnalyticsConnectorHandle() { public void registerEventNames(java.util.Set<String> eventNames) {} public void unregister() {} public void unregisterEventNames() {} };
    }

    @Override
    @KeepForSdk
    public List<AnalyticsConnector.ConditionalUserProperty> getConditionalUserProperties(String userPropertyName, String clearEventName) {
        // Converts each bundle from the SDK in order; an empty SDK result gives an empty list.
        ArrayList properties = new ArrayList();
        Iterator<Bundle> iterator = this.appMeasurement.getConditionalUserProperties(userPropertyName, clearEventName).iterator();
        while (iterator.hasNext()) {
            properties.add(com.google.firebase.analytics.connector.internal.zzd.zza(iterator.next()));
        }
        return properties;
    }

    @Override
    @KeepForSdk
    public void setUserProperty(String origin, String name, Object value) {
        // Both the origin check and the origin-and-name check must pass, or the property is not
        // set.
        if (!com.google.firebase.analytics.connector.internal.zzd.zzf(origin) || !com.google.firebase.analytics.connector.internal.zzd.zza(origin, name)) {
            return;
        }
        this.appMeasurement.setUserProperty(origin, name, value);
    }
}
