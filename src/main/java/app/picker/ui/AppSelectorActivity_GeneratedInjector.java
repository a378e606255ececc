/*
 * Declares no members; its Hilt annotations install it in ActivityComponent as an entry point tied
 * to AppSelectorActivity.
 */
package app.picker.ui;

import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.AppSelectorActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AppSelectorActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface AppSelectorActivity_GeneratedInjector {
}
