/*
 * Holds a size and a flags value. When invoked, it passes size, composer, the stored flags and the
 * incoming changed value to CircleFolderWidget.renderFolderButton and returns that call's result.
 * The constructor takes flags before size.
 */
package folder.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import com.talvarex.dev.somethingwidgets.widgets.folder.circle.CircleFolderWidget;

public final class CircleFolderLambda implements Function2 {
    public final int flags;
    public final float size;

    public CircleFolderLambda(int flags, float size) {
        this.flags = flags;
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        return CircleFolderWidget.renderFolderButton(size, composer, flags, intValue);
    }
}
