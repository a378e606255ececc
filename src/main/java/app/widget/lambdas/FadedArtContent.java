/*
 * Column content lambda that forwards its captured radius, artwork, context and media id, plus the
 * scope, composer and flags it receives, to the widget's missing-permission column content and
 * returns that call's result.
 */
package app.widget.lambdas;

import app.glance.ThemeMode2;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;

import com.talvarex.dev.somethingwidgets.widgets.media.wide.fadedart.WideFadedArtMediaWidget;

import kotlin.jvm.functions.Function3;

/**
 * Column content lambda of {@link WideFadedArtMediaWidget}.
 */
public final class FadedArtContent implements Function3 {

    public final float radius;
    public final ThemeMode2 artwork;
    public final Context flow;
    public final long mediaId;

    /**
     * The parameter order differs from the call below (media id comes second here and artwork
     * last), so callers must follow this order.
     */
    public FadedArtContent(float radius, long mediaId,
                           Context flow, ThemeMode2 artwork) {
        this.radius = radius;
        this.artwork = artwork;
        this.flow = flow;
        this.mediaId = mediaId;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        ColumnScope p = (ColumnScope) a1;
        Composer c = (Composer) a2;
        int flags = (Integer) a3;
        return WideFadedArtMediaWidget.missingPermissionColumnContent(
                radius, artwork, flow, mediaId, p, c, flags);
    }
}
