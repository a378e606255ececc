/*
 * Bundles four unrelated no-argument actions into one Function0, chosen by the id given at
 * construction. They are: logging an AppInfo's selected value, resetting the contacts picker's
 * dialogs and rechecking permission, launching a settings launcher, or creating a HeadingSensor
 * for a service. The target is cast inside each case, so the id and the target type must agree or
 * invoke throws ClassCastException; any id other than 0, 1 or 2 takes the default case.
 */
package app.picker.ui;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import app.sensor.HeadingSensor;

import com.talvarex.dev.somethingwidgets.service.SupervisorService;
import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity;
import com.talvarex.dev.somethingwidgets.widgets.media.MediaWidgetsConfigActivity;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import logcat.LogPriority;
import logcat.LogcatLogger;
import java.util.List;

public final class ServiceActionCallback implements Function0 {

    public final int actionId;
    public final Object target;

    public ServiceActionCallback(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public Object invoke() {
        int intValue = this.actionId;
        Object target = this.target;
        switch (intValue) {
            case 0: {
                AppInfo appInfo = (AppInfo) target;
                LogPriority level = LogPriority.DEBUG;
                // When no logcat logger is installed, this case does nothing and still returns
                // Unit.
                if (LogcatLogger.isInstalled()) {
                    // Only loggers that accept this level and tag receive the message
                    List<LogcatLogger> loggers = LogcatLogger.getLoggers();
                    ArrayList<LogcatLogger> enabled = new ArrayList<>();
                    for (Object candidate : loggers) {
                        if (((LogcatLogger) candidate).isLoggable(level, "_APP_")) {
                            enabled.add((LogcatLogger) candidate);
                        }
                    }
                    // The selected value is turned into a string only when at least one logger
                    // accepts it, and that same string goes to each of them.
                    if (!enabled.isEmpty()) {
                        String message = String.valueOf(appInfo.selected);
                        for (LogcatLogger logger : enabled) {
                            logger.log(level, "_APP_", message);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ContactsPickerActivity activity = (ContactsPickerActivity) target;
                MutableState showPermissionDialog = activity.showPermissionDialog;
                // Both dialog states are cleared before checkPermission runs, so any dialog that
                // call shows again is set after the reset and not hidden by it.
                Boolean hidden = Boolean.FALSE;
                showPermissionDialog.setValue(hidden);
                activity.showRationaleDialog.setValue(hidden);
                activity.checkPermission();
                return Unit.INSTANCE;
            }
            case 2: {
                ActivityResultLauncher<Unit> launcher = ((MediaWidgetsConfigActivity) target).accessSettingsLauncher;
                Unit unit = Unit.INSTANCE;
                // Launches with Unit as the input; like cases 0 and 1, this case returns Unit.
                launcher.launch(unit);
                return unit;
            }
            default: {
                SupervisorService service = (SupervisorService) target;
                // Unlike the other cases, this returns the new object rather than Unit, and each
                // invoke builds a fresh HeadingSensor.
                return new HeadingSensor(service);
            }
        }
    }
}
