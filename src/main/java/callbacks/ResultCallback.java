package callbacks;

import app.update.AppInstallState;

import androidx.annotation.NonNull;

/**
 * Callback that receives an install state, which must not be null.
 */
public interface ResultCallback<StateT> {

    void accept(@NonNull AppInstallState installState);

}
