/*
 * Captures the block width and height, a context, a label and a ThemeMode2 value. Each invoke
 * passes these, with the composer and the change flags, to GarvaRexWidget.drawLedText and returns
 * its result unchanged.
 */
package widget.preview.weather;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.talvarex.dev.somethingwidgets.widgets.weather.big.blocks.GarvaRexWidget;

import app.glance.ThemeMode2;

public final class WeatherBigBlocksLambda implements Function2 {
    public final float $blockHeightDp;
    public final float $blockWidthDp;
    public final Context $context;
    public final ThemeMode2 $data;
    public final String $label;

    public WeatherBigBlocksLambda(float blockWidthDp, float blockHeightDp, Context context, String label, ThemeMode2 data) {
        this.$blockWidthDp = blockWidthDp;
        this.$data = data;
        this.$context = context;
        this.$label = label;
        this.$blockHeightDp = blockHeightDp;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The argument order differs from the constructor's: drawLedText takes width, height,
        // data, context and then label, while the constructor takes data last.
        return GarvaRexWidget.drawLedText(this.$blockWidthDp, this.$blockHeightDp, this.$data, this.$context, this.$label, (Composer) $composer, ((Integer) $changed).intValue());
    }
}
