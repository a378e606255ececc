/*
 * Dismiss action for a source-picking dialog. It chooses a callback from the ordinal of the
 * captured PhotoFolder, runs that callback, then hides the dialog by writing false to
 * visibleState.
 */
package app.photos;

import androidx.compose.runtime.MutableState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import photoconfig.PhotoFolder;

public final class DialogDismissAction implements Function0 {
    public final PhotoFolder status;
    public final Function0 pickStaticSource;
    public final Function0 pickSource;
    public final MutableState visibleState;

    public DialogDismissAction(PhotoFolder status, Function0 pickStaticSource, Function0 pickSource, MutableState visibleState) {
        this.status = status;
        this.pickStaticSource = pickStaticSource;
        this.pickSource = pickSource;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        // Ordinal 0 runs pickStaticSource and ordinal 1 runs pickSource. A higher ordinal throws
        // before the state write, so in that case the dialog stays visible.
        int ordinal = this.status.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            this.pickSource.invoke();
        } else {
            this.pickStaticSource.invoke();
        }

        this.visibleState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
