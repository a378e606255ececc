/*
 * Supplies, on each invoke, a fixed-size list of four values, each from calling u0 on the
 * provider's module with one StandardNames constant, in the order k, m, n, l_2.
 */
package app.builtins;

import c4.K_2;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

public final class BuiltinClassList implements Function0 {
    public final BuiltinsProvider this$0;

    public BuiltinClassList(BuiltinsProvider builtinsProvider) {
        this.this$0 = builtinsProvider;
    }

    @Override
    public final Object invoke() {
        BuiltinsProvider builtinsProvider = this.this$0;
        return Arrays.asList(new K_2[]{builtinsProvider.getModule().u0(StandardNames.k), builtinsProvider.getModule().u0(StandardNames.m), builtinsProvider.getModule().u0(StandardNames.n), builtinsProvider.getModule().u0(StandardNames.l_2)});
    }
}
