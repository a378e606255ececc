/*
 * Holds a value that may be absent, queried through isPresent and get.
 */
package shaded.base;

import java.io.Serializable;

public abstract class Optional<T> implements Serializable {

    public abstract boolean isPresent();

    public abstract T get();
}
