/*
 * Re-runs defaultPicker with the captured text, modifier and content lambda whenever Compose asks
 * this scope to recompose. Only the Composer argument is used.
 */
package pickers.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class StringContentLambda implements Function2 {
    public final Function3 content;
    public final int changed;
    public final Modifier modifier;
    public final String text;

    public StringContentLambda(String text, Modifier modifier, Function3 content, int changed) {
        this.text = text;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String text = this.text;
        Modifier modifier = this.modifier;
        Function3 content = this.content;
        // Bit 0 is forced on before updateChangedFlags, so stored 2 becomes 3.
        PickersKt.defaultPicker(text, modifier, content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
