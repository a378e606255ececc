/*
 * Declares no members; its Hilt annotations install it in ActivityComponent as an entry point tied
 * to MultiAppSelectorActivity.
 */
package app.picker.ui;

import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.MultiAppSelectorActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MultiAppSelectorActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface MultiAppSelectorActivity_GeneratedInjector {
}
