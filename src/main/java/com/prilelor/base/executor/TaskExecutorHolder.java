/*
 * Keeps one executor for the whole process, built when the class loads and shared through
 * getInstance().
 */
package com.prilelor.base.executor;

import java.util.concurrent.ExecutorService;

import app.util.NamedThreadPool;

/**
 * The one pool the models run their operations on.
 */
public class TaskExecutorHolder {
    private static final TaskExecutorHolder INSTANCE = new TaskExecutorHolder();
    /**
     * Every caller of getExecutor() receives this same pool.
     */
    private final ExecutorService executor = NamedThreadPool.newPool("task");

    public static TaskExecutorHolder getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
