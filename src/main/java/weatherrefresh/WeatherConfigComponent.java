/*
 * Lets the activity component fill the injected members of WeatherConfigActivity.
 */
package weatherrefresh;

import com.talvarex.dev.somethingwidgets.widgets.weather.WeatherConfigActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component.
 */
@OriginatingElement(topLevelClass = WeatherConfigActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface WeatherConfigComponent {
    /**
     * Called with the activity instance; fills its injected fields from the activity component's
     * bindings.
     */
    void injectWeatherConfigActivity(WeatherConfigActivity weatherConfigActivity);
}
