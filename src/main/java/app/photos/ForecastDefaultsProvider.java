/*
 * Zero-argument provider whose behavior is fixed by its kind code. Kind 0 returns Unit. Any other
 * kind returns a new serializer for a list whose elements are ForecastDayItemDTO values or null.
 */
package app.photos;

import com.talvarex.dev.somethingwidgets.data.weather.dto.ForecastDTO;
import com.talvarex.dev.somethingwidgets.data.weather.dto.ForecastDayItemDTO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForecastDefaultsProvider implements Function0 {
    public final int kind;

    public ForecastDefaultsProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                {
                    ForecastDTO.Companion companion = ForecastDTO.Companion;
                    // getNullable wraps the item serializer so that null list entries can be
                    // encoded and decoded rather than failing.
                    return new kotlinx.serialization.internal.ArrayListSerializer<>(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(ForecastDayItemDTO.Companion.serializer()));
                }
        }
    }
}
