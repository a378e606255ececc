/*
 * Supplies elapsed time from SystemClock.elapsedRealtime and offers a static helper that closes a
 * resource. A close failure is attached to a pending exception as suppressed, and otherwise it is
 * rethrown unchanged.
 */
package app.util.resources;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * Clock based on {@link SystemClock#elapsedRealtime()}; also closes resources,
 * adding a failure on close to a pending exception as suppressed.
 */
public final class ClosingClock implements HeaderLambdaFactory {

    public ClosingClock() {}

    @Override
    public long elapsedMillis() {
        // Counts milliseconds since boot, including deep sleep, and is not affected by wall-clock
        // changes, so the difference between two calls measures real elapsed time.
        return SystemClock.elapsedRealtime();
    }

    public static void closeResource(AutoCloseable resource, Throwable cause) {
        try {
            // A null resource is a no-op, even when a cause is given.
            if (resource == null) return;
            // With a pending cause, a close failure must not replace it: the failure is attached
            // to cause as suppressed, and the method returns normally.
            if (cause != null) {
                try {
                    resource.close();
                } catch (Throwable suppressed) {
                    kotlin.ExceptionsKt.addSuppressed(cause, suppressed);
                }
                return;
            }
            if (resource instanceof AutoCloseable) {
                resource.close();
            } else if (resource instanceof ExecutorService es) {
                if (es == ForkJoinPool.commonPool()) return;
                boolean terminated = es.isTerminated();
                if (!terminated) {
                    es.shutdown();
                    boolean interrupted = false;
                    while (!terminated) {
                        try {
                            terminated = es.awaitTermination(1, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                es.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            } else if (resource instanceof TypedArray ta2) {
                ta2.recycle();
            } else if (resource instanceof MediaMetadataRetriever mmr2) {
                mmr2.release();
            } else if (resource instanceof MediaDrm m) {
                m.release();
            } else {
                throw new IllegalArgumentException();
            }
        } catch (Throwable thrown) {
            // Any throwable from the path without a cause, checked ones included, is rethrown as
            // is; the throw keyword only satisfies the compiler, because sneakyThrow never
            // returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception leaves without being wrapped
        // or declared.
        throw (T) thrown;
    }
}
