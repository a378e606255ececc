/*
 * Click action that removes one captured item from a snapshot state list. Readers of that list see
 * the change after the removal.
 */
package pickers.ui;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.widgets.compass.Config;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveItemAction implements Function0 {
    public final SnapshotStateList items;
    public final Config.Item item;

    public RemoveItemAction(SnapshotStateList items, Config.Item item) {
        this.items = items;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only the first equal element is removed. If the item is absent, nothing changes.
        this.items.remove(this.item);
        return Unit.INSTANCE;
    }
}
