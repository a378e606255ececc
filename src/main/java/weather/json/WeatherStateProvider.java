package weather.json;

import B5.f;

import com.talvarex.dev.somethingwidgets.domain.weather.model.ForecastDayItem;

public final class WeatherStateProvider implements M3.a_2 {
    @Override
    public final Object invoke() {
        // Builds a new f around the ForecastDayItem serializer, passed through y5.a_2.d, on every
        // call.
        return new f<>(y5.a_2.d(ForecastDayItem.$serializer.INSTANCE));
    }
}
