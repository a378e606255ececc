/*
 * Hilt entry point installed in the activity component, through which a BasePremiumConfigActivity
 * has its members injected by the single method declared here.
 */
package app.widgets.base;

import com.talvarex.dev.somethingwidgets.widgets.base.BasePremiumConfigActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BasePremiumConfigActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface BasePremiumConfigInjector {
    void injectBasePremiumConfigActivity(final BasePremiumConfigActivity basePremiumConfigActivity);
}
