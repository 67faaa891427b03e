/*
 * Keeps one lazily created instance of each of four thread pools behind a singleton and hands each
 * task to the pool the caller picks. Each execute method is synchronized on the singleton, so a
 * pool is created at most once even when first calls race. After that, the same pool is reused for
 * the life of the instance.
 */
package com.garnorio.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorManager {
    // 单例实例使用volatile修饰，确保多线程环境下可见性
    private static volatile ExecutorManager instance;
    private ExecutorService scheduledPool;
    private ExecutorService singlePool;
    private ExecutorService fixedPool;
    private ExecutorService cachedPool;

    // 私有构造防止实例化
    private ExecutorManager() {}

    // 双重检查锁定实现线程安全单例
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

    // 在调度线程池中执行任务
    public synchronized void executeScheduled(Runnable task) {
        if (scheduledPool == null) {
            // The field is typed ExecutorService and only execute is called, so tasks run as soon
            // as one of the five threads is free, with no delay or repeat.
            scheduledPool = Executors.newScheduledThreadPool(5);
        }
        scheduledPool.execute(task);
    }

    // 添加单线程任务
    public synchronized void executeSingle(Runnable task) {
        if (singlePool == null) {
            singlePool = Executors.newSingleThreadExecutor();
        }
        // A single thread serves every task sent here, so tasks run one at a time in submission
        // order.
        singlePool.execute(task);
    }

    // 添加可缓存线程池任务
    public synchronized void executeCached(Runnable task) {
        if (cachedPool == null) {
            cachedPool = Executors.newCachedThreadPool();
        }
        cachedPool.execute(task);
    }

    // 添加固定线程池任务
    public synchronized void executeFixed(Runnable task) {
        if (fixedPool == null) {
            // At most five tasks run at once; further tasks wait in the pool's queue.
            fixedPool = Executors.newFixedThreadPool(5);
        }
        fixedPool.execute(task);
    }
}
