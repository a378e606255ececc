package app.providers;

import B5.f;

import M3.a_2;

import com.talvarex.dev.somethingwidgets.data.location.dto.LocationResultDTO;
import com.talvarex.dev.somethingwidgets.data.location.dto.ResultsItem;
import com.mikepenz.aboutlibraries.entity.Library;

import settings.SettingsData;
import settings.SettingsHolder;

/**
 * The index fixed at construction selects what invoke returns. Any index other than 0 or 1 falls
 * to the default branch.
 */
public final class LazyProvider implements a_2 {
    public final int index;

    public LazyProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            default:
                return Library.c();
            case 0:
                LocationResultDTO.Companion foo = LocationResultDTO.Companion;
                return new f<>(ResultsItem.Serializer.INSTANCE);
            case 1:
                return (SettingsData) SettingsHolder.lazy.getValue();
        }
    }
}
