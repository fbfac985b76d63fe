/*
 * Adds one boolean query, isSerialExecutor, to the Executor contract.
 */
package app.concurrency;

import java.util.concurrent.Executor;

public interface SerialExecutor extends Executor {
    boolean isSerialExecutor();
}
