/*
 * Wraps a fixed thread pool of poolSize threads behind start, offer and shutdown. With the default
 * size of one, tasks run one at a time in submission order. start must come before offer: until
 * then, and after shutdown, offer drops the task without notice. Exceptions thrown by a task are
 * logged, not propagated.
 */
package com.soltanor.chatbot.sdk.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class RunnablesQueue {

    private String name;
    private ExecutorService serialExecutor;
    private final int poolSize;
    private volatile boolean stopThread = false;

    public RunnablesQueue(String name) {
        this.name = name;
        poolSize = 1;
    }

    public RunnablesQueue(String name, int size) {
        this.name = name;
        poolSize = size;
    }

    public void offer(final Runnable runnable) {
        if (serialExecutor != null && !serialExecutor.isShutdown()) {
            serialExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Exception e) {
                        Timber.e(e, "Execution failed");
                    }
                }
            });
        }
    }

    public void start() {
        // Recreates the pool after a shutdown, so the queue can be restarted. Calling start while
        // the pool is running does nothing.
        if (serialExecutor == null || serialExecutor.isShutdown()) {
            serialExecutor = Executors.newFixedThreadPool(poolSize);
        }
    }

    public void shutdown() {
        stopThread = true;
        if (serialExecutor != null && !serialExecutor.isShutdown()) {
            serialExecutor.shutdown();
            if (serialExecutor != null) {
                try {
                    // Waits up to one second for queued and running tasks, then interrupts
                    // whatever is still running; queued tasks not yet started are discarded.
                    serialExecutor.awaitTermination(1, TimeUnit.SECONDS);
                    serialExecutor.shutdownNow();
                } catch (InterruptedException ie) {
                    // Restores the interrupt flag so the calling thread still sees the
                    // interruption.
                    Thread.currentThread().interrupt();
                    Timber.e(ie, "Execution Interruption");
                } catch (Exception e) {
                    Timber.e(e, "Execution failed");
                }
            }
        }
    }

}
