/*
 * Packs one of four deferred actions into a no-argument function, chosen by index, and casts the
 * target to whatever type that action needs.
 */
package app.widgets.preview;

import photowidget.storage.PhotoWidgetStorage;

import android.content.Context;

import androidx.navigation.NavDeepLink;

import com.talvarex.dev.somethingwidgets.widgets.media.wide.minimal_art.WideMinimalArtMediaWidget;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WidgetSupplierFunction implements Function0 {
    public final int index;
    public final Object target;

    public WidgetSupplierFunction(Object target, int i) {
        this.index = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return WideMinimalArtMediaWidget.openNotificationSettings((Context) this.target);
            case 1:
                PhotoWidgetStorage widgetStorage = (PhotoWidgetStorage) this.target;
                // Points at a widgets folder under the app's files directory. mkdirs creates it
                // and any missing parents, and the File is returned even when mkdirs reports
                // false, as it does when the folder already exists.
                File file = new File(widgetStorage.context.getFilesDir() + "/widgets");
                file.mkdirs();
                return file;
            case 2:
                return NavDeepLink.g((NavDeepLink) this.target);
            // Runs the target as a function, discards its result and returns Unit.
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
