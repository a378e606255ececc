/*
 * Returns the same instance on every get. Equality, hashing and toString are based on that
 * instance, and each of them accepts null.
 */
package shaded.base;

import java.io.Serializable;
import java.util.Arrays;

public final class SupplierOfInstance<T> implements Supplier2<T>, Serializable {
    public final T instance;

    public SupplierOfInstance(T instance) {
        this.instance = instance;
    }

    @Override
    public final T get() {
        return this.instance;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof SupplierOfInstance) {
            Object that = ((SupplierOfInstance<?>) object).instance;
            T t = this.instance;
            return t == that || (t != null && t.equals(that));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of one element gives 31 plus the element's hash, so a null instance
        // hashes to 31.
        return Arrays.hashCode(new Object[]{this.instance});
    }

    @Override
    public final String toString() {
        String str = String.valueOf(this.instance);
        // 22 is the length of "Suppliers.ofInstance(" plus the closing parenthesis.
        return new StringBuilder(str.length() + 22).append("Suppliers.ofInstance(").append(str).append(")").toString();
    }
}
