/*
 * Function0 whose index chooses what it returns. Index 0 gives an ArrayListSerializer over
 * ResultsItem, index 1 gives the SettingsData value of SettingsHolder.lazy, and any other index
 * gives Library.c().
 */
package app.providers;

import kotlinx.serialization.internal.ArrayListSerializer;

import kotlin.jvm.functions.Function0;

import com.talvarex.dev.somethingwidgets.data.location.dto.LocationResultDTO;
import com.talvarex.dev.somethingwidgets.data.location.dto.ResultsItem;
import com.mikepenz.aboutlibraries.entity.Library;

import settings.SettingsData;
import settings.SettingsHolder;

public final class LazyProvider implements Function0 {
    public final int index;

    public LazyProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            default:
                // Any index other than 0 or 1, including negative ones, reaches this branch.
                return Library.c();
            case 0:
                // Reading the companion field makes the JVM initialise LocationResultDTO before
                // the list serializer is built.
                LocationResultDTO.Companion foo = LocationResultDTO.Companion;
                return new ArrayListSerializer<>(ResultsItem.Serializer.INSTANCE);
            case 1:
                return (SettingsData) SettingsHolder.lazy.getValue();
        }
    }
}
