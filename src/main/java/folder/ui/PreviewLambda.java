/*
 * One Function2 class serves three renderers chosen by kind, each taking the stored size plus two
 * stored objects whose types depend on kind. Kind 0 renders a circle-folder icon item from
 * ActionParameters and a Bitmap. Kind 1 renders wide media cover art from a Context and a String.
 * Any other kind provides the small weather-condition widget from a Context and a GlanceId. The
 * three-argument constructor always sets kind 0.
 */
package folder.ui;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.glance.GlanceId;
import androidx.glance.action.ActionParameters;

import com.talvarex.dev.somethingwidgets.widgets.folder.circle.CircleFolderWidget;
import com.talvarex.dev.somethingwidgets.widgets.media.wide.minimal_art.WideMinimalArtMediaWidget;
import com.talvarex.dev.somethingwidgets.widgets.weather.small.condition.WeatherSmallConditionWidget;

public final class PreviewLambda implements Function2 {
    public final int kind;
    public final float size;
    public final Object firstArg, secondArg;

    public PreviewLambda(float size, ActionParameters firstArg, Bitmap secondArg) {
        this.kind = 0;
        this.size = size;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                // firstArg and secondArg are stored as Object, so if kind does not match the
                // stored types, the call fails here with ClassCastException.
                ActionParameters firstArg = (ActionParameters) this.firstArg;
                Bitmap secondArg = (Bitmap) this.secondArg;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return CircleFolderWidget.renderIconItem(size, firstArg, secondArg, composer, intValue);
            case 1:
                Context context = (Context) this.firstArg;
                String albumArt = (String) this.secondArg;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = (Integer) changedArg;
                return WideMinimalArtMediaWidget.coverArtImage(context, albumArt, size, composer2, intValue2);
            default:
                Context context2 = (Context) this.firstArg;
                GlanceId glanceId = (GlanceId) this.secondArg;
                Composer composer3 = (Composer) composerArg;
                int intValue3 = (Integer) changedArg;
                return WeatherSmallConditionWidget.provideGlanceContent(context2, glanceId, size, composer3, intValue3);
        }
    }

    /**
     * This constructor takes kind directly. Kind 0 expects ActionParameters in firstArg, which
     * only the three-argument constructor's signature enforces.
     */
    public PreviewLambda(Context firstArg, Object secondArg, float size, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.size = size;
    }
}
