/*
 * Receives a failure notice whose exception argument may be null.
 */
package app.transport;

import androidx.annotation.Nullable;

public interface FailureCallback {

    void onFailure(@Nullable Exception exception);
}
