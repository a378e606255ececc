/*
 * Adds injection for premium configuration activities on top of BaseConfigActivity. The
 * constructor registers one more context listener that calls inject. The override injects through
 * the container that the inherited generatedComponent returns.
 */
package com.talvarex.dev.somethingwidgets.widgets.base;

import app.widgets.base.BasePremiumConfigInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BasePremiumConfigActivity extends BaseConfigActivity {
  /**
   * Its own flag, separate from the superclass's private one, so this override tracks its
   * injection on its own.
   */
  private boolean injected = false;

  public Hilt_BasePremiumConfigActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Both this class's listener and the one registered by the superclass constructor reach this
   * override, because inject is virtual; the flag turns the second call into a no-op.
   */
  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((BasePremiumConfigInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<BasePremiumConfigActivity>unsafeCast(this)).generatedComponent()).injectBasePremiumConfigActivity(UnsafeCasts.<BasePremiumConfigActivity>unsafeCast(this));
    }
  }
}
