/*
 * Supplies a main-thread executor that posts to a Handler on the main looper, and a serial
 * executor wrapping a caller-supplied backing executor, with one coroutine dispatcher built over
 * it.
 */
package app.concurrency;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.executors.SerialExecutorImpl;

public class DefaultDispatcherProvider implements DispatcherProvider {
    @Override
    public CoroutineDispatcher getDispatcher() {
        // Returns the dispatcher built once in the constructor instead of the interface default,
        // which wraps the serial executor anew on every call.
        return dispatcher;
    }

    @Override
    public Executor getMainExecutor()
    {
        return mainExecutor;
    }

    @Override
    public SerialExecutorImpl getSerialExecutor() {
        return serialExecutor;
    }

    final Handler mainHandler = new Handler( Looper.getMainLooper() );

    // Runs submitted work on the main thread.
    private final Executor mainExecutor = new Executor(){
        @Override public void execute( final Runnable command)
        {
            mainHandler.post( command );
        }
    };

    private final SerialExecutorImpl serialExecutor;
    private final CoroutineDispatcher dispatcher;

    public DefaultDispatcherProvider( final Executor backing )
    {
        serialExecutor = new SerialExecutorImpl( backing );
        dispatcher = ExecutorsKt.from( serialExecutor );
    }
}
