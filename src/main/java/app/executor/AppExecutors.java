/*
 * Holds one process-wide set of executors, built on the first getInstance call. Two are pools from
 * NamedThreadPool, and the third is a single-thread executor that runs tasks one at a time in the
 * order they were submitted.
 */
package app.executor;

import app.util.NamedThreadPool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared thread pools: a general one, a network one, and one background thread on
 * which tasks run in turn.
 */
public class AppExecutors {
    /**
     * volatile together with the double check in getInstance means a race on the first call still
     * builds a single instance, and other threads see it fully constructed.
     */
    private static volatile AppExecutors instance;

    private final ExecutorService executor = NamedThreadPool.newPool("app-executor");
    private final ExecutorService networkExecutor = NamedThreadPool.newPool("app-network");
    /**
     * A single thread, so its tasks never overlap.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public ExecutorService getNetworkExecutor() {
        return networkExecutor;
    }

    public ExecutorService backgroundExecutor() {
        return backgroundExecutor;
    }
}
