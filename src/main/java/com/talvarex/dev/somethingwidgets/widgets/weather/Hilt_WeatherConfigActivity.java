/*
 * Base for the weather config activity that injects its dependencies once, as soon as a context is
 * available. inject casts this activity's component to WeatherConfigComponent and calls
 * injectWeatherConfigActivity with the activity cast to WeatherConfigActivity.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import weatherrefresh.WeatherConfigComponent;

import com.talvarex.dev.somethingwidgets.widgets.base.BasePremiumConfigActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WeatherConfigActivity extends BasePremiumConfigActivity {
  private boolean injected = false;

  public Hilt_WeatherConfigActivity() {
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
    // Because the flag is set before injecting, any later call returns without touching the
    // component again.
    if (!injected) {
      injected = true;
      ((WeatherConfigComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectWeatherConfigActivity((WeatherConfigActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
