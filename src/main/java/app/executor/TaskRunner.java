/*
 * Runs a Task that returns a value and gives back what the task returned.
 */
package app.executor;

public interface TaskRunner {

  interface Task<T> {

    T execute();
  }

  <T> T run(Task<T> task);
}
