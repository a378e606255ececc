/*
 * Declares the injection method for MainActivity. InstallIn places it in the activity component,
 * and OriginatingElement ties it to MainActivity.
 */
package app.ui.main;

import com.talvarex.dev.somethingwidgets.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface MainActivityEntryPoint {
  void inject(MainActivity mainActivity);
}
