/*
 * Contract for running a task on a worker thread and returning its result to the caller.
 */
package app.worker;

import androidx.annotation.WorkerThread;

/**
 * Worker thread runner.
 */
@WorkerThread
public interface WorkerThreadRunner {

    interface WorkerTask<T> {

        T execute();

    }

    <T> T runOnWorkerThread(WorkerTask<T> doInWorkerThread);

}
