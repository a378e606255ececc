/*
 * Restart lambda for ConfigTextComposables.ConfigText. It replays the captured text, modifier,
 * color, line limit, overflow, alignment, font size and style when its scope recomposes.
 */
package pickers.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextRecomposer implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final int maxLines;
    public final int overflow;
    public final int textAlign;
    public final long fontSize;
    public final TextStyle style;
    public final int changed;
    /**
     * Passed through unchanged as the callee's last argument. Unlike changed, it is never
     * rewritten.
     */
    public final int defaults;

    public TextRecomposer(String text, Modifier modifier, long color, int maxLines, int overflow, int textAlign, long fontSize, TextStyle style, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.maxLines = maxLines;
        this.overflow = overflow;
        this.textAlign = textAlign;
        this.fontSize = fontSize;
        this.style = style;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The captured changed value gets its lowest bit set and goes through updateChangedFlags.
        // The defaults value and every styling value are passed exactly as captured, and the flags
        // given to invoke are unused.
        ConfigTextComposables.ConfigText(this.text, this.modifier, this.color, this.maxLines, this.overflow, this.textAlign, this.fontSize, this.style, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
