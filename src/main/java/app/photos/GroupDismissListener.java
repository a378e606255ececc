/*
 * Dialog dismiss listener that forwards a stored ClearAllAction event to the activity's main view
 * model when the dialog is dismissed.
 */
package app.photos;

import android.content.DialogInterface;

import app.photos.model.ConfigUiState;

import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity;

public final class GroupDismissListener implements DialogInterface.OnDismissListener {
    public final PhotosWidgetConfigActivity activity;
    public final ConfigUiState.ConfigEventAction.ClearAllAction item;

    public GroupDismissListener(PhotosWidgetConfigActivity activity, ConfigUiState.ConfigEventAction.ClearAllAction item) {
        this.activity = activity;
        this.item = item;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = PhotosWidgetConfigActivity.STABLE;
        // The event is the one captured at construction, so a listener instance sends the same
        // ClearAllAction object on every dismissal.
        this.activity.getMainViewModel().onEvent(this.item);
    }
}
