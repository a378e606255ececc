package app.widget.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import M3.a_2;

public final class ServiceIteratorFactoryD implements a_2 {

    @Override
    public final Object invoke() {
        Iterator it;
        try {
            // The array is always empty, so this iterator yields no factories.
            it = Arrays.asList(new ContactItemFactory[0]).iterator();
        } catch (Throwable e) {
            // Any failure surfaces as ServiceConfigurationError, keeping the original cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        return ConfigurationUpdateBlock.fromList(c5.u_2.w(c5.n.h(it)));
    }
}
