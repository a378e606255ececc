/*
 * Static helpers that set a DeletionRequest builder's start instant, return the extended sRGB
 * constant and append closed path segments to a caller's PathBuilder. An instance also serves as a
 * SuccessContinuation that chains a task's result into another Task.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.measurement.DeletionRequest;
import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.time.Instant;

public final class h implements SuccessContinuation {
    public static DeletionRequest.Builder a(DeletionRequest.Builder setStart, Instant instant) {
        return setStart.setStart(instant);
    }

    public static ColorSpace.Named b() {
        return ColorSpace.Named.EXTENDED_SRGB;
    }

    /**
     * All three steps are offsets from the current point, so the closed shape moves with wherever
     * the builder already is.
     */
    public static void c(PathBuilder pathBuilder, float add, float add2, float add3) {
        pathBuilder.verticalLineToRelative(add);
        pathBuilder.horizontalLineToRelative(add2);
        pathBuilder.verticalLineToRelative(add3);
        pathBuilder.close();
    }

    public static void d(PathBuilder pathBuilder, float add, float add2, float add3, float add4) {
        pathBuilder.horizontalLineToRelative(add);
        pathBuilder.verticalLineTo(add2);
        pathBuilder.horizontalLineTo(add3);
        pathBuilder.verticalLineTo(add4);
        pathBuilder.close();
    }

    public static void e(PathBuilder pathBuilder, float add, float add2, float add3) {
        pathBuilder.lineToRelative(add, add2);
        pathBuilder.horizontalLineToRelative(add3);
        pathBuilder.close();
    }

    /**
     * The success value is cast to ConfigContainer, so the chained task must yield one or a
     * ClassCastException is thrown.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        return FirebaseRemoteConfig.d((ConfigContainer) obj);
    }
}
