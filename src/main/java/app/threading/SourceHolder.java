package app.threading;

import app.security.SecretSource;

/**
 * Holder for a single {@link SecretSource}.
 */
public final class SourceHolder {

    /**
     * Set once in the constructor, and a null value is accepted as is.
     */
    public final SecretSource source;

    public SourceHolder(SecretSource source) {
        this.source = source;
    }
}
