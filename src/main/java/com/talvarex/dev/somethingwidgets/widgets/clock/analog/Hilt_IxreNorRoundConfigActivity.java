/*
 * Injects the round analog clock configuration activity. The constructor registers an
 * IxreNorInjectListener built with this activity, and the final inject override injects once
 * through the inherited container.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.analog;

import com.talvarex.dev.somethingwidgets.widgets.clock.base.BaseClockConfigActivity;

import clock.config.ui.IxreNorRoundConfigInjector;
import clock.config.ui.IxreNorInjectListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_IxreNorRoundConfigActivity extends BaseClockConfigActivity {
  /**
   * Set before injecting, so repeated calls from the listeners registered by this class and its
   * superclasses return at once.
   */
  public boolean injected = false;

  public Hilt_IxreNorRoundConfigActivity() {
    super();
    addOnContextAvailableListener(new IxreNorInjectListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((IxreNorRoundConfigInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<IxreNorRoundConfigActivity>unsafeCast(this)).generatedComponent()).injectActivity(UnsafeCasts.<IxreNorRoundConfigActivity>unsafeCast(this));
    }
  }
}
