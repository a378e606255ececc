/*
 * Runs one of three activity actions chosen by kind, casting the stored activity to the subclass
 * each branch needs. Kind 0 registers a runtime-permission request on the contacts picker with a
 * PermissionResultCallback and returns the launcher. Kind 1 launches the media config activity's
 * settings launcher with Unit as input. Any other kind returns the result of
 * BaseConfigActivity.onConfigAction.
 */
package app.contacts.picker;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity;
import com.talvarex.dev.somethingwidgets.widgets.base.BaseConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.media.MediaWidgetsConfigActivity;

/**
 * Parameterless actions bound to an activity; {@code kind} selects the body:
 * registering the contacts permission request, launching the media access
 * settings, or the base config activity's action.
 */
public final class ActivityLauncherAction implements kotlin.jvm.functions.Function0 {

    static final int CONTACTS_PERMISSION_LAUNCHER = 0;
    static final int MEDIA_ACCESS_SETTINGS_REQUEST = 1;

    public final int kind;
    public final ComponentActivity activity;

    public ActivityLauncherAction(ComponentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case CONTACTS_PERMISSION_LAUNCHER: {
                ContactsPickerActivity picker = (ContactsPickerActivity) activity;

                // AndroidX only allows this registration before the activity reaches STARTED, so
                // this action must run early. Callers use the returned launcher to ask for the
                // permission.
                return picker.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                        new PermissionResultCallback(picker));
            }
            case MEDIA_ACCESS_SETTINGS_REQUEST: {
                MediaWidgetsConfigActivity widget = (MediaWidgetsConfigActivity) activity;

                widget.accessSettingsLauncher.launch(kotlin.Unit.INSTANCE);
                return kotlin.Unit.INSTANCE;
            }
            default:
                return BaseConfigActivity.onConfigAction((BaseConfigActivity) activity);
        }
    }
}
