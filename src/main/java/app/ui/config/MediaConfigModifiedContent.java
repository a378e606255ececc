/*
 * Restart lambda that Compose invokes to recompose the activity's AdditionalConfigContent,
 * replaying the stored modifier and changed flags; the integer Compose passes in is read but not
 * used.
 */
package app.ui.config;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.talvarex.dev.somethingwidgets.widgets.media.MediaWidgetsConfigActivity;

import kotlin.Unit;

public final class MediaConfigModifiedContent implements Function2 {
    public final MediaWidgetsConfigActivity activity;
    public final Modifier modifier;
    public final int flags;

    public MediaConfigModifiedContent(MediaWidgetsConfigActivity mediaWidgetsConfigActivity, Modifier modifier, int flags) {
        this.activity = mediaWidgetsConfigActivity;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int defaultCode = MediaWidgetsConfigActivity.DEFAULT_CODE;
        // ORing in 1 sets the lowest bit, the same bit the content lambdas hand to shouldExecute
        // as its second argument. The adjusted value goes straight to AdditionalConfigContent as
        // its changed mask.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        activity.AdditionalConfigContent(this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
