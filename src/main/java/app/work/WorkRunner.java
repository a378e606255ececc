/*
 * Contract for running a task that returns a value, marked for worker threads.
 */
package app.work;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface WorkRunner {

    interface WorkTask<T> {
        T execute();
    }

    <T> T runTask(WorkTask<T> task);
}
