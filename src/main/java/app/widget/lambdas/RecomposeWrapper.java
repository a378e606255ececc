/*
 * Restart lambda for two composables chosen by kind: 0 redraws the surface, and any other value
 * redraws the screentime progress bar preview, both with the captured size.
 */
package app.widget.lambdas;

import app.widget.content.ScreentimeProgressbarWidgetPreviewKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Invokes recompose. */
public final class RecomposeWrapper implements Function2 {

    public final float size;
    public final int flags;
    public final int kind;

    /**
     * The argument order is size, flags, kind; kind stays fixed for the lambda's lifetime.
     */
    public RecomposeWrapper(float size, int flags, int kind) {
        this.kind = kind;
        this.size = size;
        this.flags = flags;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object c, java.lang.Object mask) {
        Composer composer = (Composer) c;
        // The local flags shadows the field and gets the force bit ORed in, for example 0 becomes
        // 1; the incoming mask is not read.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        switch (kind) {
            case 0: {
                SurfaceKt2.surface(size, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                ScreentimeProgressbarWidgetPreviewKt.ScreentimeProgressbarWidgetPreview(size, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
