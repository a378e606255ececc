/*
 * Optional variant that always holds a reference: isPresent is true and get returns that
 * reference. equals and hashCode call methods on the reference, so both need it to be non-null.
 */
package shaded.base;

public final class Present<T> extends Optional<T> {
    public final T reference;

    public Present(T reference) {
        this.reference = reference;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final T get() {
        return this.reference;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof Present) {
            Present present = (Present) object;
            return this.reference.equals(present.reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.reference);
        // 13 is the length of "Optional.of(" plus the closing parenthesis.
        return new StringBuilder(valueOf.length() + 13).append("Optional.of(").append(valueOf).append(")").toString();
    }
}
