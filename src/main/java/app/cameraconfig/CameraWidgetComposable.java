/*
 * Composable lambda that holds a width, height, theme state, context and label. When Compose
 * invokes it with a Composer and an integer of changed flags, it passes all of them to
 * CameraLauncherWidget.buildMainColumn and returns that result.
 */
package app.cameraconfig;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.widgets.camera.CameraLauncherWidget;

public final class CameraWidgetComposable implements Function2 {
    public final float width;
    public final ThemeMode2 state;
    public final Context context;
    public final float height;
    public final String label;

    /**
     * The constructor takes height second and the state last, which differs from the field order,
     * so callers must follow this parameter list.
     */
    public CameraWidgetComposable(float width, float height, Context context, String label, ThemeMode2 instance) {
        this.width = width;
        this.state = instance;
        this.context = context;
        this.height = height;
        this.label = label;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // Unboxing throws NullPointerException if the second argument is null.
        int intValue = (Integer) o2;
        return CameraLauncherWidget.buildMainColumn(width, height, state, context, label, composer, intValue);
    }
}
