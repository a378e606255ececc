/*
 * Restart lambda for SelectionDialogKt.SelectionDialogContent. It replays the captured text, item
 * list and three callbacks when its scope recomposes.
 */
package pickers.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListEditorRecomposer implements Function2 {
    public final String text;
    /**
     * The list reference is kept as is. Edits made to the list after construction show up in the
     * replayed call.
     */
    public final List items;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    public final int changed;

    public ListEditorRecomposer(String text, List items, Function1 onFirst, Function1 onSecond, Function1 onThird, int changed) {
        this.text = text;
        this.items = items;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The three callbacks keep their constructor order. The incoming flags are read and
        // dropped, and the captured flags go through updateChangedFlags with the lowest bit set.
        SelectionDialogKt.SelectionDialogContent(this.text, this.items, this.onFirst, this.onSecond, this.onThird, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
