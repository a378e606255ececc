/*
 * Receives app install progress as a non-null InstallState through accept.
 */
package callbacks;

import com.google.android.play.core.install.InstallState;

import androidx.annotation.NonNull;

public interface ResultCallback<StateT> {

    void accept(@NonNull InstallState installState);

}
