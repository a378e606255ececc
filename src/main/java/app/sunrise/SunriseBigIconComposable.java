/*
 * Composable lambda that captures a size, flags, theme state and context. When Compose invokes it
 * with a Composer and changed flags, it passes them to SunriseBigIconWidget.drawTitle and returns
 * the result.
 */
package app.sunrise;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.widgets.sunrise.bigicon.SunriseBigIconWidget;

public final class SunriseBigIconComposable implements Function2 {
    public final float size;
    public final Context context;
    public final int flags;
    public final ThemeMode2 state;

    /**
     * Flags come second in the constructor but after size in the drawTitle call, and the state is
     * passed before the context there.
     */
    public SunriseBigIconComposable(float size, int flags, Context context, ThemeMode2 state) {
        this.size = size;
        this.context = context;
        this.flags = flags;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // Unboxing throws NullPointerException if the second argument is null.
        int intValue = (Integer) o2;
        return SunriseBigIconWidget.drawTitle(size, flags, state, context, composer, intValue);
    }
}
