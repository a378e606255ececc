/*
 * Dialog click handler that opens the system app-details settings screen for the captured
 * context's own package, whichever button was pressed.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public AppSettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        String uri = this.context.getPackageName();
        // Uri.fromParts builds package:<package name>, which selects the app whose details page
        // opens.
        intent.setData(Uri.fromParts("package", uri, null));
        this.context.startActivity(intent);
    }
}
