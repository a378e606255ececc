/*
 * Wraps a required name as a value type whose equality, hash and text form all derive from that
 * name alone.
 */
package app.transport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Encoding {
    public final String name;

    public Encoding(@NonNull final String name) {
        // Rejects null at construction, so the methods below can dereference name without checks.
        if (name == null) {
            throw new NullPointerException("name is null");
        } else {
            this.name = name;
        }
    }

    @Override
    public final boolean equals(@Nullable final Object o) {
        final boolean same = true;
        if (this != o) {
            if (!(o instanceof Encoding)) {
                return false;
            }
            return this.name.equals(((Encoding) o).name);
        }
        return same;
    }

    @Override
    public final int hashCode() {
        // The hash depends only on name, so any two Encodings that are equal by name also hash
        // alike.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    @NonNull
    public final String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
