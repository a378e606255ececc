/*
 * Switches the shared mode state to a selection. When the captured mode already is a selection,
 * its items are kept; otherwise the set starts empty.
 */
package pickers.ui;

import androidx.compose.runtime.MutableState;

import app.widgets.compass.Config;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Set;

public final class SelectionSetUpdateAction implements Function0 {
    public final Config.ConfigMode mode;
    public final MutableState state;

    public SelectionSetUpdateAction(Config.ConfigMode mode, MutableState state) {
        this.mode = mode;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object creator = Config.ConfigMode.Selection.CREATOR;
        Config.ConfigMode mode = this.mode;
        boolean isSelection = mode instanceof Config.ConfigMode.Selection;
        Set<Config.Item> items = null;
        Config.ConfigMode.Selection selection;
        // Any mode that is not a Selection, null included, fails instanceof and leaves selection
        // null.
        if (isSelection) {
            selection = (Config.ConfigMode.Selection) mode;
        } else {
            selection = null;
        }
        if (selection != null) {
            items = selection.items;
        }
        // Keep the current items when already a selection, else start empty
        Set itemSet = items == null ? kotlin.collections.SetsKt.emptySet() : items;
        // A new Selection object is always built, even when the mode already was one. The state
        // therefore receives a fresh object that holds the same set.
        Config.ConfigMode.Selection updated = new Config.ConfigMode.Selection(itemSet);
        this.state.setValue(updated);
        return Unit.INSTANCE;
    }
}
