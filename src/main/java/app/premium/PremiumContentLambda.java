/*
 * Builds the premium purchase screen for PremiumActivity. It reads the first product's details
 * text and the remote config value, remembers two callbacks bound to the activity's
 * purchasePremium and restorePurchase methods, and passes all of them to PremiumScreen. Compose
 * calls invoke with a Composer and change flags. When the flags show that nothing changed and
 * skipping is allowed, the whole group is skipped instead.
 */
package app.premium;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;

import billing.ContactItemFactory;

import com.talvarex.dev.somethingwidgets.ui.billing.PremiumActivity;
import com.talvarex.dev.somethingwidgets.ui.billing.PremiumActivity$a;
import com.talvarex.dev.somethingwidgets.ui.billing.PremiumActivity$b;

import R.RemoteConfigData;

import java.util.List;

import kotlin.reflect.KFunction;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class PremiumContentLambda implements Function2 {
    public final PremiumActivity activity;

    public PremiumContentLambda(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        int stableFlags = PremiumActivity.stableFlags;
        // With intValue 2 the low two bits equal 2, so the first argument is false and the
        // composer may skip. With intValue 3 the first argument is true and the content runs.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1756220900, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.billing.PremiumActivity.onCreate.<anonymous> (PremiumActivity.kt:99)");
            }
            PremiumActivity premiumActivity = this.activity;
            String str = null;
            // collectAsState turns the view model's products into state that is read here, so a
            // new product list re-runs this content. firstOrNull yields null for an empty list,
            // and both that case and a null text fall back to an empty string.
            ContactItemFactory contactItemFactory = (ContactItemFactory) CollectionsKt.firstOrNull((List) SnapshotStateKt.collectAsState(premiumActivity.getViewModel().products, null, composer, 0, 1).getValue());
            if (contactItemFactory != null) {
                str = contactItemFactory.details.text;
            }
            if (str == null) {
                str = "";
            }
            RemoteConfigData remoteConfigData = (RemoteConfigData) premiumActivity.remoteConfigData.getValue();
            // Remembered slots are read by position, so the purchase callback must stay before the
            // restore callback. Each callback is rebuilt only when the activity instance has
            // changed or its slot still holds the empty marker.
            boolean changedInstance = composer.changedInstance(premiumActivity);
            Object rememberedValue = composer.rememberedValue();
            Object obj3 = Composer.Companion.getEmpty();
            if (changedInstance || rememberedValue == obj3) {
                rememberedValue = new PremiumActivity$a(0, premiumActivity, PremiumActivity.class, "purchasePremium", "purchasePremium()V", 0);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 functionalCallback = (Function0) (KFunction) rememberedValue;
            boolean changedInstance2 = composer.changedInstance(premiumActivity);
            Object functionalCallback2 = composer.rememberedValue();
            if (changedInstance2 || functionalCallback2 == obj3) {
                functionalCallback2 = new PremiumActivity$b(0, premiumActivity, PremiumActivity.class, "restorePurchase", "restorePurchase()V", 0);
                composer.updateRememberedValue(functionalCallback2);
            }
            PremiumComposablesKt.PremiumScreen(null, str, remoteConfigData, functionalCallback, (Function0) (KFunction) functionalCallback2, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
