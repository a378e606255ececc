/*
 * Function0 whose kind picks the action. Kind 0 sets the owner MutableState to true through
 * AppsFolderConfigActivity.setBooleanState and returns Unit. Any other kind treats owner as a
 * BasePremiumConfigActivity and returns the result of startPremiumActivity.
 */
package folder.ui;

import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.widgets.base.BasePremiumConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity;

public final class KindedDialogAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object owner;

    public KindedDialogAction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                AppsFolderConfigActivity.setBooleanState((MutableState) owner, true);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                return BasePremiumConfigActivity.startPremiumActivity((BasePremiumConfigActivity) owner);
            }
        }
    }
}
