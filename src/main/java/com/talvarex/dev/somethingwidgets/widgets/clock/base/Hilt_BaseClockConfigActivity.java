/*
 * Adds clock configuration injection to BaseConfigActivity. A HiltContextListener is registered at
 * construction, and the inject override, guarded by its own flag, injects the activity through the
 * inherited container.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.base;

import com.talvarex.dev.somethingwidgets.widgets.base.BaseConfigActivity;

import clock.config.ui.BaseClockConfigActivityInjector;
import clock.config.ui.HiltContextListener;

public abstract class Hilt_BaseClockConfigActivity extends BaseConfigActivity {
  public boolean injected = false;

  public Hilt_BaseClockConfigActivity() {
    super();
    addOnContextAvailableListener(new HiltContextListener(this));
  }

  @Override
  public void inject() {
    // This override replaces the superclass inject, so the superclass's listener also ends up
    // here, and the flag stops a second injection.
    if (!injected) {
      injected = true;
        ((BaseClockConfigActivityInjector) generatedComponent()).inject((BaseClockConfigActivity) this);
    }
  }
}
