/*
 * Factory that returns a new Compose integer state starting at 0 on each invocation.
 */
package app.ui.navigation;

import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.jvm.functions.Function0;

public final class MutableIntStateFactory implements Function0 {

    @Override
    public final Object invoke() {
        return SnapshotIntStateKt.mutableIntStateOf(0);
    }
}
