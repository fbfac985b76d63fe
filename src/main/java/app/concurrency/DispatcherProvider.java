package app.concurrency;

import Yf.I_2;
import Yf.s0_2;

import java.util.concurrent.Executor;

/** Supplies the main-thread executor, the serial executor and a dispatcher backed by the serial executor. */
public interface DispatcherProvider {
    /**
     * This default builds a new dispatcher from the serial executor on every call; an
     * implementation can override it to return one cached instance.
     */
    default I_2 getDispatcher()
    {
        return s0_2.a( getSerialExecutor() );
    }

    default void executeOnSerial( final Runnable r)
    {
        getSerialExecutor().execute( r );
    }

    Executor getMainExecutor();

    SerialExecutor getSerialExecutor();
}
