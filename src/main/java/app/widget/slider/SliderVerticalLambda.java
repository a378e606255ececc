/*
 * Forwards a Glance ColumnScope, a Composer and Int flags, together with six captured values, to
 * ControlCenterSliderVerticalWidget.provideSoundButtons. It returns whatever that call returns.
 */
package app.widget.slider;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;

import com.talvarex.dev.somethingwidgets.widgets.controls.slider.vertical.ControlCenterSliderVerticalWidget;

public final class SliderVerticalLambda implements Function3 {
    public final int index;
    public final float width;
    public final float height;
    public final long activeColor;
    public final long inactiveColor;
    public final float cornerRadius;

    /**
     * Parameter order differs from field order: width, height and corner radius come first, then
     * the index and the two colours. Swapping the float arguments would pass the wrong sizes
     * without any error.
     */
    public SliderVerticalLambda(float f, float f2, float f3, int i, long j, long j2) {
        this.index = i;
        this.width = f;
        this.height = f2;
        this.activeColor = j;
        this.inactiveColor = j2;
        this.cornerRadius = f3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        return ControlCenterSliderVerticalWidget.provideSoundButtons(this.index, this.width, this.height, this.activeColor, this.inactiveColor, this.cornerRadius, columnScope, (Composer) obj2, ((Number) obj3).intValue());
    }
}
