/*
 * Injects MainActivity's dependencies once its context becomes available, through the activity
 * component's MainActivityEntryPoint.
 */
package app.ui.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.talvarex.dev.somethingwidgets.Hilt_MainActivity;
import com.talvarex.dev.somethingwidgets.MainActivity;

import dagger.hilt.internal.UnsafeCasts;

public final class MainActivityContextListener implements OnContextAvailableListener {
  public final Hilt_MainActivity activity;

  public MainActivityContextListener(Hilt_MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The injected flag turns repeat callbacks into no-ops. It is set before inject runs, so an
    // inject that throws is never retried.
    if (!activity.injected) {
      activity.injected = true;
      ((MainActivityEntryPoint)activity.generatedComponent()).inject(UnsafeCasts.<MainActivity>unsafeCast(activity));
    }
  }
}
