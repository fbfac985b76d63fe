package app.concurrency;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import java.util.concurrent.Executor;

/** Supplies the main-thread executor, the serial executor and a dispatcher backed by the serial executor. */
public interface DispatcherProvider {
    /**
     * This default builds a new dispatcher from the serial executor on every call; an
     * implementation can override it to return one cached instance.
     */
    default CoroutineDispatcher getDispatcher()
    {
        return ExecutorsKt.from( getSerialExecutor() );
    }

    default void executeOnSerial( final Runnable r)
    {
        getSerialExecutor().execute( r );
    }

    Executor getMainExecutor();

    SerialExecutor getSerialExecutor();
}
