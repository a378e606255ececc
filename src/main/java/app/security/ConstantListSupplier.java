/*
 * Holds a list given at construction and returns that same list on every invocation, as a
 * no-argument Kotlin function.
 */
package app.security;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ConstantListSupplier implements Function0 {
    public final List $peerCertificates;

    public ConstantListSupplier(List list) {
        this.$peerCertificates = list;
    }

    @Override
    public final Object invoke() {
        return this.$peerCertificates;
    }
}
