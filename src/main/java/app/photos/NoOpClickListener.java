/*
 * Dialog click listener that ignores which button was pressed and takes no action of its own when
 * clicked.
 */
package app.photos;

import android.content.DialogInterface;

import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i = PhotosWidgetConfigActivity.STABLE;
    }
}
