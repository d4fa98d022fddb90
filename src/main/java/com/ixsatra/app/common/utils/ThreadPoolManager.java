package com.ixsatra.app.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work. After shutdown() the next execute starts a fresh pool, so
 * a screen that shuts it down does not stop later users.
 */
public final class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private ExecutorService executor;

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public synchronized void execute(Runnable task) {
        if (executor == null || executor.isShutdown()) {
            int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
            executor = Executors.newFixedThreadPool(threads, runnable -> {
                Thread thread = new Thread(runnable, "ThreadPoolManager");
                // Daemon threads do not keep the process alive on their own.
                thread.setDaemon(true);
                return thread;
            });
        }
        executor.execute(task);
    }

    /**
     * Lets the queued tasks finish and then ends the pool's threads.
     */
    public synchronized void shutdown() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
