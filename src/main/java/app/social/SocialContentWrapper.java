/*
 * Recomposes the small social text preview with a stored size and SocialIcon content. The changed
 * argument it is invoked with is ignored.
 */
package app.social;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SocialContentWrapper implements Function2 {
    public final float $sizeDp;
    public final SocialIcon $content;
    public final int $extraFlags;

    public SocialContentWrapper(float sizeDp, SocialIcon content, int extraFlags) {
        this.$sizeDp = sizeDp;
        this.$content = content;
        this.$extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // Bit 0 is forced on, so extraFlags 0 yields updateChangedFlags(1).
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$extraFlags | 1);
        SocialSmallTextWidgetPreviewKt.SocialSmallTextWidgetPreview(this.$sizeDp, this.$content, (Composer) $composer, $dirty);
        return Unit.INSTANCE;
    }
}
