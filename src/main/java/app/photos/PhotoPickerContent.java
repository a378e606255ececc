/*
 * Two composable bodies share this Function2, picked by kind, with the three Object fields
 * reinterpreted per case. For kind 0 they are a list of ThemeMode2 entries, the selected entry and
 * a selection callback, and the body lays out a TriStateSwitch whose labels and values come from
 * the list. Any other kind treats them as a Context, GlanceId and CompassMinimalWidget and
 * delegates to that widget's content lambda, passing the composer and changed value straight
 * through.
 */
package app.photos;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.glance.GlanceId;

import app.glance.ThemeMode2;
import app.ui.commons.TriStateSwitchKt;

import com.talvarex.dev.somethingwidgets.widgets.compass.minimal.CompassMinimalWidget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PhotoPickerContent implements Function2 {
    public final int kind;
    public final Object albums;
    public final Object selectedAlbum;
    public final Object onAlbumSelected;

    public PhotoPickerContent(Object albums, Object selectedAlbum, Object onAlbumSelected, int kind) {
        this.kind = kind;
        this.albums = albums;
        this.selectedAlbum = selectedAlbum;
        this.onAlbumSelected = onAlbumSelected;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Iterable iterable = (List) this.albums;
                ThemeMode2 photoFolder = (ThemeMode2) this.selectedAlbum;
                Function1 onSelected = (Function1) this.onAlbumSelected;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The body runs unless the low two bits of changed equal 2 while the composer is
                // skipping; in that case the whole group is skipped.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(735074246, changed, -1, "com.talvarex.dev.somethingwidgets.widgets.photos.PhotoWidgetConfigureContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PhotoWidgetConfigureScreen.kt:259)");
                    }
                    float size = Dp.constructor_impl(42);
                    Iterable entries = iterable;
                    // Labels are each entry's name(), in list order; the initial capacity is the
                    // collection size, or 10 if the Iterable does not report one.
                    ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
                    Iterator it = entries.iterator();
                    while (it.hasNext()) {
                        names.add(((ThemeMode2) it.next()).name());
                    }
                    // The selected entry is passed by name, in the same form as the labels built
                    // above.
                    String name = photoFolder.name();
                    // Values form a parallel list of each entry's value field, so names.get(i) and
                    // values.get(i) describe the same entry; for three entries both lists have
                    // three items in the same order.
                    ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
                    Iterator valueIterator = entries.iterator();
                    while (valueIterator.hasNext()) {
                        values.add(Integer.valueOf(((ThemeMode2) valueIterator.next()).value));
                    }
                    // The SelectAlbumHandler is cached in the composition and rebuilt only when
                    // the onSelected callback changes or nothing has been remembered yet, so
                    // recompositions with the same callback reuse one handler.
                    boolean changedCallback = composer.changed(onSelected);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedCallback || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new SelectAlbumHandler(onSelected);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    TriStateSwitchKt.TriStateSwitch(Modifier.Companion, size, names, values, null, name, (Function1) rememberedValue, composer, 54, 16);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default:
                return CompassMinimalWidget.provideGlanceContent$lambda$4$lambda$3$lambda$2((Context) this.albums, (GlanceId) this.selectedAlbum, (CompassMinimalWidget) this.onAlbumSelected, (Composer) composerArg, (Integer) changedArg);
        }
    }
}
