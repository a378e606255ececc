/*
 * Empty Hilt entry point interface, installed in the activity component and tied to
 * PhotosWidgetConfigActivity as its originating element; it declares no accessor methods.
 */
package app.photos;

import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = PhotosWidgetConfigActivity.class)
@GeneratedEntryPoint
public interface ActivityEntryPoint {}
