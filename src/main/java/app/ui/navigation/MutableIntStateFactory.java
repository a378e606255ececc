package app.ui.navigation;

import androidx.compose.runtime.SnapshotIntStateKt;

import M3.a_2;

public final class MutableIntStateFactory implements a_2 {

    @Override
    public final Object invoke() {
        // Each call creates a new snapshot int state that starts at 0.
        return SnapshotIntStateKt.mutableIntStateOf(0);
    }
}
