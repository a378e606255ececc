/*
 * No-argument provider that builds a kotlinx serializer for a list of nullable ForecastDayItem
 * values, creating a new serializer instance on each call.
 */
package weather.json;

import kotlinx.serialization.internal.ArrayListSerializer;

import com.talvarex.dev.somethingwidgets.domain.weather.model.ForecastDayItem;

public final class WeatherStateProvider implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer<>(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(ForecastDayItem.Companion.serializer()));
    }
}
