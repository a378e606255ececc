/*
 * Function0 whose kind picks the action. Kind 0 builds a new IconPackManager bound to the config
 * activity's application context and returns it. Any other kind runs owner as a no-argument
 * callback and returns Unit.
 */
package folder.ui;

import android.content.Context;

import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity;

import app.widget.IconPackManager;

public final class KindedContextAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object owner;

    public KindedContextAction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Context context = (AppsFolderConfigActivity) owner;
                int i = AppsFolderConfigActivity.DEFAULT_VALUE;
                IconPackManager iconPackManager = new IconPackManager();
                // The manager gets the application context rather than the activity, so it holds
                // no reference to the activity itself.
                iconPackManager.setContext(context.getApplicationContext());
                return iconPackManager;
            }
            default: {
                ((kotlin.jvm.functions.Function0) owner).invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
