/*
 * Zero-argument callback switched on mode: mode 0 turns the scroll position of a LazyGridState
 * into a Float fraction of the first item's height, and any other mode has a MainActivity request
 * exemption from battery optimization, returning Unit.
 */
package app.home.grid;

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;

import com.talvarex.dev.somethingwidgets.MainActivity;

import app.ui.dialog.PermissionUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ProgressFractionSupplier implements Function0 {

    public final int mode;

    /**
     * A LazyGridState in mode 0 and a MainActivity otherwise; the cast fails if the two disagree.
     */
    public final Object target;

    public ProgressFractionSupplier(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        float fraction;
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                // How far the first grid item has been scrolled, relative to its size
                LazyGridState lazyGridState = (LazyGridState) target;
                if (!lazyGridState.getLayoutInfo().getVisibleItemsInfo().isEmpty()) {
                    if (lazyGridState.getFirstVisibleItemIndex() == 0) {
                        long size = ((LazyGridItemInfo) lazyGridState.getLayoutInfo().getVisibleItemsInfo().get(0)).getSize_YbymL2g();
                        float offset = (float) lazyGridState.getFirstVisibleItemScrollOffset();
                        // The packed IntSize keeps the height in its low 32 bits, so masking
                        // extracts it.
                        int extent = (int) (size & 4294967295L);
                        // Clamping to 1 keeps a zero-height item from causing a division by zero.
                        if (extent < 1) {
                            extent = 1;
                        }
                        // For example, 150 px scrolled into a 300 px tall item gives 0.5.
                        fraction = offset / ((float) extent);
                    } else {
                        // When a later item is first, or the grid is empty, the first item counts
                        // as fully scrolled past and 1.0 is returned.
                        fraction = 1.0f;
                    }
                } else {
                    fraction = 1.0f;
                }
                return Float.valueOf(fraction);
            default:
                MainActivity mainActivity = (MainActivity) target;
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                PermissionUtilsKt.requestIgnoreBatteryOptimization(mainActivity);
                return Unit.INSTANCE;
        }
    }
}
