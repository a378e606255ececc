/*
 * Doubles an Integer argument, so 3 becomes 6; any non-Integer argument throws ClassCastException.
 */
package app.ui.main;

import com.talvarex.dev.somethingwidgets.MainActivity;

import kotlin.jvm.functions.Function1;

public final class DoubleIntFunction implements Function1 {
    @Override
    public final Object invoke(Object value) {
        int intValue = (Integer) value;
        int stable = MainActivity.$stable;
        return intValue * 2;
    }
}
