/*
 * Thread factory that gives every thread it makes the same name and the daemon flag chosen at
 * construction.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;

/**
 * Creates threads with a fixed name and daemon flag.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final String threadName;
    public final boolean daemon;

    public NamedThreadFactory(String threadName, boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable block) {
        Thread thread = new Thread(block, threadName);
        // This flag must be set before the thread starts; daemon threads do not keep the JVM
        // alive.
        thread.setDaemon(daemon);
        return thread;
    }
}
