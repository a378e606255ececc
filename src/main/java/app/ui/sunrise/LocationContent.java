/*
 * Recomposes SunriseLocation with a stored modifier, Location and click callback when invoked with
 * a Composer. The incoming changed argument is not used; the dirty flags come from the stored
 * extraFlags instead.
 */
package app.ui.sunrise;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.talvarex.dev.somethingwidgets.domain.location.model.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LocationContent implements Function2 {
    public final Modifier $modifier;
    public final Location $location;
    public final Function0 $onClick;
    public final int $extraFlags;

    public LocationContent(Modifier modifier, Location location, Function0 onClick, int extraFlags) {
        this.$modifier = modifier;
        this.$location = location;
        this.$onClick = onClick;
        this.$extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The lowest bit is always set: extraFlags 2 becomes 3 before updateChangedFlags, and 3
        // stays 3.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$extraFlags | 1);
        SunriseLocationKt.SunriseLocation(this.$modifier, this.$location, this.$onClick, (Composer) $composer, $dirty);
        return Unit.INSTANCE;
    }
}
