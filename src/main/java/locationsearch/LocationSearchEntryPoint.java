/*
 * Hilt entry point, installed in the activity component. LocationSearchInjector casts the
 * activity's generated component to this type to inject a LocationSearchActivity's fields.
 */
package locationsearch;

import com.talvarex.dev.somethingwidgets.ui.location.LocationSearchActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = LocationSearchActivity.class
)
@InstallIn(ActivityComponent.class)
public interface LocationSearchEntryPoint {
    /**
     * Called by LocationSearchInjector at most once per activity, guarded by the activity's
     * injected flag.
     */
    void injectLocationSearchActivity(LocationSearchActivity activity);
}
