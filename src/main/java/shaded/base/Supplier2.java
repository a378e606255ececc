/*
 * Supplies a value of type T on each call to get.
 */
package shaded.base;

public interface Supplier2<T> {

    T get();
}
