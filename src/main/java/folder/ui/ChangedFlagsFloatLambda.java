/*
 * Re-invokes CircleFolderWidgetPreviewKt.previewCircleFolderWidget with the stored size and flags,
 * setting the lowest flag bit so the preview runs its body instead of skipping. The second
 * argument is only cast and dereferenced.
 */
package folder.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ChangedFlagsFloatLambda implements Function2 {
    public final float size;
    public final int flags;

    public ChangedFlagsFloatLambda(float size, int flags) {
        this.size = size;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        CircleFolderWidgetPreviewKt.previewCircleFolderWidget(size, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
