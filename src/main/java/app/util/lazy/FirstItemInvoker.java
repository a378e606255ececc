/*
 * Returns the a() result of element 0 of the captured list, read on each call. An empty list
 * throws IndexOutOfBoundsException.
 */
package app.util.lazy;

import kotlin.jvm.functions.Function0;

import T3.p_2;

import java.util.List;

public final class FirstItemInvoker implements Function0 {
    public final List providers;

    public FirstItemInvoker(List list) {
        this.providers = list;
    }

    @Override
    public final Object invoke() {
        return ((p_2) this.providers.get(0)).a();
    }
}
