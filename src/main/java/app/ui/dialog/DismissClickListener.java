/*
 * Dialog click handler that calls the captured DismissCallback's onDismiss, ignoring both the
 * dialog and the button index.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import callback.DismissCallback;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final DismissCallback callback;

    public DismissClickListener(DismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.callback.onDismiss();
    }
}
