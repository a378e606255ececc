/*
 * Static helpers with no shared state for Glance tinting, Compose slot updates, vector path
 * building and resource release. The release helper picks the cleanup call by testing the
 * resource's runtime type in a fixed order and stops at the first match. It blocks until an
 * executor finishes rather than abandoning it.
 */
package app.widget.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.view.DisplayCutout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.glance.ColorFilter;
import androidx.glance.unit.ColorProviderKt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;
import app.glance.ThemeMode2;

public final class ResourceUtils {


    /**
     * The theme value resolves a color through colorRes(context), and the tint wraps it in a
     * Glance color provider; the Companion argument only supplies the tint factory.
     */
    public static ColorFilter createTintFilter(ThemeMode2 _this, Context context, ColorFilter.Companion companion) {
        return companion.tint(ColorProviderKt.ColorProvider(_this.colorRes(context)));
    }

    public static boolean isDisplayCutout(Object compatInsets) {
        return compatInsets instanceof DisplayCutout;
    }

    public static void rememberAndApply(Function2 block, Composer composer, int rememberedValue, int applyValue) {
        composer.updateRememberedValue(rememberedValue);
        composer.apply(applyValue, block);
    }

    /**
     * Example: from (0,0) with firstDy 2, x 4, y 6 and secondDy -1, the path goes to (0,2), then
     * (4,6), then (4,5). Only the middle segment uses absolute coordinates.
     */
    public static void appendVerticalLine(PathBuilder pathBuilder, float firstDy, float x, float y, float secondDy) {
        pathBuilder.verticalLineToRelative(firstDy);
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineToRelative(secondDy);
    }

    public static void closeQuietly(Object resource) {
        try {
            // Order matters: anything AutoCloseable, including an executor that implements it, is
            // closed here and never reaches the executor branch.
            if (resource instanceof AutoCloseable) {
                ((AutoCloseable) resource).close();
                return;
            }
            if (resource instanceof ExecutorService) {
                ExecutorService executorService = (ExecutorService) resource;
                // The common ForkJoin pool is never shut down; for it the method returns without
                // waiting.
                if (executorService != ForkJoinPool.commonPool()) {
                    boolean isTerminated = executorService.isTerminated();
                    if (!isTerminated) {
                        executorService.shutdown();
                        boolean interrupted = false;
                        // Wait for termination; on the first interrupt force a shutdown, then restore the flag
                        while (!isTerminated) {
                            try {
                                // Each wait is capped at one day, and the loop keeps waiting after
                                // timeouts and interrupts until the executor reports termination.
                                isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                // Only the first interrupt escalates to shutdownNow; later
                                // interrupts are absorbed and waiting continues.
                                if (!interrupted) {
                                    executorService.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            // Restores the interrupt status swallowed by the catch so the caller
                            // can still observe it.
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                return;
            }

            if (resource instanceof TypedArray) {
                ((TypedArray) resource).recycle();
                return;
            }

            if (resource instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) resource).release();
                return;
            }

            if (resource instanceof MediaDrm) {
                ((MediaDrm) resource).release();
                return;
            }

            // Null and every type not matched above end here; the catch below rethrows this
            // exception unchanged, as it does any checked exception from close.
            throw new IllegalArgumentException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast never fails at runtime. The RuntimeException return type
        // only lets callers write throw, since this method never returns normally.
        throw (T) thrown;
    }
}
