/*
 * Base for the sunrise config activity that injects its dependencies once, as soon as a context is
 * available. inject casts this activity's component to SunriseConfigInjector and passes it the
 * activity cast to SunriseConfigActivity.
 */
package com.talvarex.dev.somethingwidgets.widgets.sunrise;

import app.ui.sunrise.SunriseConfigInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.talvarex.dev.somethingwidgets.widgets.base.BasePremiumConfigActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SunriseConfigActivity extends BasePremiumConfigActivity {
  private boolean injected = false;

  public Hilt_SunriseConfigActivity() {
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

  @Override
  public void inject() {
    // The flag turns later calls into no-ops, so a repeated context callback or a direct call
    // never injects twice.
    if (!injected) {
      injected = true;
      ((SunriseConfigInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).inject((SunriseConfigActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
