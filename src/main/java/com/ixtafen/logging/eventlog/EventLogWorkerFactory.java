/*
 * Adapts EventLogComponent to EventLogWorker.WorkerFactory. createWorker passes the context and
 * WorkerParameters straight to the component, and create wraps one adapter in an InstanceFactory
 * so the returned provider always gives that same object.
 */
package com.ixtafen.logging.eventlog;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

import app.eventlog.EventLogComponent;

public final class EventLogWorkerFactory implements EventLogWorker.WorkerFactory {

    private final EventLogComponent component;

    EventLogWorkerFactory(EventLogComponent component) {
        this.component = component;
    }

    public static Provider<EventLogWorker.WorkerFactory> create(EventLogComponent component) {
        return InstanceFactory.create(new EventLogWorkerFactory(component));
    }

    @Override
    public EventLogWorker createWorker(Context appContext, WorkerParameters workerParams) {
        return component.create(appContext, workerParams);
    }
}
