/*
 * Function0 whose kind picks the action. Kind 0 treats owner as the config activity and asks its
 * view model to save the widget configuration, passing an OpenAppsReorderCoroutine. Any other kind
 * treats owner as a NavDeepLink and returns NavDeepLink.b of it.
 */
package folder.ui;

import androidx.navigation.NavDeepLink;

import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity;

public final class KindedActivityAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object owner;

    public KindedActivityAction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                AppsFolderConfigActivity activity = (AppsFolderConfigActivity) owner;
                int i = AppsFolderConfigActivity.DEFAULT_VALUE;
                activity.getBaseViewModel().saveWidgetConfig(new OpenAppsReorderCoroutine(activity, null));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                return NavDeepLink.b((NavDeepLink) owner);
            }
        }
    }
}
