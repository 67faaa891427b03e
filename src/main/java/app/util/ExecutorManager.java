/*
 * Lazily creates and reuses four shared thread pools: a scheduled pool of five threads, a
 * single-thread executor, a cached pool, and a fixed pool of five threads. The manager itself is a
 * singleton built with double-checked locking on a volatile field. Each execute method is
 * synchronized, so its pool is created exactly once under concurrent first calls. Tasks run
 * immediately, with no delay even on the scheduled pool. No method here shuts a pool down.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorManager {
    private volatile static ExecutorManager instance;
    private ExecutorService executor;

    /**
     * Shared scheduled thread pool executor.
     */
    private ExecutorService scheduledExecutor;

    /**
     * Shared single thread executor.
     */
    private ExecutorService fixedExecutor;

    /**
     * Shared cached thread pool executor.
     */
    private ExecutorService cachedExecutor;

    private ExecutorManager() {

    }

    public static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }

        return instance;
    }

    public synchronized void executeScheduled(Runnable runnable) {
        if (scheduledExecutor == null) {
            // Only execute() is used on this pool, so tasks run as soon as a thread is free rather
            // than on a schedule.
            scheduledExecutor = Executors.newScheduledThreadPool(5);
        }

        scheduledExecutor.execute(runnable);
    }

    public synchronized void executeSingle(Runnable runnable) {
        if (fixedExecutor == null) {
            // Despite the field name, this is a single-thread executor, so tasks given to
            // executeSingle run one at a time in submission order.
            fixedExecutor = Executors.newSingleThreadExecutor();
        }

        fixedExecutor.execute(runnable);
    }

    public synchronized void executeCached(Runnable runnable) {
        if (cachedExecutor == null) {
            // Grows threads on demand and reuses idle ones; ThreadUtils.runOnWorkerThread sends
            // work from the main thread here.
            cachedExecutor = Executors.newCachedThreadPool();
        }

        cachedExecutor.execute(runnable);
    }

    public synchronized void executeFixed(Runnable runnable) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(5);
        }

        executor.execute(runnable);
    }
}
