/*
 * Runs tasks on a thread pool whose threads are created at maximum priority and renamed before
 * every task from the pool name, a running counter and the task. newPool builds it with a hand-off
 * queue that stores nothing, so each task goes to an idle thread or to a new one with no upper
 * limit. Threads beyond the core count retire after 60 seconds idle.
 */
package app.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadPool extends ThreadPoolExecutor {

    public final static int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Incremented once per task rather than per thread, so one thread takes a new number each time
     * it runs something.
     */
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    private final String poolName;

    public NamedThreadPool(String poolName, int corePoolSize, int maximumPoolSize, BlockingQueue<Runnable> workQueue, boolean daemon) {
        super(corePoolSize, maximumPoolSize, 60, TimeUnit.SECONDS, workQueue, new PriorityThreadFactory(daemon));
        this.poolName = poolName;
    }

    public static ExecutorService newPool(String poolName) {
        return newPool(poolName, false);
    }

    public static ExecutorService newPool(String poolName, boolean daemon) {
        // Core size is twice the CPU count capped at 6: 2 CPUs give 4, and 3 or more give 6.
        int maxThreadCount = Math.min(CPU_COUNT * 2, 6);
        // The wrapper hides ThreadPoolExecutor's setters, so callers cannot resize the pool.
        return Executors.unconfigurableExecutorService(new NamedThreadPool(poolName,
                maxThreadCount, Integer.MAX_VALUE, new SynchronousQueue<Runnable>(), daemon));
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        String runnableName = null;

        if (r instanceof Thread) {
            runnableName = ((Thread) r).getName();
        }

        // For pool "io", a first task that is not itself a Thread renames the thread to
        // "io-thread-1-@" plus the task's hash code; a Thread passed as the task contributes its
        // own name.
        t.setName(poolName + "-thread-" + threadCounter.getAndIncrement() + "-" + (runnableName == null ? "@" + r.hashCode() : runnableName));
    }

    private static final class PriorityThreadFactory implements ThreadFactory {

        private final boolean daemon;

        public PriorityThreadFactory(boolean daemon) {
            this.daemon = daemon;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread result = new Thread(runnable);
            result.setPriority(Thread.MAX_PRIORITY);
            result.setDaemon(daemon);
            return result;
        }

    }

}
