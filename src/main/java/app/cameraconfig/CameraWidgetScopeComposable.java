/*
 * Composable lambda with a ColumnScope receiver, as used for a column's content. It captures the
 * width, height, theme state, context and label. On invocation it casts the scope, Composer and
 * changed flags and hands them, with the captured values, to
 * CameraLauncherWidget.buildContentColumn.
 */
package app.cameraconfig;

import kotlin.jvm.functions.Function3;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.widgets.camera.CameraLauncherWidget;

public final class CameraWidgetScopeComposable implements Function3 {
    public final float width;
    public final ThemeMode2 state;
    public final Context context;
    public final float height;
    public final String label;

    public CameraWidgetScopeComposable(float width, float height, Context context, String label, ThemeMode2 instance) {
        this.width = width;
        this.state = instance;
        this.context = context;
        this.height = height;
        this.label = label;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        ColumnScope column = (ColumnScope) o;
        Composer composer = (Composer) o2;
        int intValue = (Integer) o3;
        // Height is passed after context here but comes second in the constructor, so each call
        // site must follow its own parameter order.
        return CameraLauncherWidget.buildContentColumn(width, state, context, height, label, column, composer, intValue);
    }
}
