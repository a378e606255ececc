/*
 * Holds three unrelated static helpers: one builds a string from a float and a suffix, one closes
 * a Compose vector path, and one makes a cached provider over AppComponent's switching provider.
 */
package app.ui.main;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class VectorPathUtils {
    /**
     * Mutates the given builder and returns its whole text, not only the new part; a builder
     * holding "M" with 1.5f and 'L' gives "M1.5L".
     */
    public static String appendValue(StringBuilder stringBuilder, float value, char suffix) {
        stringBuilder.append(value);
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    /**
     * lineTo takes absolute coordinates and verticalLineToRelative moves by toY from there, so
     * (10, 20) with toY 5 ends at (10, 25) before close. The raw List returned holds every node
     * the builder has.
     */
    public static List buildClosedPath(PathBuilder pathBuilder, float companionWidth, float companionHeight, float toY) {
        pathBuilder.lineTo(companionWidth, companionHeight);
        pathBuilder.verticalLineToRelative(toY);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static <T> dagger.internal.Provider<T> createScopedProvider(AppComponent appComponent, int id) {
        // The id goes unchanged to SwitchingProvider, and DoubleCheck makes the result get created
        // on the first get and reused afterwards.
        dagger.internal.Provider switchingProvider = new AppComponent.SwitchingProvider<>(appComponent, id);
        return dagger.internal.DoubleCheck.provider(switchingProvider);
    }
}
