package com.example.xinyun.utils.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on one shared pool.
 */
public class ExecutorManager {

    private static final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static void run(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
