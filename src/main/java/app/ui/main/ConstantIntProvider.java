/*
 * Function0 that returns the same boxed int on every call; for example, a provider made with 3
 * always yields Integer 3.
 */
package app.ui.main;

import kotlin.jvm.functions.Function0;

public final class ConstantIntProvider implements Function0 {

    public final int value;

    public ConstantIntProvider(int value) {
        this.value = value;
    }

    @Override
    public Object invoke() {
        return value;
    }
}
