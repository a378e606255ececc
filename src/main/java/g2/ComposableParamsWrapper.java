/*
 * Restart lambda that re-invokes the daily forecast item composable with the colors, texts, index
 * and paddings captured at creation. The composer's own flag argument is read and discarded. The
 * stored changedFlags, with bit 1 set and passed through updateChangedFlags, are used instead, so
 * the restarted call starts from the change state recorded when the lambda was built.
 */
package g2;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ComposableParamsWrapper implements Function2 {
    public final long backgroundColor;
    public final long textColor;
    public final String title;
    public final int index;
    public final String subtitle;
    public final String label;
    public final float startPadding;
    public final float endPadding;
    public final int changedFlags;

    public ComposableParamsWrapper(long backgroundColor, long textColor, String title, int index, String subtitle, String label, float startPadding, float endPadding, int changedFlags) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.title = title;
        this.index = index;
        this.subtitle = subtitle;
        this.label = label;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments are forwarded in constructor order, so if either signature changes, the two
        // parameter orders must be kept aligned.
        WeatherBigDailyWidgetPreviewKt.WeatherDailyForecastItem(this.backgroundColor, this.textColor, this.title, this.index, this.subtitle, this.label, this.startPadding, this.endPadding, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
