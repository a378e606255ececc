/*
 * Builds an iterator over an empty ServiceProviderG array and collects it through a Kotlin
 * sequence into a list, so ConfigurationUpdateBlock.fromList always receives an empty list. Any
 * throwable while creating the iterator becomes a ServiceConfigurationError.
 */
package app.widget.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.jvm.functions.Function0;

public final class ServiceIteratorFactoryG implements Function0 {

    @Override
    public final Object invoke() {
        Iterator it;
        try {
            it = Arrays.asList(new ServiceProviderG[0]).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        return ConfigurationUpdateBlock.fromList(kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.asSequence(it)));
    }
}
