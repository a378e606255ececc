/*
 * Hilt entry point installed in the activity component. Its single inject method is how a
 * PremiumActivity gets its injected members filled in.
 */
package app.premium;

import com.talvarex.dev.somethingwidgets.ui.billing.PremiumActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = PremiumActivity.class)
@GeneratedEntryPoint
public interface PremiumActivityInjector {
    void inject(PremiumActivity premiumActivity);
}
