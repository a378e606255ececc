/*
 * Empty Hilt entry point installed in the activity component for AppsFolderLaunchActivity.
 * ContextAvailableListener casts the generated component to this type when it injects that
 * activity.
 */
package folder.ui;

import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderLaunchActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = AppsFolderLaunchActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AppsFolderLaunchEntryPoint {
}
