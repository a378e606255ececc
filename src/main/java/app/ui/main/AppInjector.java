/*
 * Declares a Hilt entry point in the singleton component whose single inject method fills in a
 * SomethingApp instance's injected members.
 */
package app.ui.main;

import com.talvarex.dev.somethingwidgets.SomethingApp;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = SomethingApp.class)
public interface AppInjector {
    void inject(SomethingApp somethingApp);
}
