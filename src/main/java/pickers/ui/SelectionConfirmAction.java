/*
 * Confirm action that packs the chosen items into a Config.ConfigMode.Selection and passes it to
 * the callback.
 */
package pickers.ui;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.widgets.compass.Config;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionConfirmAction implements Function0 {
    public final Function1 onConfirm;
    public final SnapshotStateList selectedItems;

    public SelectionConfirmAction(Function1 onConfirm, SnapshotStateList selectedItems) {
        this.onConfirm = onConfirm;
        this.selectedItems = selectedItems;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // toSet builds a new set from the list's contents at click time, so duplicate items
        // collapse to one entry. Later edits to the list do not change the mode already sent.
        Config.ConfigMode.Selection selection = new Config.ConfigMode.Selection(kotlin.collections.CollectionsKt.toSet(this.selectedItems));
        this.onConfirm.invoke(selection);
        return Unit.INSTANCE;
    }
}
