/*
 * Composable lambda with a ColumnScope receiver that captures a width, theme state, context and
 * label, but no height. On invocation it casts the scope, Composer and changed flags and passes
 * them, with the captured values, to CameraLauncherWidget.buildLabelColumn.
 */
package app.cameraconfig;

import kotlin.jvm.functions.Function3;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.widgets.camera.CameraLauncherWidget;

public final class CameraWidgetScopeContent implements Function3 {
    public final float width;
    public final ThemeMode2 state;
    public final Context context;
    public final String label;

    /**
     * The state comes last in the constructor, even though it is passed second to
     * buildLabelColumn.
     */
    public CameraWidgetScopeContent(float width, Context context, String label, ThemeMode2 instance) {
        this.width = width;
        this.state = instance;
        this.context = context;
        this.label = label;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        ColumnScope columnScope = (ColumnScope) o;
        Composer composer = (Composer) o2;
        // Unboxing throws NullPointerException if Compose passes a null flags argument.
        int intValue = (Integer) o3;
        return CameraLauncherWidget.buildLabelColumn(width, state, context, label, columnScope, composer, intValue);
    }
}
